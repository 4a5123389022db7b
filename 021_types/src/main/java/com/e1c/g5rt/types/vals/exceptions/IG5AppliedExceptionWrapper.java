/*
 * Contract for turning any throwable into an applied exception, which may yield null, and for
 * filling an exception's stack.
 */
package com.e1c.g5rt.types.vals.exceptions;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;

public interface IG5AppliedExceptionWrapper {

    @Nullable
    G5AppliedException wrapException(Throwable e);

    void fillExceptionStack(@Nonnull G5AppliedException e);

}
