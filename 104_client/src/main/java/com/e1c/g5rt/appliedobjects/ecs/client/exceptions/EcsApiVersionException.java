package com.e1c.g5rt.appliedobjects.ecs.client.exceptions;

/**
 * This exception is thrown in case when different versions of the object and the application conflicts.
 */
public final class EcsApiVersionException extends EcsApiExceptionBase {

	/**
	 * Constructs a new exception with the specified detail message.
	 * The cause is not initialized, and may subsequently be initialized by a
	 * call to {@link #initCause}.
	 *
	 * @param message the detail message. The detail message is saved for
	 *                later retrieval by the {@link #getMessage()} method.
	 */
	public EcsApiVersionException(String message) {
		// Carries only a message, so the text must describe both of the versions involved.
		super(message);
	}

}
