/*
 * Built-in dynamic execution error typed by its G5 type singleton. Unlike most of its siblings it
 * is not final, and it accepts only a message.
 */
package com.e1c.g5rt.types.vals.exceptions;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.exception.DynamicExecutionExceptionG5Type;

public class DynamicExecutionG5Exception extends G5BuiltinException {

    public DynamicExecutionG5Exception(String message) {
        super(message);
    }

    @Override
    public IG5Type getG5Type() {
        return DynamicExecutionExceptionG5Type.INSTANCE;
    }

}
