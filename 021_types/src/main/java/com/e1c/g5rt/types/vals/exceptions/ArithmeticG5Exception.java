/*
 * Built-in arithmetic error whose G5 type is the arithmetic exception singleton. Nature, logging
 * level and message handling come from G5BuiltinException and G5AppliedException.
 */
package com.e1c.g5rt.types.vals.exceptions;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.exception.ArithmeticExceptionG5Type;

public final class ArithmeticG5Exception extends G5BuiltinException {

    public ArithmeticG5Exception(String message) {
        super(message);
    }

    public ArithmeticG5Exception(String message, Throwable cause) {
        super(message, cause);
    }

    @Override
    public IG5Type getG5Type() {
        return ArithmeticExceptionG5Type.INSTANCE;
    }

}
