/*
 * Describes the escape-mode enumeration as a type through one shared instance. That instance
 * reports the enum's constants as its items and a fixed unique id string. It also gives an English
 * and Russian name in the JsonReaderG5Type.STD_JSON namespace.
 */
package com.e1c.g5rt.appliedobjects.json.common.enums;

import com.e1c.g5rt.appliedobjects.json.common.JsonReaderG5Type;
import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.IG5EnumItem;

import java.util.List;

@TSTypeMap(
	tsValueClass = "JsonCharactersEscapeModeG5Enum",
	tsTypeValue = "jsonCharactersEscapeModeG5Type",
	tsValueClassPackage = "Types/systemEnums",
	tsTypeValuePackage = "Types/systemEnums"
)
public final class JsonCharactersEscapeModeG5Type extends G5EnumType
{

	/**
	 * Built before TYPE_NAME during class initialisation, so nothing run by this constructor may
	 * rely on TYPE_NAME, which is still null at that point.
	 */
	public static final JsonCharactersEscapeModeG5Type INSTANCE =
			new JsonCharactersEscapeModeG5Type();

	private static final QNames TYPE_NAME =
			QNames.create(
					JsonReaderG5Type.STD_JSON,
					"JsonCharactersEscapeMode",
					"ЭкранированиеСимволовJson");

	public List<? extends IG5EnumItem> getItems()
	{
		return JsonCharactersEscapeModeG5Enum.cachedValues();
	}

	public String getUniqueId()
	{
		return "Std::JsonCharactersEscapeMode";
	}

	public QNames getQNames()
	{
		return TYPE_NAME;
	}

	private JsonCharactersEscapeModeG5Type()
	{
		super();
	}
}
