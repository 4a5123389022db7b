/*
 * Registers the hash algorithm enumeration as a singleton runtime enum type in the Cryptography
 * namespace. Its items are the immutable list from HashAlgorithmG5Enum, and TSTypeMap links it to
 * the named classes.
 */
package com.e1c.g5rt.appliedobjects.stdlib.common.hashing;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.IG5EnumItem;

import java.util.List;

@TSTypeMap(
	tsValueClass = "HashAlgorithmG5Enum", 
	tsTypeValue = "hashAlgorithmG5Type",
	tsValueClassPackage = "Runtime/Contexts/StdLib/Hashing/HashAlgorithmG5Enum",
	tsTypeValuePackage = "Types/systemEnums"
	)
public final class HashAlgorithmG5Type extends G5EnumType {

	private final static QNames TYPE_NAME = QNames.create(CheckSumG5Type.STD_CRYPTOGRAPHY, "HashAlgorithm",
			"АлгоритмХеширования");
	/** Единственный экземпляр. */
	public final static HashAlgorithmG5Type INSTANCE = new HashAlgorithmG5Type();

	private HashAlgorithmG5Type() {
	}

	@Override
	public List<? extends IG5EnumItem> getItems() {
		return HashAlgorithmG5Enum.getValues();
	}

	@Override
	public QNames getQNames() {
		return TYPE_NAME;
	}

	@Override
	public String getUniqueId() {
		return "Std::HashAlgorithm";
	}

}
