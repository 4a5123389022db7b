/*
 * Built-in reflection error mapped to its G5 type singleton. It is non-final, and its cause-only
 * form copies the raw message of an applied cause.
 */
package com.e1c.g5rt.types.vals.exceptions;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.exception.ReflectionExceptionG5Type;

public class ReflectionG5Exception extends G5BuiltinException {

    public ReflectionG5Exception(String message) {
        super(message);
    }

    public ReflectionG5Exception(Throwable cause) {
        super(cause);
    }

    public ReflectionG5Exception(String message, Throwable cause) {
        super(message, cause);
    }

    @Override
    public IG5Type getG5Type() {
        return ReflectionExceptionG5Type.INSTANCE;
    }

}
