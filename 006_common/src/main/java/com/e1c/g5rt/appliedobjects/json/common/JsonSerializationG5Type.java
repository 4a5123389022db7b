/*
 * Defines the JSON serialization type with qualified names in the JSON namespace and a fixed
 * unique id. Unlike its siblings, it extends G5SingletonType instead of G5SimpleType.
 */
package com.e1c.g5rt.appliedobjects.json.common;

import com.e1c.g5rt.types.G5SingletonType;
import com.e1c.g5rt.types.utils.QNames;

/**
 * Сериализация Json.
 */
@SuppressWarnings("nls")
public final class JsonSerializationG5Type extends G5SingletonType
{
	public static final JsonSerializationG5Type INSTANCE = new JsonSerializationG5Type();
	
    /**
     * Kept private, so the names are available only through getQNames.
     */
    private static final QNames TYPE_NAME = QNames.create(JsonReaderG5Type.STD_JSON, "JsonSerialization", "СериализацияJson"); //$NON-NLS-1$ //$NON-NLS-2$
	
	private JsonSerializationG5Type()
	{
		/* Intentionally constructs nothing. */
	}

	@Override
	public String getUniqueId()
	{
		return "Std::JsonSerialization"; //$NON-NLS-1$
	}

	@Override
	public QNames getQNames()
	{
		return TYPE_NAME;
	}
}
