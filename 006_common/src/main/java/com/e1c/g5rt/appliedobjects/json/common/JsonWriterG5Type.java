/*
 * Defines the singleton type descriptor for the JSON writer, with qualified names in the JSON
 * namespace and a fixed unique id.
 */
package com.e1c.g5rt.appliedobjects.json.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.utils.QNames;

/**
 * Запись Json.
 */
@SuppressWarnings("nls")
public final class JsonWriterG5Type extends G5SimpleType
{
	public static final JsonWriterG5Type INSTANCE = new JsonWriterG5Type();

    /**
     * Public, like the reader's TYPE_NAME, so other code can refer to the name directly.
     */
    public static final QNames TYPE_NAME = QNames.create(JsonReaderG5Type.STD_JSON, "JsonWriter", "ЗаписьJson"); //$NON-NLS-1$ //$NON-NLS-2$

	private JsonWriterG5Type()
	{
		// Intentionally constructs nothing.
	}

	@Override
	public String getUniqueId()
	{
		return "Std::JsonWriter"; //$NON-NLS-1$
	}

	@Override
	public QNames getQNames()
	{
        return TYPE_NAME;
	}
}
