package com.e1c.g5rt.appliedobjects.ecs.client.exceptions;

/**
 * The exception is thrown in the case when the client can not connect to the appliedObjects.
 */
public final class EcsApiWssException extends EcsApiExceptionBase {

	/**
	 * Constructs a new exception with the specified cause and a
	 * detail message of {@code (cause==null ? null : cause.toString())}
	 * (which typically contains the class and detail message of {@code cause}).
	 */
	public EcsApiWssException(Throwable cause) {
		// Wraps a connection failure; the message is taken from the cause's toString.
		super(cause);
	}

	/**
	 * Constructs a new exception with the specified detail message.
	 * The cause is not initialized, and may subsequently be initialized by a
	 * call to {@link #initCause}.
	 *
	 * @param message the detail message. The detail message is saved for
	 *                later retrieval by the {@link #getMessage()} method.
	 */
	public EcsApiWssException(String message) {
		// For connection problems detected without an underlying exception, so getCause stays
		// null.
		super(message);
	}

}
