package com.e1c.g5rt.appliedobjects.file.common;

/**
 * An action over the file system whose result is handed back to the caller, so the caller can wrap
 * it in its own access checks or exception translation.
 *
 * @param <T> the result type
 */
@FunctionalInterface
public interface IAction<T> {

    /**
     * @return the result of the action
     */
    T doAction();
}
