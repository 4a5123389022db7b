package com.e1c.g5rt.appliedobjects.sql.runtime;

/**
 * Возникает когда задано некорректное имя колонки.
 */
public final class IllegalColumnNameException extends RuntimeException {
    /**
     * The bad column name is used as the exception message.
     */
    public IllegalColumnNameException(String name) {
        super(name);
    }
}
