/*
 * Built-in format error with its G5 type singleton. Besides the message and cause forms, it has
 * constructors that fix the nature, which then takes precedence over any cause.
 */
package com.e1c.g5rt.types.vals.exceptions;

import com.e1c.g5rt.exceptions.model.ExceptionNature;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.exception.IllegalFormatExceptionG5Type;

public final class IllegalFormatG5Exception extends G5BuiltinException {

    /**
     * Implicit no-arg super call, so the message is empty.
     */
    public IllegalFormatG5Exception() {
    }

    public IllegalFormatG5Exception(String message) {
        super(message);
    }

    public IllegalFormatG5Exception(Throwable cause) {
        super(cause);
    }

    public IllegalFormatG5Exception(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Passing a null nature leaves the cause-based default in effect.
     */
    public IllegalFormatG5Exception(String message, ExceptionNature nature) {
        super(message, nature);
    }

    public IllegalFormatG5Exception(Throwable cause, ExceptionNature nature) {
        super(cause, nature);
    }

    public IllegalFormatG5Exception(String message, Throwable cause, ExceptionNature nature) {
        super(message, cause, nature);
    }

    @Override
    public IG5Type getG5Type() {
        return IllegalFormatExceptionG5Type.INSTANCE;
    }

}
