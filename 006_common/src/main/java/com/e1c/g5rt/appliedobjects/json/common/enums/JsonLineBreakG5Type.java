/*
 * Describes the line-break enumeration as a type: its one instance returns
 * JsonLineBreakG5Enum.cachedValues() as items and the id "Std::JsonLineBreak". It also gives
 * English and Russian names in the JsonReaderG5Type.STD_JSON namespace.
 */
package com.e1c.g5rt.appliedobjects.json.common.enums;

import com.e1c.g5rt.appliedobjects.json.common.JsonReaderG5Type;
import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.IG5EnumItem;

import java.util.List;

@TSTypeMap(
	tsValueClass = "JsonLineBreakG5Enum",
	tsTypeValue = "jsonLineBreakG5Type",
	tsValueClassPackage = "Types/systemEnums",
	tsTypeValuePackage = "Types/systemEnums"
)
public final class JsonLineBreakG5Type extends G5EnumType
{

	public static final JsonLineBreakG5Type INSTANCE =
			new JsonLineBreakG5Type();

	private static final QNames TYPE_NAME =
			QNames.create(
					JsonReaderG5Type.STD_JSON,
					"JsonLineBreak",
					"ПереносСтрокJson");

	public List<? extends IG5EnumItem> getItems()
	{
		return JsonLineBreakG5Enum.cachedValues();
	}

	public String getUniqueId()
	{
		return "Std::JsonLineBreak";
	}

	public QNames getQNames()
	{
		return TYPE_NAME;
	}

	/**
	 * Private, so INSTANCE is the only object of this type, and it is what the enum's getG5Type
	 * returns.
	 */
	private JsonLineBreakG5Type()
	{
		super();
	}
}
