package com.e1c.g5rt.appliedobjects.ecs.client.exceptions;

/**
 * The exception throws in the case when data limit exceeding for the current application occurs.
 */
public final class EcsApiLimitException extends EcsApiExceptionBase {

	/**
	 * Constructs a new exception with the specified detail message.
	 * The cause is not initialized, and may subsequently be initialized by a
	 * call to {@link #initCause}.
	 *
	 * @param message the detail message. The detail message is saved for
	 *                later retrieval by the {@link #getMessage()} method.
	 */
	public EcsApiLimitException(String message) {
		// Carries only a message, so the limit detail must be put into the text itself.
		super(message);
	}
}
