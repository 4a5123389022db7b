package com.e1c.g5rt.appliedobjects.ecs.client.exceptions;

/**
 * This exception is thrown in case when errors in a conversion an obtained response to object occur.
 */
public final class EcsApiProtocolException extends EcsApiExceptionBase {

	/**
	 * Constructs a new exception with the specified cause and a
	 * detail message of {@code (cause==null ? null : cause.toString())}
	 * (which typically contains the class and detail message of {@code cause}).
	 */
	public EcsApiProtocolException(Throwable cause) {
		// Wraps a conversion failure; the message defaults to the cause's toString.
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
	public EcsApiProtocolException(String message) {
		// For malformed responses detected without an underlying exception, so no cause is
		// attached.
		super(message);
	}

	/**
	 * Constructs a new exception with the specified detail message and
	 * cause.  <p>Note that the detail message associated with
	 * {@code cause} is <i>not</i> automatically incorporated into
	 * this exception's detail message.
	 *
	 * @param message the detail message (which is saved for later retrieval
	 *                by the {@link #getMessage()} method).
	 * @param cause   the cause (which is saved for later retrieval by the
	 *                {@link #getCause()} method).  (A {@code null} value is
	 *                permitted, and indicates that the cause is nonexistent or
	 *                unknown.)
	 */
	public EcsApiProtocolException(String message, Throwable cause) {
		// Preferred when a parse error occurs and extra context is needed: the message given here
		// replaces, rather than extends, the cause's message.
		super(message, cause);
	}

}
