package com.e1c.g5rt.appliedobjects.email.runtime.common;

import com.e1c.g5rt.appliedobjects.email.runtime.internal.IMessageList;
import com.e1c.g5rt.exceptions.model.IExceptionForEndUser;

/**
 * Исключительная ситуация при работе с адресом электронной почты.
 */
public final class EmailAddressException extends EmailException implements IExceptionForEndUser {

	/**
	 * Тип исключительной ситуации.
	 */
	public enum Reason {
		/**
		 * Ошибка обработки представления адреса.
		 */
		EMAIL_PARSE_EXCEPTION,
		/**
		 * Адрес электронной почты имеет недопустимое значение.
		 */
		INVALID_EMAIL_EXCEPTION
	}

	private final Reason reason;

	/**
	 * Package-private, so only code in this package can attach a cause.
	 */
	EmailAddressException(Reason reason, String details, Exception e) {
		super(getDescription(reason, details), e);
		this.reason = reason;
	}

	/**
	 * Конструктор исключительной ситуации.
	 *
	 * @param reason Тип исключительной ситуации.
	 * @param details Дополнительное описание исключительной ситуации.
	 */
	public EmailAddressException(Reason reason, String details) {
		super(getDescription(reason, details));
		this.reason = reason;
	}

	/**
	 * @return Тип исключительной ситуации.
	 */
	public Reason getReason() {
		return reason;
	}

	/**
	 * Every Reason constant needs a case here; a missing one makes the constructor throw
	 * IllegalArgumentException.
	 */
	private static String getDescription(Reason reason, String details) {
		switch (reason) {
			case EMAIL_PARSE_EXCEPTION:
				return IMessageList.Messages.emailaddress_parse_exception(details);
			case INVALID_EMAIL_EXCEPTION:
				return IMessageList.Messages.invalid_emailaddress_exception(details);
		}
		throw new IllegalArgumentException();
	}
}
