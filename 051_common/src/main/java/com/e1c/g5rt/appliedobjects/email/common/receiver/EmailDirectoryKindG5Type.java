/*
 * Declares the enum runtime type "EmailDirectoryKind" ("ВидКаталогаПочты") whose items are the
 * EmailDirectoryKindG5Enum constants. The items and the default come straight from that enum, so
 * the type holds no state beyond its qualified name.
 */
package com.e1c.g5rt.appliedobjects.email.common.receiver;

import com.e1c.g5rt.appliedobjects.email.common.EmailAddressG5Type;
import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.base.TSTypeMap;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.IG5EnumItem;

import java.util.List;

/**
 * Names the value class and type value, with their packages, that this runtime type is mapped to.
 */
@TSTypeMap(tsValueClass = "EmailDirectoryKindG5Enum", tsTypeValue = "emailDirectoryKindG5Type", tsValueClassPackage = "Types/systemEnums",
	tsTypeValuePackage = "Types/systemEnums")
public final class EmailDirectoryKindG5Type extends G5EnumType {

	private static final QNames TYPE_NAME = QNames.create(EmailAddressG5Type.STD_EMAIL, "EmailDirectoryKind", "ВидКаталогаПочты");

	private EmailDirectoryKindG5Type() {}

	@Override
	public QNames getQNames() {
		return TYPE_NAME;
	}

	/**
	 * INBOX is used whenever the runtime needs a default value of this type.
	 */
	@Override
	public IG5EnumItem getDefaultValue() {
		return EmailDirectoryKindG5Enum.INBOX;
	}

	/**
	 * Returns the enum's cached list, so the items keep the enum's declaration order, from INBOX
	 * to TRASH.
	 */
	@Override
	public List<? extends EmailDirectoryKindG5Enum> getItems() {
		return EmailDirectoryKindG5Enum.cachedValues();
	}

	/**
	 * Declared after TYPE_NAME, so the name is set before the singleton can call getQNames.
	 */
	public static final EmailDirectoryKindG5Type INSTANCE = new EmailDirectoryKindG5Type();

	@Override
	public String getUniqueId() {
		return "Std::EmailDirectoryKind";
	}
}
