package com.e1c.g5rt.appliedobjects.qrcodegenerator.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.qrcodegenerator.common.QrCodeGenerationExceptionG5Type;
import com.e1c.g5rt.appliedobjects.qrcodegenerator.runtime.QrCodeGenerationException;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedException;

// Представляет в среде исполнения XBSL исключение под управлением среды исполнения G5 
public final class QrCodeGenerationG5Exception extends G5AppliedException
{
	// Создает новый экземпляр типа 
	// message сообщение исключения
	// cause причина исключения
	public QrCodeGenerationG5Exception(String message, QrCodeGenerationException cause)
	{
		// The cause is kept so the Java exception stays reachable from the XBSL-side exception.
		super(message, cause);
	}

	// Создает новый экземпляр типа 
	// cause причина исключения
	public QrCodeGenerationG5Exception(QrCodeGenerationException cause)
	{
		// The message is taken from the cause, so a null cause fails here with a
		// NullPointerException.
		super(cause.getMessage(), cause);
	}
	
	/**
	 * XBSL code sees this exception under the QR-code generation exception type, not the generic
	 * applied exception type.
	 */
	@Override
	public IG5Type getG5Type() 
	{
		return QrCodeGenerationExceptionG5Type.INSTANCE;
	}
}
