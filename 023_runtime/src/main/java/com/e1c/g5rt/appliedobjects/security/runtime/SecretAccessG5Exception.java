package com.e1c.g5rt.appliedobjects.security.runtime;

import com.e1c.g5rt.appliedobjects.security.common.SecretAccessExceptionG5Type;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedExceptionWithUsefulJavaStack;

/**
 * Security manager exception class.
 */
public final class SecretAccessG5Exception extends G5AppliedExceptionWithUsefulJavaStack {

    /**
     * Instantiates a new secret access g5 exception.
     *
     * @param e the e
     */
    public SecretAccessG5Exception(Exception e) {
        // The message is taken from the cause and is null if the cause has none.
        super(e.getMessage(), e);
    }

    /**
     * Instantiates a new secret access g5 exception.
     *
     * @param message the message
     * @param e the e
     */
    public SecretAccessG5Exception(String message, Exception e) {
        // The explicit message replaces the cause's message; the cause is kept for the Java stack.
        super(message, e);
    }

    /**
     * Gets the G 5 type.
     *
     * @return the G 5 type
     */
    @Override
    public IG5Type getG5Type() {
        return SecretAccessExceptionG5Type.INSTANCE;
    }
}
