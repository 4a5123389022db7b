/*
 * Defines the singleton type descriptor for JSON object read options, with English and Russian
 * qualified names in the JSON namespace and a fixed unique id.
 */
package com.e1c.g5rt.appliedobjects.json.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.utils.QNames;

/**
 * Настройки чтения объектов из Json.
 */
public final class JsonObjectsReadOptionsG5Type extends G5SimpleType
{
	public static final JsonObjectsReadOptionsG5Type INSTANCE = new JsonObjectsReadOptionsG5Type();

	/**
	 * Takes its namespace from JsonReaderG5Type.STD_JSON.
	 */
	public static final QNames TYPE_NAME =
		QNames.create(JsonReaderG5Type.STD_JSON, "JsonObjectsReadOptions", "НастройкиЧтенияОбъектовJson"); //$NON-NLS-1$ //$NON-NLS-2$

	private JsonObjectsReadOptionsG5Type()
	{
		// ignore
	}

	@Override
	public QNames getQNames()
	{
		return TYPE_NAME;
	}

	@Override
	public String getUniqueId()
	{
		return "Std::JsonObjectsReadOptions"; //$NON-NLS-1$
	}
}
