/*
 * Carries per-reference extras: how many trailing parameters a function type leaves out, and the
 * type sets bound to a generic method's type parameters. asGeneric turns those arguments into an
 * IGeneric only for generic compile-time methods. hasUnknown reports whether any argument type set
 * is empty.
 */
package com.e1c.g5rt.xbsl.engine.runtime.func;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.IGeneric;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaMethod;
import com.e1c.g5rt.xbsl.api.IParameterCollection;

import java.util.Collections;
import java.util.List;

public final class RefInfo {
    /**
     * Shared instance that skips nothing and has an empty argument list.
     */
    public static final RefInfo EMPTY = new RefInfo(0);

    public final int skipped;
    public final List<G5TypeSet> args;

    public RefInfo(int skipped, List<G5TypeSet> args) {
        this.skipped = skipped;
        this.args = args;
    }

    public RefInfo(int skipped) {
        this(skipped, Collections.emptyList());
    }

    @Nullable
    IGeneric asGeneric(IParameterCollection pc) {
        if (!(pc instanceof ICompileTimeMetaMethod)) {
            return null;
        }

        ICompileTimeMetaMethod meth = (ICompileTimeMetaMethod) pc;
        // A non-generic method gets null, so callers resolving types must accept a null generic.
        return meth.isGeneric()
            ? IGeneric.fromSpecAndArgs(meth, args)
            : null;
    }

    boolean hasUnknown() {
        return args.contains(G5TypeSet.emptyTypeSet());
    }
}
