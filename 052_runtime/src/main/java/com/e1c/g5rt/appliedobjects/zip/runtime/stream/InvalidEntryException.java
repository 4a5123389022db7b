package com.e1c.g5rt.appliedobjects.zip.runtime.stream;

/**
 * Exceptions that be throws if entry name is invalid
 */
public final class InvalidEntryException extends RuntimeException {

    /**
     * Unchecked, so callers need not declare it.
     */
    public InvalidEntryException(String message) {
        super(message);
    }
}
