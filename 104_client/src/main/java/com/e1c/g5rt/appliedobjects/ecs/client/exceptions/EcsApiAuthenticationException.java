package com.e1c.g5rt.appliedobjects.ecs.client.exceptions;

/**
 * Throws when authentication to the object service has failed.
 */
public final class EcsApiAuthenticationException extends EcsApiExceptionBase {

	/**
	 * Constructs a new exception with the specified detail message.
	 * The cause is not initialized, and may subsequently be initialized by a
	 * call to {@link #initCause}.
	 *
	 * @param message the detail message. The detail message is saved for
	 *                later retrieval by the {@link #getMessage()} method.
	 */
	public EcsApiAuthenticationException(String message) {
		// Only message-based construction is offered, so the cause stays null and the message text
		// must carry everything a handler needs.
		super(message);
	}

}
