package com.e1c.g5rt.appliedobjects.ecs.client.exceptions;

/**
 * Exception is throws when the requested operation is not allowed.
 */
public final class EcsApiAccessDeniedException extends EcsApiExceptionBase {

	/**
	 * Constructs a new exception with the specified detail message.
	 * The cause is not initialized, and may subsequently be initialized by a
	 * call to {@link #initCause}.
	 *
	 * @param message the detail message. The detail message is saved for
	 *                later retrieval by the {@link #getMessage()} method.
	 */
	public EcsApiAccessDeniedException(String message) {
		// Unchecked like every sibling, so callers need not declare it; only the message carries
		// detail, and the cause stays null.
		super(message);
	}

}
