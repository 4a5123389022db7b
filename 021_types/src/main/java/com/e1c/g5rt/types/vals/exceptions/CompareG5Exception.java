/*
 * Built-in comparison error carrying the compare exception G5 type. Its constructors only pass the
 * message and optional cause upward, so nature and logging follow the shared rules.
 */
package com.e1c.g5rt.types.vals.exceptions;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.exception.CompareExceptionG5Type;

public final class CompareG5Exception extends G5BuiltinException {

    public CompareG5Exception(String message) {
        super(message);
    }

    public CompareG5Exception(String message, Throwable cause) {
        super(message, cause);
    }

    @Override
    public IG5Type getG5Type() {
        return CompareExceptionG5Type.INSTANCE;
    }

}
