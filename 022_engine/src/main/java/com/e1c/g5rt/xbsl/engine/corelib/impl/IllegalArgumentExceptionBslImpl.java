/*
 * Supplies the four script constructors of the illegal-argument exception: none, description,
 * cause, or description with cause. Each creates a new IllegalArgumentG5Exception from its
 * arguments. One stateless shared instance serves every caller, so the calls need no particular
 * order.
 */
package com.e1c.g5rt.xbsl.engine.corelib.impl;

import com.e1c.g5rt.types.vals.exceptions.G5AppliedException;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.xbsl.engine.corelib.IIllegalArgumentExceptionBslInterface;

public final class IllegalArgumentExceptionBslImpl implements IIllegalArgumentExceptionBslInterface<IllegalArgumentG5Exception> {

    public static final IllegalArgumentExceptionBslImpl INSTANCE = new IllegalArgumentExceptionBslImpl();

    @Override
    public IllegalArgumentG5Exception ctor() {
        return new IllegalArgumentG5Exception();
    }

    @Override
    public IllegalArgumentG5Exception ctorDescription(String description) {
        return new IllegalArgumentG5Exception(description);
    }

    @Override
    public IllegalArgumentG5Exception ctorCause(G5AppliedException cause) {
        return new IllegalArgumentG5Exception(cause);
    }

    @Override
    public IllegalArgumentG5Exception ctorDescriptionCause(String description, G5AppliedException cause) {
        return new IllegalArgumentG5Exception(description, cause);
    }

}
