/*
 * Describes the node-kind enumeration as a type through a single instance. Its items are
 * JsonNodeKindG5Enum.cachedValues(), its id is "Std::JsonNodeKind", and its English and Russian
 * names sit in the JsonReaderG5Type.STD_JSON namespace.
 */
package com.e1c.g5rt.appliedobjects.json.common.enums;

import com.e1c.g5rt.appliedobjects.json.common.JsonReaderG5Type;
import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.IG5EnumItem;

import java.util.List;

@TSTypeMap(
	tsValueClass = "JsonNodeKindG5Enum",
	tsTypeValue = "jsonNodeKindG5Type",
	tsValueClassPackage = "Types/systemEnums",
	tsTypeValuePackage = "Types/systemEnums"
)
public final class JsonNodeKindG5Type extends G5EnumType
{

	/**
	 * Created before TYPE_NAME is assigned, so code run while constructing it sees TYPE_NAME as
	 * null; getQNames reads the field only when it is called.
	 */
	public static final JsonNodeKindG5Type INSTANCE =
			new JsonNodeKindG5Type();

	private static final QNames TYPE_NAME =
			QNames.create(
					JsonReaderG5Type.STD_JSON,
					"JsonNodeKind",
					"ВидУзлаJson");

	public List<? extends IG5EnumItem> getItems()
	{
		return JsonNodeKindG5Enum.cachedValues();
	}

	public String getUniqueId()
	{
		return "Std::JsonNodeKind";
	}

	public QNames getQNames()
	{
		return TYPE_NAME;
	}

	private JsonNodeKindG5Type()
	{
		super();
	}
}
