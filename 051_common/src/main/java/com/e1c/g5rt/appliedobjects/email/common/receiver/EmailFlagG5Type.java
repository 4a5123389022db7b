/*
 * Declares the enum runtime type "EmailFlag" ("ФлагПисьма") whose items are the EmailFlagG5Enum
 * constants, taken from the enum's cached list. It is a stateless singleton with unique id
 * "Std::EmailFlag".
 */
package com.e1c.g5rt.appliedobjects.email.common.receiver;

import com.e1c.g5rt.appliedobjects.email.common.EmailAddressG5Type;
import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;

import java.util.List;

/**
 * Names the value class and type value, with their packages, that this runtime type is mapped to.
 */
@TSTypeMap(tsValueClass = "EmailFlagG5Enum", tsTypeValue = "emailFlagG5Type", tsValueClassPackage = "Types/systemEnums",
	tsTypeValuePackage = "Types/systemEnums")
public final class EmailFlagG5Type extends G5EnumType {
	private static final QNames TYPE_NAME = QNames.create(EmailAddressG5Type.STD_EMAIL, "EmailFlag", "ФлагПисьма");

	private EmailFlagG5Type() {}

	@Override
	public QNames getQNames() {
		return TYPE_NAME;
	}

	/**
	 * Unlike EmailDirectoryKindG5Type, this type does not override getDefaultValue, so whatever
	 * G5EnumType does there applies.
	 */
	@Override
	public List<? extends EmailFlagG5Enum> getItems() {
		return EmailFlagG5Enum.cachedValues();
	}

	/**
	 * Initialised after TYPE_NAME, so getQNames never sees a null name on the singleton.
	 */
	public static final EmailFlagG5Type INSTANCE = new EmailFlagG5Type();

	@Override
	public String getUniqueId() {
		return "Std::EmailFlag";
	}
}
