/*
 * Declares the runtime type "ConnectionEmail" ("ПисьмоВСоединении") in the STD_EMAIL namespace as
 * a stateless singleton. It is left non-final, and ImapConnectionEmailG5Type names it as its base
 * type.
 */
package com.e1c.g5rt.appliedobjects.email.common.receiver;

import com.e1c.g5rt.appliedobjects.email.common.EmailAddressG5Type;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.utils.QNames;

public final class ConnectionEmailG5Type extends G5SimpleType {

	private static final QNames TYPE_NAME = QNames.create(EmailAddressG5Type.STD_EMAIL, "ConnectionEmail", "ПисьмоВСоединении");

	private ConnectionEmailG5Type() {}

	@Override
	public QNames getQNames() {
		return TYPE_NAME;
	}

	public static final ConnectionEmailG5Type INSTANCE = new ConnectionEmailG5Type();

	@Override
	public String getUniqueId() {
		return "Std::ConnectionEmail";
	}

	/**
	 * Returning false lets other types derive from this one, as ImapConnectionEmailG5Type does
	 * through getBaseTypes.
	 */
	@Override
	public boolean isFinal() {
		return false;
	}
}
