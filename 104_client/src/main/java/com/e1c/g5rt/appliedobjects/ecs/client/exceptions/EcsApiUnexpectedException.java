package com.e1c.g5rt.appliedobjects.ecs.client.exceptions;

/**
 * This exception is thrown in case when something unexpected has happened.
 */
public final class EcsApiUnexpectedException extends EcsApiExceptionBase {

	/**
	 * Constructs a new exception with the specified cause and a
	 * detail message of {@code (cause==null ? null : cause.toString())}
	 * (which typically contains the class and detail message of {@code cause}).
	 */
	public EcsApiUnexpectedException(Throwable cause) {
		// Catch-all wrapper; the message defaults to the cause's toString, so the original failure
		// type stays visible.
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
	public EcsApiUnexpectedException(String message) {
		// Used when nothing was thrown underneath; getCause returns null.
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
	public EcsApiUnexpectedException(String message, Throwable cause) {
		// The given message does not include the cause's message, so logs should print the full
		// chain to keep the original detail.
		super(message, cause);
	}

}
