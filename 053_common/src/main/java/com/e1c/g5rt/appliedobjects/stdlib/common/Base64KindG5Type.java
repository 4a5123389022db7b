/*
 * Registers the Base64 variant enumeration as a runtime enum type in the Encoding namespace, and
 * its items are exactly the values of Base64KindG5Enum. TSTypeMap pairs it with the named classes
 * under Types/systemEnums.
 */
package com.e1c.g5rt.appliedobjects.stdlib.common;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.IG5EnumItem;

import java.util.List;

@TSTypeMap(tsValueClass = "Base64KindG5Enum", 
	tsTypeValue = "base64KindG5Type",
	tsValueClassPackage="Types/systemEnums",
	tsTypeValuePackage="Types/systemEnums")
public final class Base64KindG5Type extends G5EnumType {

	private final static QNames Q_NAMES = QNames.create(EncodingsG5Type.STD_ENCODING, "Base64Kind", "ВидBase64");
	/**
	 * Declared as G5EnumType, so code holding INSTANCE sees only the members of the base type.
	 */
	public final static G5EnumType INSTANCE = new Base64KindG5Type();

	@Override
	public List<? extends IG5EnumItem> getItems() {
		return Base64KindG5Enum.cachedValues();
	}

	@Override
	public String getUniqueId() {
		return "Base64Kind";
	}

	@Override
	public QNames getQNames() {
		return Q_NAMES;
	}

}
