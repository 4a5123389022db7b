/*
 * Backs the four script constructors of the index-out-of-bounds exception. Every call returns a
 * new IndexOutOfBoundsG5Exception built from no arguments, a description, a cause, or both
 * description and cause. The single shared instance keeps no state, so calls can arrive in any
 * order.
 */
package com.e1c.g5rt.xbsl.engine.corelib.impl;

import com.e1c.g5rt.types.vals.exceptions.G5AppliedException;
import com.e1c.g5rt.types.vals.exceptions.IndexOutOfBoundsG5Exception;
import com.e1c.g5rt.xbsl.engine.corelib.IIndexOutOfBoundsExceptionBslInterface;

public final class IndexOutOfBoundsExceptionBslImpl implements IIndexOutOfBoundsExceptionBslInterface<IndexOutOfBoundsG5Exception> {

    public static final IndexOutOfBoundsExceptionBslImpl INSTANCE = new IndexOutOfBoundsExceptionBslImpl();

    @Override
    public IndexOutOfBoundsG5Exception ctor() {
        return new IndexOutOfBoundsG5Exception();
    }

    @Override
    public IndexOutOfBoundsG5Exception ctorDescription(String description) {
        return new IndexOutOfBoundsG5Exception(description);
    }

    @Override
    public IndexOutOfBoundsG5Exception ctorCause(G5AppliedException cause) {
        return new IndexOutOfBoundsG5Exception(cause);
    }

    @Override
    public IndexOutOfBoundsG5Exception ctorDescriptionCause(String description, G5AppliedException cause) {
        return new IndexOutOfBoundsG5Exception(description, cause);
    }

}
