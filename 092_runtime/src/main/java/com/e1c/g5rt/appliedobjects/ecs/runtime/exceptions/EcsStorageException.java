/*
 * Unchecked exception carrying only a message, thrown for attachment storage failures.
 */
package com.e1c.g5rt.appliedobjects.ecs.runtime.exceptions;

public final class EcsStorageException extends RuntimeException {
    public EcsStorageException(String message) {
        super(message);
    }
}
