/*
 * Supplies localized display texts for the email enums and maps each enum constant to its text.
 * The Messages instance comes from LocalizableFactory and implements the annotated methods, each
 * with its Russian text given by @RuString. The static presentationOf overloads pick the message
 * method for a constant, and the enums' presentation methods call them. Each switch must list
 * every constant of its enum. A missing one falls to the default branch and throws
 * IllegalStateException. A null argument fails at the switch with NullPointerException before any
 * branch runs.
 */
package com.e1c.g5rt.appliedobjects.email.common.receiver;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
public interface IEnumMessageList {

	/**
	 * Created once when the interface is initialised and shared by all presentationOf overloads.
	 */
	public static final IEnumMessageList Messages = (IEnumMessageList) LocalizableFactory.create(IEnumMessageList.class);

	@RuString("Чтение")
	public String ImapDirectoryOpenModeG5Enum_READ();

	@RuString("Чтение и запись")
	public String ImapDirectoryOpenModeG5Enum_READ_AND_WRITE();

	@RuString("")
	public static String presentationOf(ImapDirectoryOpenModeG5Enum value) {
		// Covers READ and READ_AND_WRITE; any other value reaches the default and throws.
		switch (value) {
		case READ:
			return Messages.ImapDirectoryOpenModeG5Enum_READ();
		case READ_AND_WRITE:
			return Messages.ImapDirectoryOpenModeG5Enum_READ_AND_WRITE();
		default:
			throw new IllegalStateException("Value " + value + " cannot be presented");
		}
	}

	@RuString("Новое")
	public String EmailFlagG5Enum_NEW();

	@RuString("Отвеченное")
	public String EmailFlagG5Enum_ANSWERED();

	@RuString("Отмененное")
	public String EmailFlagG5Enum_CANCELLED();

	@RuString("Пересланное")
	public String EmailFlagG5Enum_FORWARDED();

	@RuString("Помеченное")
	public String EmailFlagG5Enum_FLAGGED();

	@RuString("Прочитанное")
	public String EmailFlagG5Enum_SEEN();

	@RuString("Удаленное")
	public String EmailFlagG5Enum_DELETED();

	@RuString("Черновик")
	public String EmailFlagG5Enum_DRAFT();

	@RuString("")
	public static String presentationOf(EmailFlagG5Enum value) {
		// Lists all eight EmailFlagG5Enum constants, so with the enum as shown the default branch
		// is never taken.
		switch (value) {
		case NEW:
			return Messages.EmailFlagG5Enum_NEW();
		case ANSWERED:
			return Messages.EmailFlagG5Enum_ANSWERED();
		case CANCELLED:
			return Messages.EmailFlagG5Enum_CANCELLED();
		case FORWARDED:
			return Messages.EmailFlagG5Enum_FORWARDED();
		case FLAGGED:
			return Messages.EmailFlagG5Enum_FLAGGED();
		case SEEN:
			return Messages.EmailFlagG5Enum_SEEN();
		case DELETED:
			return Messages.EmailFlagG5Enum_DELETED();
		case DRAFT:
			return Messages.EmailFlagG5Enum_DRAFT();
		default:
			throw new IllegalStateException("Value " + value + " cannot be presented");
		}
	}

	/**
	 * The Russian texts here repeat the Russian names given in the enum constructors, such as
	 * "Входящие" for INBOX.
	 */
	@RuString("Входящие")
	public String EmailDirectoryKindG5Enum_INBOX();

	@RuString("Архив")
	public String EmailDirectoryKindG5Enum_ARCHIVE();

	@RuString("Черновики")
	public String EmailDirectoryKindG5Enum_DRAFTS();

	@RuString("Отправленные")
	public String EmailDirectoryKindG5Enum_SENT();

	@RuString("Корзина")
	public String EmailDirectoryKindG5Enum_TRASH();

	@RuString("")
	public static String presentationOf(EmailDirectoryKindG5Enum value) {
		// Lists all five EmailDirectoryKindG5Enum constants, so with the enum as shown the default
		// branch is never taken.
		switch (value) {
		case INBOX:
			return Messages.EmailDirectoryKindG5Enum_INBOX();
		case ARCHIVE:
			return Messages.EmailDirectoryKindG5Enum_ARCHIVE();
		case DRAFTS:
			return Messages.EmailDirectoryKindG5Enum_DRAFTS();
		case SENT:
			return Messages.EmailDirectoryKindG5Enum_SENT();
		case TRASH:
			return Messages.EmailDirectoryKindG5Enum_TRASH();
		default:
			throw new IllegalStateException("Value " + value + " cannot be presented");
		}
	}

}
