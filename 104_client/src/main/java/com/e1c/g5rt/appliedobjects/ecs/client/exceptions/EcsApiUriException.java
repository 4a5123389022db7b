package com.e1c.g5rt.appliedobjects.ecs.client.exceptions;

/**
 * This exception is thrown in case when a problem with a URI occurs.
 */
public final class EcsApiUriException extends EcsApiExceptionBase {

	/**
	 * Constructs a new exception with the specified cause and a
	 * detail message of {@code (cause==null ? null : cause.toString())}
	 * (which typically contains the class and detail message of {@code cause}).
	 */
	public EcsApiUriException(Throwable cause) {
		// Wraps a URI failure; the message is taken from the cause's toString.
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
	public EcsApiUriException(String message) {
		// For a rejected URI with no underlying exception; no cause is set.
		super(message);
	}

}
