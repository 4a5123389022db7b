/*
 * Provides the four script constructors of the illegal-format exception. Each returns a fresh
 * IllegalFormatG5Exception built from nothing, a cause, a description, or both. The single
 * stateless shared instance lets callers use the constructors in any order.
 */
package com.e1c.g5rt.xbsl.engine.corelib.impl;

import com.e1c.g5rt.types.vals.exceptions.G5AppliedException;
import com.e1c.g5rt.types.vals.exceptions.IllegalFormatG5Exception;
import com.e1c.g5rt.xbsl.engine.corelib.IIllegalFormatExceptionBslInterface;

public final class IllegalFormatExceptionBslImpl implements IIllegalFormatExceptionBslInterface<IllegalFormatG5Exception> {

    public static final IllegalFormatExceptionBslImpl INSTANCE = new IllegalFormatExceptionBslImpl();

    @Override
    public IllegalFormatG5Exception ctor() {
        return new IllegalFormatG5Exception();
    }

    @Override
    public IllegalFormatG5Exception ctorCause(G5AppliedException cause) {
        return new IllegalFormatG5Exception(cause);
    }

    @Override
    public IllegalFormatG5Exception ctorDescription(String description) {
        return new IllegalFormatG5Exception(description);
    }

    @Override
    public IllegalFormatG5Exception ctorDescriptionCause(String description, G5AppliedException cause) {
        return new IllegalFormatG5Exception(description, cause);
    }

}
