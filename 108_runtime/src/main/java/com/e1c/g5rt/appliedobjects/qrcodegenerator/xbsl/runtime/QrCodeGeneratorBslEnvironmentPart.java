package com.e1c.g5rt.appliedobjects.qrcodegenerator.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.api.IBslEnvironmentPart;
import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.appliedobjects.qrcodegenerator.common.QrCodeGeneratorG5Type;
import com.e1c.g5rt.appliedobjects.qrcodegenerator.common.QrCodeGeneratorTypesProvider;
import com.e1c.g5rt.appliedobjects.qrcodegenerator.runtime.QrCodeGenerationException;
import com.e1c.g5rt.appliedobjects.qrcodegenerator.xbsl.compiletime.QrCodeGeneratorRtMetaObject;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedException;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.google.auto.service.AutoService;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

/**
 * Connects the QR-code generator's XBSL types to their Java runtime implementations.
 */
@AutoService(IBslEnvironmentPart.class)
public class QrCodeGeneratorBslEnvironmentPart implements IBslEnvironmentPart
{
	// Экземпляр типа 
	public static final IBslEnvironmentPart INSTANCE = new QrCodeGeneratorBslEnvironmentPart();

	@SuppressWarnings("nls")
	private static final Map<G5TypeSpec, IMetaObject> ENV_PART;

	/**
	 * The map is built once at class load and is immutable afterwards, so lookups need no locking.
	 */
	static
	{
		ImmutableMap.Builder<G5TypeSpec, IMetaObject> builder = new ImmutableMap.Builder<>();

		// Здесь предполагается регистрация объектов метаданных для XBSL-типов внешней сборки
		// В них связываются типы XBSL с реализациями на Java периода исполнения XBSL
		builder.put(QrCodeGeneratorG5Type.INSTANCE, new QrCodeGeneratorRtMetaObject(new QrCodeGeneratorBslImpl()));

		// The builder's build() rejects duplicate keys, so registering the same type spec twice
		// fails class initialization.
		ENV_PART = builder.build();
	}

	@Override
	public ITypesProvider getTypesProvider()
	{
		// Здесь предполагается предоставление набора стандартных типов внешней сборки
		return QrCodeGeneratorTypesProvider.INSTANCE;
	}

	/**
	 * Returns null for any type spec not registered in the static block; the compatibility mode is
	 * not used.
	 */
	@Override
	public IMetaObject getMetaObject(G5TypeSpec typeSpec, G5CompatibilityMode compatibilityMode)
	{
		// Здесь предоставляются объекты метаданных для XBSL-типов
		return ENV_PART.get(typeSpec);
	}

	/**
	 * Only QR-code generation exceptions are converted here.
	 */
	@Override
	public G5AppliedException wrapException(RuntimeException e, IBslProcess process)
	{
		// Исключения генерации QR-кода адаптируются для периода исполнения XBSL своим XBSL-типом
		if (e instanceof QrCodeGenerationException)
		{
			return new QrCodeGenerationG5Exception((QrCodeGenerationException)e);
		}

		// Null means this part does not handle the exception and leaves it to other handling.
		return null;
	}
}
