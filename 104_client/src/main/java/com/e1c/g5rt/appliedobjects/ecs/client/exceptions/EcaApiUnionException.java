package com.e1c.g5rt.appliedobjects.ecs.client.exceptions;

/**
 * This exception is thrown in case when an applications union fails.
 */
public final class EcaApiUnionException extends EcsApiExceptionBase {

	/**
	 * Constructs a new exception with the specified cause and a
	 * detail message of {@code (cause==null ? null : cause.toString())}
	 * (which typically contains the class and detail message of {@code cause}).
	 */
	public EcaApiUnionException(Throwable cause) {
		// The message is taken from the cause, so a wrapped failure keeps its class name in the
		// text shown to callers.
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
	public EcaApiUnionException(String message) {
		// Used when the union fails without an underlying exception, so getCause stays null.
		super(message);
	}

}
