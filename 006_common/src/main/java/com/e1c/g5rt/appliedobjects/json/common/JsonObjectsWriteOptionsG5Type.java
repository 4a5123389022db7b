/*
 * Defines the singleton type descriptor for JSON object write options, with qualified names in the
 * JSON namespace and a fixed unique id. Unlike the read-options type, it declares the writer
 * options type as its base.
 */
package com.e1c.g5rt.appliedobjects.json.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

/**
 * Настройки записи объектов в Json.
 */
public final class JsonObjectsWriteOptionsG5Type extends G5SimpleType
{
	public static final JsonObjectsWriteOptionsG5Type INSTANCE = new JsonObjectsWriteOptionsG5Type();

	public static final QNames TYPE_NAME =
		QNames.create(JsonReaderG5Type.STD_JSON, "JsonObjectsWriteOptions", "НастройкиЗаписиОбъектовJson"); //$NON-NLS-1$ //$NON-NLS-2$

	private JsonObjectsWriteOptionsG5Type()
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
		return "Std::JsonObjectsWriteOptions"; //$NON-NLS-1$
	}

	/**
	 * Declares JsonWriterOptionsG5Type as the single base. That type overrides isFinal to return
	 * false, which allows it to serve as a base.
	 */
	@Override
	public Set<? extends IG5Type> getBaseTypes()
	{
		return JsonWriterOptionsG5Type.INSTANCE.asTypeSet();
	}
}
