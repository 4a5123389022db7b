/*
 * Defines the DataHashing value type as one shared instance, qualified in the Cryptography
 * namespace. It has a fixed unique id, and TSTypeMap links it to the named classes under the
 * hashing runtime contexts.
 */
package com.e1c.g5rt.appliedobjects.stdlib.common.hashing;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;

/**
 * Тип Хеширование данных.
 */
@TSTypeMap(
	tsValueClass = "DataHashing", 
	tsTypeValue = "dataHashingG5Type",
	tsValueClassPackage = "Runtime/Contexts/StdLib/Hashing/DataHashing",
	tsTypeValuePackage = "Runtime/Contexts/StdLib/Hashing/DataHashingG5Type"
	)
public final class DataHashingG5Type extends G5SimpleType {
	/** Единственный экземпляр. */
	public static final DataHashingG5Type INSTANCE = new DataHashingG5Type();
	/**
	 * Assigned after INSTANCE is built. The empty constructor does not read it, and getQNames
	 * reads it only when called later.
	 */
	private final static QNames TYPE_NAME = QNames.create(CheckSumG5Type.STD_CRYPTOGRAPHY, "DataHashing",
			"ХешированиеДанных");

	
	private DataHashingG5Type() {
		
	}

	@Override
	public QNames getQNames() {
		return TYPE_NAME;
	}

	@Override
	public String getUniqueId() {
		return "Std::DataHashing";
	}

	
}
