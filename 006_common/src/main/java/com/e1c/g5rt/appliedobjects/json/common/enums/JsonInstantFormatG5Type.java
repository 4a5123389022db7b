/*
 * Describes the instant-format enumeration as a type through a single privately constructed
 * instance. Its items are JsonInstantFormatG5Enum.cachedValues(), its id is
 * "Std::JsonInstantFormat", and its English and Russian names sit under JsonReaderG5Type.STD_JSON.
 */
package com.e1c.g5rt.appliedobjects.json.common.enums;

import com.e1c.g5rt.appliedobjects.json.common.JsonReaderG5Type;
import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.IG5EnumItem;

import java.util.List;

@TSTypeMap(
	tsValueClass = "JsonInstantFormatG5Enum",
	tsTypeValue = "jsonInstantFormatG5Type",
	tsValueClassPackage = "Types/systemEnums",
	tsTypeValuePackage = "Types/systemEnums"
)
public final class JsonInstantFormatG5Type extends G5EnumType
{

	public static final JsonInstantFormatG5Type INSTANCE =
			new JsonInstantFormatG5Type();

	private static final QNames TYPE_NAME =
			QNames.create(
					JsonReaderG5Type.STD_JSON,
					"JsonInstantFormat",
					"ФорматМоментаJson");

	/**
	 * The result is the enum's shared immutable list, so callers cannot alter the set of items.
	 */
	public List<? extends IG5EnumItem> getItems()
	{
		return JsonInstantFormatG5Enum.cachedValues();
	}

	public String getUniqueId()
	{
		return "Std::JsonInstantFormat";
	}

	public QNames getQNames()
	{
		return TYPE_NAME;
	}

	private JsonInstantFormatG5Type()
	{
		super();
	}
}
