/*
 * Turns a runtime G5InputOutputException into an applied exception whose G5 type is the
 * input-output exception type, keeping the original as its cause; the one-argument form reuses the
 * cause's message.
 */
package com.e1c.g5rt.appliedobjects.stream.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.stream.common.InputOutputExceptionG5Type;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5InputOutputException;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedExceptionWithUsefulJavaStack;

public class InputOutputG5Exception extends G5AppliedExceptionWithUsefulJavaStack {

    public InputOutputG5Exception(G5InputOutputException cause) {
        super(cause.getMessage(), cause);
    }

    public InputOutputG5Exception(String message, G5InputOutputException cause) {
        super(message, cause);
    }

    @Override
    public IG5Type getG5Type() {
        return InputOutputExceptionG5Type.INSTANCE;
    }

}
