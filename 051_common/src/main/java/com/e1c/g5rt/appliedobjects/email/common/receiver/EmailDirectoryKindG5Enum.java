/*
 * Lists the mail directory kinds as enum items of EmailDirectoryKindG5Type. Each item carries a
 * bilingual name term, a fixed UUID and the folder name used on the server. getG5Type links each
 * item back to its type, and presentation takes the localized text from IEnumMessageList. Adding a
 * constant therefore also needs a matching case and message in IEnumMessageList.presentationOf.
 * Without it, presentation throws IllegalStateException.
 */
package com.e1c.g5rt.appliedobjects.email.common.receiver;

import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.vals.IG5PresentableEnumItem;
import com.e1c.g5rt.utils.common.Term;
import com.eatthepath.uuid.FastUUID;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public enum EmailDirectoryKindG5Enum implements IG5PresentableEnumItem {

	/**
	 * The server name of INBOX is upper case, while the other kinds use the same spelling as their
	 * English term.
	 */
	INBOX(	"Inbox",		"Входящие", 	FastUUID.parseUUID("c4a809d1-bb7d-4870-b9ef-9729695b1db2"), "INBOX"),
	ARCHIVE("Archive",	"Архив", 		FastUUID.parseUUID("b059c46e-7d8c-45df-8502-126969c8de0a"), "Archive"),
	DRAFTS(	"Drafts",		"Черновики", 	FastUUID.parseUUID("6be6ccac-a7c4-4ba4-8a2a-3afb5efadb80"), "Drafts"),
	SENT(	"Sent",		"Отправленные", 	FastUUID.parseUUID("991a940d-16d7-49f9-80e5-f755c7efcedd"), "Sent"),
	TRASH(	"Trash",	"Корзина", 		FastUUID.parseUUID("be9a9aad-31b2-45ab-a8df-9031dc7b5228"), "Trash");

	/**
	 * Bilingual term built from the English and Russian constructor arguments and returned by
	 * getNameTerm.
	 */
	private final Term name;

	/**
	 * Fixed per item by the UUID literal above and exposed through id().
	 */
	private final UUID id;

	/** Directory name on the mail server. */
	private final String serverName;

	/**
	 * Built once from values(), so cachedValues avoids the array copy that values() makes on every
	 * call. EmailDirectoryKindG5Type.getItems returns this same list, in declaration order.
	 */
	private static final List<EmailDirectoryKindG5Enum> CACHED_VALUES = Arrays.asList(values());

	public static List<? extends EmailDirectoryKindG5Enum> cachedValues() {
		return CACHED_VALUES;
	}

	EmailDirectoryKindG5Enum(String en, String ru, UUID id, String serverName) {
		this.name = Term.term(en, ru);
		this.id = id;
		this.serverName = serverName;
	}

	public String serverName() {
		return serverName;
	}

	public UUID id() {
		return id;
	}

	@Override
	public G5EnumType getG5Type() {
		return EmailDirectoryKindG5Type.INSTANCE;
	}

	@Override
	public Term getNameTerm() {
		return name;
	}

	/**
	 * Delegates to the EmailDirectoryKindG5Enum overload of IEnumMessageList.presentationOf. For
	 * example, TRASH yields the localized form of "Корзина".
	 */
	@Override
	public String presentation() {
		return IEnumMessageList.presentationOf(this);
	}

}
