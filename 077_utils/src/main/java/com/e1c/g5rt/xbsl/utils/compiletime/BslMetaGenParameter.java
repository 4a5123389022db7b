/*
 * Pairs the name term of a generic parameter with its bounds. The two static genParam factories
 * are the only way to create one, and both pass through the private constructor, which runs
 * G5Preconditions.checkArgumentNotNull on the bound and the name.
 */
package com.e1c.g5rt.xbsl.utils.compiletime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.IGenericSpec;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.common.Term;

public final class BslMetaGenParameter {

    private final IGenericSpec.GenBounds bound;
    private final Term name;

    private BslMetaGenParameter(Term name, IGenericSpec.GenBounds bound) {
        G5Preconditions.checkArgumentNotNull(bound);
        G5Preconditions.checkArgumentNotNull(name);
        this.bound = bound;
        this.name = name;
    }

    /**
     * Builds the name term from nameEn and nameRu, then goes through the same constructor checks
     * as the Term overload.
     */
    public static BslMetaGenParameter genParam(String nameEn, String nameRu, IGenericSpec.GenBounds bound) {
        final Term name = Term.term(nameEn, nameRu);
        return new BslMetaGenParameter(name, bound);
    }

    public static BslMetaGenParameter genParam(Term name, IGenericSpec.GenBounds bound) {
        return new BslMetaGenParameter(name, bound);
    }

    public IGenericSpec.GenBounds getBound() {
        return bound;
    }

    @Nullable
    public Term getName() {
        return name;
    }
}
