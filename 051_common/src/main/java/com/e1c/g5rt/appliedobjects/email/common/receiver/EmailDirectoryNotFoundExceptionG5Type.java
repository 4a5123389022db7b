/*
 * Declares the runtime exception type "EmailDirectoryNotFoundException"
 * ("ИсключениеКаталогПочтыНеНайден") in the STD_EMAIL namespace. It sits under
 * EmailExceptionG5Type, so code handling the general email exception also matches this one.
 */
package com.e1c.g5rt.appliedobjects.email.common.receiver;

import com.e1c.g5rt.appliedobjects.email.common.EmailAddressG5Type;
import com.e1c.g5rt.appliedobjects.email.common.EmailExceptionG5Type;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

public final class EmailDirectoryNotFoundExceptionG5Type extends G5SimpleType {

	private static final QNames TYPE_NAME = QNames.create(
		EmailAddressG5Type.STD_EMAIL, "EmailDirectoryNotFoundException", "ИсключениеКаталогПочтыНеНайден");

	private EmailDirectoryNotFoundExceptionG5Type() {}

	@Override
	public QNames getQNames() {
		return TYPE_NAME;
	}

	/**
	 * The unique id is "Std::EmailDirectoryNotFound", without the Exception suffix that the type
	 * name carries.
	 */
	@Override
	public String getUniqueId() {
		return "Std::EmailDirectoryNotFound";
	}

	/**
	 * The single base type is EmailExceptionG5Type, wrapped as a one-element type set.
	 */
	@Override
	public Set<? extends IG5Type> getBaseTypes() {
		return EmailExceptionG5Type.INSTANCE.asTypeSet();
	}

	public static final EmailDirectoryNotFoundExceptionG5Type INSTANCE = new EmailDirectoryNotFoundExceptionG5Type();
}
