/*
 * Declares the runtime type "ConnectionEmailHeaders" ("ЗаголовкиПисьмаВСоединении") in the
 * STD_EMAIL namespace. It is a stateless singleton with a fixed unique id
 * "Std::ConnectionEmailHeaders".
 */
package com.e1c.g5rt.appliedobjects.email.common.receiver;

import com.e1c.g5rt.appliedobjects.email.common.EmailAddressG5Type;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.utils.QNames;

public final class ConnectionEmailHeadersG5Type  extends G5SimpleType{

	private static final QNames TYPE_NAME = QNames.create(EmailAddressG5Type.STD_EMAIL, "ConnectionEmailHeaders", "ЗаголовкиПисьмаВСоединении");

	public static final ConnectionEmailHeadersG5Type INSTANCE = new ConnectionEmailHeadersG5Type();

	private ConnectionEmailHeadersG5Type() {}

	/**
	 * Non-final, so other types may list this one among their base types.
	 */
	@Override
	public boolean isFinal() {
		return false;
	}

	@Override
	public QNames getQNames() {
		return TYPE_NAME;
	}

	@Override
	public String getUniqueId() {
		return "Std::ConnectionEmailHeaders";
	}
}
