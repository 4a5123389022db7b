/*
 * Builtin runtime exception raised with a message when a type check fails; its runtime type is
 * always the shared type-check exception type.
 */
package com.e1c.g5rt.types.vals.exceptions;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.exception.TypeCheckExceptionG5Type;

public final class TypeCheckG5Exception extends G5BuiltinException {

    public TypeCheckG5Exception(String message) {
        super(message);
    }

    @Override
    public IG5Type getG5Type() {
        return TypeCheckExceptionG5Type.INSTANCE;
    }

}
