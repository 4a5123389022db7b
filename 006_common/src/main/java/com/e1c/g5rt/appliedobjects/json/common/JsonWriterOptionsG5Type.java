/*
 * Defines the singleton type descriptor for JSON writer options, with qualified names in the JSON
 * namespace and a fixed unique id. It is left non-final so it can act as a base type.
 */
package com.e1c.g5rt.appliedobjects.json.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.utils.QNames;

/**
 * Настройки записи Json.
 */
@SuppressWarnings("nls")
public final class JsonWriterOptionsG5Type extends G5SimpleType
{
	public static final JsonWriterOptionsG5Type INSTANCE = new JsonWriterOptionsG5Type();

    public static final QNames TYPE_NAME = QNames.create(JsonReaderG5Type.STD_JSON, "JsonWriterOptions", "НастройкиЗаписиJson"); //$NON-NLS-1$ //$NON-NLS-2$

	private JsonWriterOptionsG5Type()
	{
		// Intentionally constructs nothing.
	}

	@Override
	public String getUniqueId()
	{
		return "Std::JsonWriterOptions"; //$NON-NLS-1$
	}

	@Override
	public QNames getQNames()
	{
        return TYPE_NAME;
	}

	/**
	 * Returning false lets other types name this one as a base, and JsonObjectsWriteOptionsG5Type
	 * does so.
	 */
	@Override
	public boolean isFinal()
	{
        return false;
	}
}
