package com.e1c.g5rt.appliedobjects.ecs.client.exceptions;

/**
 * This exception is throws in case when a problem with identities certificate.
 */
public final class EcsApiCertificateException extends EcsApiExceptionBase {

	/**
	 * Constructs a new exception with the specified cause and a
	 * detail message of {@code (cause==null ? null : cause.toString())}
	 * (which typically contains the class and detail message of {@code cause}).
	 */
	public EcsApiCertificateException(Throwable cause) {
		// The detail message is derived from the cause, for example its class name and its own
		// message.
		super(cause);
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
	public EcsApiCertificateException(String message, Throwable cause) {
		// Use this form to add context: the cause's message is not merged into this message, so
		// both must be read to see the full failure.
		super(message, cause);
	}
}
