/*
 * Declares localizable presentation strings for the hash algorithm items, with the Russian text
 * given in each annotation, plus a static switch that maps each enum value to its message.
 * LocalizableFactory produces the Messages instance from this interface.
 */
package com.e1c.g5rt.appliedobjects.stdlib.common.hashing;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
public interface IEnumMessageList {
	IEnumMessageList Messages = LocalizableFactory.create(IEnumMessageList.class);

	@RuString("MD5")
	String HashAlgorithmG5Enum_MD5();

	@RuString("SHA")
	String HashAlgorithmG5Enum_SHA1();

	@RuString("SHA-256")
	String HashAlgorithmG5Enum_SHA2_256();

	@RuString("SHA-512")
	String HashAlgorithmG5Enum_SHA2_512();

	@RuString("ГОСТ Р 34.11-2012-256")
	String HashAlgorithmG5Enum_GOST3411_2012_256();

	@RuString("ГОСТ Р 34.11-2012-512")
	String HashAlgorithmG5Enum_GOST3411_2012_512();

	@RuString("")
	static String presentationOf(HashAlgorithmG5Enum value) {
		switch (value) {
		case MD5:
			return Messages.HashAlgorithmG5Enum_MD5();
		case SHA1:
			return Messages.HashAlgorithmG5Enum_SHA1();
		case SHA2_256:
			return Messages.HashAlgorithmG5Enum_SHA2_256();
		case SHA2_512:
			return Messages.HashAlgorithmG5Enum_SHA2_512();
		case GOST3411_2012_256:
			return Messages.HashAlgorithmG5Enum_GOST3411_2012_256();
		case GOST3411_2012_512:
			return Messages.HashAlgorithmG5Enum_GOST3411_2012_512();

		default:
			throw new IllegalStateException("Value " + value + " cannot be presented");
		}
	}
}
