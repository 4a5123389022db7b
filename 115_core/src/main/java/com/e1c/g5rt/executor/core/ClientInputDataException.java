/*
 * Unchecked exception for errors in data supplied by a client, whose message adds a fixed prefix
 * and the cause's text.
 */
package com.e1c.g5rt.executor.core;

import java.text.MessageFormat;

/**
 * Ошибка, связанная с переданными клиентом данными.
 */
public class ClientInputDataException extends RuntimeException{

	public ClientInputDataException(String message) {
		this(message, null);
	}

	public ClientInputDataException(String message, Throwable cause) {
		super(message, cause);
	}

	@Override
	public String getMessage() {
		// The cause text is appended with no separator: "bad id" with cause "x" gives "Input data
		// error: bad idx", and a missing cause or cause message adds nothing.
		return MessageFormat.format("Input data error: {0}{1}",
				super.getMessage(),
				getCause() == null || getCause().getMessage() == null ? "" : getCause().getMessage());
	}
}
