package com.e1c.g5rt.appliedobjects.email.runtime.common;

/**
 * Исключительная ситуация при работе с почтовыми сообщениями.
 */
public class EmailException extends RuntimeException {

	/**
	 * Unchecked, so callers are not forced to declare it.
	 */
	public EmailException(String message, Exception e) {
		super(message, e);
	}

	public EmailException(String message) {
		super(message);
	}

}
