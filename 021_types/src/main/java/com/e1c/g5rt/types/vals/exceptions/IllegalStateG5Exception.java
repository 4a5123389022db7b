/*
 * Built-in illegal-state error tied to its G5 type singleton, built from a message, a cause, both,
 * or nothing.
 */
package com.e1c.g5rt.types.vals.exceptions;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.exception.IllegalStateExceptionG5Type;

public final class IllegalStateG5Exception extends G5BuiltinException {

    /**
     * Implicit no-arg super call leaves the message empty.
     */
    public IllegalStateG5Exception() {

    }

    public IllegalStateG5Exception(String message) {
        super(message);
    }

    public IllegalStateG5Exception(Throwable cause) {
        super(cause);
    }

    public IllegalStateG5Exception(String message, Throwable cause) {
        super(message, cause);
    }

    @Override
    public IG5Type getG5Type() {
        return IllegalStateExceptionG5Type.INSTANCE;
    }

}
