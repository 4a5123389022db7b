/*
 * Declares the runtime type "ImapConnectionEmail" ("ПисьмоВСоединенииImap") as a kind of
 * ConnectionEmailG5Type. Code that accepts a connection email therefore also accepts this IMAP
 * variant.
 */
package com.e1c.g5rt.appliedobjects.email.common.receiver;

import com.e1c.g5rt.appliedobjects.email.common.EmailAddressG5Type;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

public final class ImapConnectionEmailG5Type extends G5SimpleType {

	private static final QNames TYPE_NAME = QNames.create(EmailAddressG5Type.STD_EMAIL, "ImapConnectionEmail", "ПисьмоВСоединенииImap");

	private ImapConnectionEmailG5Type() {}

	@Override
	public QNames getQNames() {
		return TYPE_NAME;
	}

	/**
	 * The only base type is ConnectionEmailG5Type, which permits this because its isFinal returns
	 * false.
	 */
	@Override
	public Set<? extends IG5Type> getBaseTypes() {
		return ConnectionEmailG5Type.INSTANCE.asTypeSet();
	}

	public static final ImapConnectionEmailG5Type INSTANCE = new ImapConnectionEmailG5Type();

	/**
	 * Follows the same "Std::" plus English name pattern as the other email types.
	 */
	@Override
	public String getUniqueId() {
		return "Std::ImapConnectionEmail";
	}
}
