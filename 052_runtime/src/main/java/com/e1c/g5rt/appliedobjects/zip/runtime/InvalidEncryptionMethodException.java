/*
 * Unchecked exception that carries only a message text and has no cause.
 */
package com.e1c.g5rt.appliedobjects.zip.runtime;

public final class InvalidEncryptionMethodException extends RuntimeException {

    public InvalidEncryptionMethodException(String message) {
        super(message);
    }

}
