/*
 * Wraps a runtime CryptoException as an applied exception that scripts can see, keeping the Java
 * exception as its cause; getG5Type reports it as the crypto exception type.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.security.common.CryptoExceptionG5Type;
import com.e1c.g5rt.appliedobjects.security.runtime.CryptoException;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedExceptionWithUsefulJavaStack;

public final class CryptoG5Exception extends G5AppliedExceptionWithUsefulJavaStack {

    public CryptoG5Exception(final CryptoException e) {
        super(e.getMessage(), e);
    }

    /**
     * Lets the caller supply its own message in place of the cause's message while still keeping
     * the cause.
     */
    public CryptoG5Exception(final String message, final CryptoException e) {
        super(message, e);
    }

    public IG5Type getG5Type() {
        return CryptoExceptionG5Type.INSTANCE;
    }
}
