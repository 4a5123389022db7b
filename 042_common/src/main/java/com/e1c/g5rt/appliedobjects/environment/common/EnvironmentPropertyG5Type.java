/*
 * Describes the enum type EnvironmentProperty/СвойствоСреды in the ExecutionEnvironment namespace.
 * getItems exposes the constants of EnvironmentPropertyG5Enum as its members.
 */
package com.e1c.g5rt.appliedobjects.environment.common;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.IG5EnumItem;

import java.util.List;

@TSTypeMap(tsValueClass = "EnvironmentPropertyG5Enum", tsTypeValue = "environmentPropertyG5Type",//
		tsValueClassPackage = "Types/systemEnums",
		tsTypeValuePackage = "Types/systemEnums")
public final class EnvironmentPropertyG5Type extends G5EnumType {

	public static final EnvironmentPropertyG5Type INSTANCE = new EnvironmentPropertyG5Type();
	private static final QNames TYPE_NAME;

	static {
		// Reading STD_EXECUTION_ENVIRONMENT triggers initialization of ExecutionEnvironmentG5Type
		// if that has not happened yet.
		TYPE_NAME = QNames.create(ExecutionEnvironmentG5Type.STD_EXECUTION_ENVIRONMENT,
				"EnvironmentProperty", "СвойствоСреды");
	}

	@Override
	public List<? extends IG5EnumItem> getItems() {
		// The list is shared and immutable, and it keeps the enum's declaration order.
		return EnvironmentPropertyG5Enum.cachedValues();
	}

	@Override
	public QNames getQNames() {
		return TYPE_NAME;
	}

	@Override
	public String getUniqueId() {
		return "Std::EnvironmentProperty";
	}

}
