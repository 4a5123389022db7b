/*
 * Builds the lookup from four decoration type specs (color, absolute color, colors, absolute font)
 * to runtime meta-objects for Bsl code. The static block wraps each type's singleton Bsl
 * implementation in its matching meta-object and stores the pairs in an immutable map. Class
 * initialization fails if the decoration types provider, in the LAST compatibility mode, does not
 * list every mapped type. getMetaObject answers from that map alone. AutoService registers the
 * class as an IBslEnvironmentPart.
 */
package com.e1c.g5rt.appliedobjects.decoration.xbsl.runtime.api;

import com.e1c.g5rt.appliedobjects.api.IBslEnvironmentPart;
import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.appliedobjects.decoration.common.AbsoluteColorG5Type;
import com.e1c.g5rt.appliedobjects.decoration.common.AbsoluteFontG5Type;
import com.e1c.g5rt.appliedobjects.decoration.common.ColorG5Type;
import com.e1c.g5rt.appliedobjects.decoration.common.ColorsG5Type;
import com.e1c.g5rt.appliedobjects.decoration.common.DecorationTypesProvider;
import com.e1c.g5rt.appliedobjects.decoration.xbsl.compiletime.AbsoluteColorRtMetaObject;
import com.e1c.g5rt.appliedobjects.decoration.xbsl.compiletime.AbsoluteFontRtMetaObject;
import com.e1c.g5rt.appliedobjects.decoration.xbsl.compiletime.ColorRtMetaObject;
import com.e1c.g5rt.appliedobjects.decoration.xbsl.compiletime.ColorsRtMetaObject;
import com.e1c.g5rt.appliedobjects.decoration.xbsl.runtime.internal.AbsoluteColorBslImpl;
import com.e1c.g5rt.appliedobjects.decoration.xbsl.runtime.internal.AbsoluteFontBslImpl;
import com.e1c.g5rt.appliedobjects.decoration.xbsl.runtime.internal.ColorBslImpl;
import com.e1c.g5rt.appliedobjects.decoration.xbsl.runtime.internal.ColorsBslImpl;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.google.auto.service.AutoService;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

/**
 * Реализует интерфейс {@link IBslEnvironmentPart} для декорационных типов.
 */
@AutoService(IBslEnvironmentPart.class)
public final class DecorationBslEnvironmentPart
implements IBslEnvironmentPart
{

	/** Экземпляр класса. */
	public static final DecorationBslEnvironmentPart INSTANCE = new DecorationBslEnvironmentPart();

	/**
	 * Filled once in the static block and never changed afterwards; keyed by the G5 type
	 * singletons.
	 */
	private static final Map<G5TypeSpec, IMetaObject> ENV_PART;
	static
	{
		var builder = new ImmutableMap.Builder<G5TypeSpec, IMetaObject>();

		builder.put(ColorG5Type.INSTANCE         , new ColorRtMetaObject         (ColorBslImpl        .INSTANCE));
		builder.put(AbsoluteColorG5Type.INSTANCE , new AbsoluteColorRtMetaObject (AbsoluteColorBslImpl.INSTANCE));
		builder.put(ColorsG5Type.INSTANCE        , new ColorsRtMetaObject        (ColorsBslImpl       .INSTANCE));
		builder.put(AbsoluteFontG5Type.INSTANCE  , new AbsoluteFontRtMetaObject  (AbsoluteFontBslImpl .INSTANCE));

		ENV_PART = builder.build();

		// Checks that the map has no type the provider lacks. An IllegalStateException here stops
		// the class from loading, so a type added to the map must also be added to
		// DecorationTypesProvider.
		if (!DecorationTypesProvider.INSTANCE.getTypes(G5CompatibilityMode.LAST).containsAll(ENV_PART.keySet()))
		{
			throw new IllegalStateException();
		}
	}

	/**
	 * Возвращает поставщик декорационных типов.
	 */
	public ITypesProvider getTypesProvider()
	{
		return DecorationTypesProvider.INSTANCE;
	}

	/**
	 * {@inheritDoc}
	 *
	 */
	@Override
	public IMetaObject getMetaObject(G5TypeSpec ig5Type, G5CompatibilityMode cmptMode)
	{
		// The compatibility mode is ignored. A type that is not in the map yields null, as
		// ImmutableMap.get does for a missing key.
		return ENV_PART.get(ig5Type);
	}

}
