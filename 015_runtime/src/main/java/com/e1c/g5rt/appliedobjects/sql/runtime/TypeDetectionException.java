/*
 * Unchecked error raised when no SQL type can be inferred for a parameter value.
 */
package com.e1c.g5rt.appliedobjects.sql.runtime;

public final class TypeDetectionException extends RuntimeException {

	public TypeDetectionException(String message) {
		super(message);
	}
}
