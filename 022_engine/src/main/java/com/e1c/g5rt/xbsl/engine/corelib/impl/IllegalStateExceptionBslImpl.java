/*
 * Implements the four script constructors of the illegal-state exception. Each call produces a new
 * IllegalStateG5Exception from no arguments, a description, a cause, or a description plus cause.
 * A single stateless shared instance handles all of them in any order.
 */
package com.e1c.g5rt.xbsl.engine.corelib.impl;

import com.e1c.g5rt.types.vals.exceptions.G5AppliedException;
import com.e1c.g5rt.types.vals.exceptions.IllegalStateG5Exception;
import com.e1c.g5rt.xbsl.engine.corelib.IIllegalStateExceptionBslInterface;

public final class IllegalStateExceptionBslImpl implements IIllegalStateExceptionBslInterface<IllegalStateG5Exception> {

    public static final IllegalStateExceptionBslImpl INSTANCE = new IllegalStateExceptionBslImpl();

    @Override
    public IllegalStateG5Exception ctor() {
        return new IllegalStateG5Exception();
    }

    @Override
    public IllegalStateG5Exception ctorDescription(String description) {
        return new IllegalStateG5Exception(description);
    }

    @Override
    public IllegalStateG5Exception ctorCause(G5AppliedException cause) {
        return new IllegalStateG5Exception(cause);
    }

    @Override
    public IllegalStateG5Exception ctorDescriptionCause(String description, G5AppliedException cause) {
        return new IllegalStateG5Exception(description, cause);
    }

}
