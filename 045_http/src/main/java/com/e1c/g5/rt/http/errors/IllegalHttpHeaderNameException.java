package com.e1c.g5.rt.http.errors;

/**
 * Thrown when an HTTP header name contains characters that are not allowed.
 */
public class IllegalHttpHeaderNameException extends RuntimeException {
    /**
     * Extends RuntimeException directly, not HttpErrorException, so it carries no status or
     * headers.
     */
    public IllegalHttpHeaderNameException(String message) {
        super(message);
    }
}
