/*
 * Creates UnsupportedOperationG5Exception values for the four script constructor forms: no
 * arguments, a description, a cause, or both. Each call returns a new exception. A cause must be a
 * G5AppliedException, so only applied exceptions can be chained.
 */
package com.e1c.g5rt.xbsl.engine.corelib.impl;

import com.e1c.g5rt.types.vals.exceptions.G5AppliedException;
import com.e1c.g5rt.types.vals.exceptions.UnsupportedOperationG5Exception;
import com.e1c.g5rt.xbsl.engine.corelib.IUnsupportedOperationExceptionBslInterface;

public final class UnsupportedOperationExceptionBslImpl
    implements IUnsupportedOperationExceptionBslInterface<UnsupportedOperationG5Exception> {

    public static final UnsupportedOperationExceptionBslImpl INSTANCE = new UnsupportedOperationExceptionBslImpl();

    @Override
    public UnsupportedOperationG5Exception ctor() {
        return new UnsupportedOperationG5Exception();
    }

    @Override
    public UnsupportedOperationG5Exception ctorDescription(String description) {
        return new UnsupportedOperationG5Exception(description);
    }

    @Override
    public UnsupportedOperationG5Exception ctorCause(G5AppliedException cause) {
        return new UnsupportedOperationG5Exception(cause);
    }

    @Override
    public UnsupportedOperationG5Exception ctorDescriptionCause(String description, G5AppliedException cause) {
        return new UnsupportedOperationG5Exception(description, cause);
    }
}
