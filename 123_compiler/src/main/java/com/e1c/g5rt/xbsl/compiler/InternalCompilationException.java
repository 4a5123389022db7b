/*
 * Unchecked exception for internal compiler errors; it carries only a message.
 */
package com.e1c.g5rt.xbsl.compiler;

/**
 * Внутренняя ошибка компилятора.
 */
public class InternalCompilationException extends RuntimeException {

    public InternalCompilationException(String message) {
        super(message);
    }

}
