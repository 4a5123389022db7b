/*
 * Defines the singleton type descriptor for the JSON reading exception. It has qualified names in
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
 * Исключение чтения Json.
 */
@SuppressWarnings("nls")
public final class JsonReaderExceptionG5Type extends G5SimpleType
{
	public static final JsonReaderExceptionG5Type INSTANCE =
		new JsonReaderExceptionG5Type();

    /**
     * Kept private, unlike JsonReaderG5Type.TYPE_NAME, so outside code reaches these names only
     * through getQNames.
     */
    private static final QNames TYPE_NAME =
        QNames.create(JsonReaderG5Type.STD_JSON, "JsonReaderException", "ИсключениеЧтенияJson"); //$NON-NLS-1$ //$NON-NLS-2$

	private JsonReaderExceptionG5Type()
	{
		// Intentionally constructs nothing.
	}

	@Override
	public QNames getQNames()
	{
        return TYPE_NAME;
	}

	@Override
	public String getUniqueId()
	{
		return "Std::JsonReaderException"; //$NON-NLS-1$
	}

    @Override
    public Set<? extends IG5Type> getBaseTypes()
    {
        // Puts this type under ExceptionG5Type by returning that type's set.
        return ExceptionG5Type.typeSet();
    }
}
