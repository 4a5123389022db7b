/*
 * Built-in illegal-argument error mapped to its G5 type singleton. It is not final, so it can be
 * subclassed.
 */
package com.e1c.g5rt.types.vals.exceptions;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.exception.IllegalArgumentExceptionG5Type;

public class IllegalArgumentG5Exception extends G5BuiltinException {

    /**
     * Relies on the implicit no-arg super constructor, so the message is empty.
     */
    public IllegalArgumentG5Exception() {

    }

    public IllegalArgumentG5Exception(String message) {
        super(message);
    }

    public IllegalArgumentG5Exception(Throwable cause) {
        super(cause);
    }

    public IllegalArgumentG5Exception(String message, Throwable cause) {
        super(message, cause);
    }

    @Override
    public IG5Type getG5Type() {
        return IllegalArgumentExceptionG5Type.INSTANCE;
    }
}
