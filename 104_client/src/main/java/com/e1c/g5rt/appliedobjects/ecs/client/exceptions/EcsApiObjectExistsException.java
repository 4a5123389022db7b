package com.e1c.g5rt.appliedobjects.ecs.client.exceptions;

/**
 * It occurs when the requested data object already exists.
 */
public final class EcsApiObjectExistsException extends EcsApiExceptionBase {

	/**
	 * Constructs a new exception with the specified detail message.
	 * The cause is not initialized, and may subsequently be initialized by a
	 * call to {@link #initCause}.
	 *
	 * @param message the detail message. The detail message is saved for
	 *                later retrieval by the {@link #getMessage()} method.
	 */
	public EcsApiObjectExistsException(String message) {
		// Carries only a message and no cause, so the text must identify the existing object.
		super(message);
	}

}
