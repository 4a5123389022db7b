/*
 * Defines the CheckSum singleton type and owns the Cryptography namespace under the standard base
 * namespace. The hashing types in this package reuse that namespace for their qualified names.
 */
package com.e1c.g5rt.appliedobjects.stdlib.common.hashing;

import com.e1c.g5rt.types.G5SingletonType;
import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.types.utils.NamespaceTerm;
import com.e1c.g5rt.types.utils.QNames;

public final class CheckSumG5Type extends G5SingletonType {
	/** Единственный экземпляр. */
	public static final CheckSumG5Type INSTANCE = new CheckSumG5Type();
	
	public final static NamespaceTerm STD_CRYPTOGRAPHY = StdBaseNs.STD.createInner("Cryptography", "Криптография");

	/**
	 * Public, unlike the private name fields of the sibling types, so it can be read directly as
	 * CheckSumG5Type.TYPE_NAME.
	 */
	public final static QNames TYPE_NAME = QNames.create(STD_CRYPTOGRAPHY, "CheckSum",
			"КонтрольнаяСумма");

	private CheckSumG5Type() {
	}

	@Override
	public String getUniqueId() {
		return "Std::CheckSum";
	}

	@Override
	public QNames getQNames() {
		return TYPE_NAME;
	}

}
