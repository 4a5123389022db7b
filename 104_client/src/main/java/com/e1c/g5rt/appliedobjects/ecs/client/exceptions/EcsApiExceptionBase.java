package com.e1c.g5rt.appliedobjects.ecs.client.exceptions;

/**
 * Base class to create the appliedObjects exceptions.
 */
public abstract class EcsApiExceptionBase extends RuntimeException {

	/**
	 * Constructs a new exception with the specified cause and a
	 * detail message of {@code (cause==null ? null : cause.toString())}
	 * (which typically contains the class and detail message of {@code cause}).
	 */
	EcsApiExceptionBase(Throwable cause) {
		// Package-private constructors mean only classes in this package can extend the base,
		// which keeps the exception hierarchy closed.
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
	EcsApiExceptionBase(String message) {
		// Message-only form; subclasses exposing just this leave getCause null unless initCause is
		// called once.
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
	EcsApiExceptionBase(String message, Throwable cause) {
		// Extends RuntimeException, so none of these exceptions appear in throws clauses; handlers
		// must catch this base type or a specific subclass explicitly.
		super(message, cause);
	}
}
