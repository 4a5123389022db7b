/*
 * Defines the singleton type descriptor for the JSON writing exception. It has qualified names in
 * the JSON namespace and a fixed unique id, and it declares the general exception type as its
 * base.
 */
package com.e1c.g5rt.appliedobjects.json.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.ExceptionG5Type;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

/**
 * Исключение записи Json.
 */
@SuppressWarnings("nls")
public final class JsonWriterExceptionG5Type extends G5SimpleType
{
	public static final JsonWriterExceptionG5Type INSTANCE =
		new JsonWriterExceptionG5Type();

	/**
	 * Kept private, like the reader exception's names, so outside code uses getQNames.
	 */
	private static final QNames TYPE_NAME =
        QNames.create(JsonReaderG5Type.STD_JSON, "JsonWriterException", "ИсключениеЗаписиJson"); //$NON-NLS-1$ //$NON-NLS-2$

	private JsonWriterExceptionG5Type()
	{
		// Intentionally constructs nothing.
	}

	@Override
	public String getUniqueId()
	{
		return "Std::JsonWriterException"; //$NON-NLS-1$
	}

	@Override
	public QNames getQNames()
	{
        return TYPE_NAME;
	}

    @Override
    public Set<? extends IG5Type> getBaseTypes()
    {
        // Puts this type under ExceptionG5Type, the same base as JsonReaderExceptionG5Type.
        return ExceptionG5Type.typeSet();
    }
}
