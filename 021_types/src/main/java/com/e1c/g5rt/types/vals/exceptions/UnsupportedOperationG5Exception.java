/*
 * Builtin runtime exception for unsupported operations, built from a message, a cause, both, or
 * neither, each passed unchanged to the base class.
 */
package com.e1c.g5rt.types.vals.exceptions;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.exception.UnsupportedOperationExceptionG5Type;

public final class UnsupportedOperationG5Exception extends G5BuiltinException {

    public UnsupportedOperationG5Exception() {
    }

    public UnsupportedOperationG5Exception(String message) {
        super(message);
    }

    public UnsupportedOperationG5Exception(Throwable cause) {
        super(cause);
    }

    public UnsupportedOperationG5Exception(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Every instance reports the same shared type, whatever its message or cause.
     */
    @Override
    public IG5Type getG5Type() {
        return UnsupportedOperationExceptionG5Type.INSTANCE;
    }

}
