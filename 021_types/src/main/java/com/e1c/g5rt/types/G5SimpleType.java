/*
 * Models a non-generic type that acts as its own spec. Its signature names Void and Never by their
 * fixed terms, and every other type by its full qualified name. Assignability tries the Never and
 * Void rules first, then recurses through the base types, which default to the Object type set.
 * The single-element type set is cached with double-checked locking.
 */
package com.e1c.g5rt.types;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.base.NeverG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.TypeG5Type;
import com.e1c.g5rt.types.base.VoidG5Type;
import com.e1c.g5rt.types.utils.NamespaceUtils;
import com.e1c.g5rt.utils.common.LangAlias;

import java.util.Set;

public abstract class G5SimpleType extends G5TypeSpec implements IG5Type {
    private volatile G5TypeSet typeSetInstance;

    @Override
    public final G5TypeSpec getSpec() {
        return this;
    }

    @Override
    public final String getSignature(LangAlias alias) {
        if (this == VoidG5Type.INSTANCE) {
            return VoidG5Type.VOID_TERM.inLang(alias);
        } else if (this == NeverG5Type.INSTANCE) {
            return NeverG5Type.NEVER_TERM.inLang(alias);
        } else {
            return getQNames().getFullName(alias);
        }
    }

    @Override
    @Nullable
    public G5GenType getGenericBase(G5GenTypeSpec def) {
        return (G5GenType) getBaseWithSpec(def);
    }

    @Override
    public IG5Type getG5Type() {
        return TypeG5Type.of(this);
    }

    @Override
    public final boolean canBeAssignedTo(IG5Type type) {
        // Never is assignable to every type, so this check comes before any other rule.
        if (this == NeverG5Type.INSTANCE) {
            return true;
        }

        if (equals(type) || type == VoidG5Type.INSTANCE) {
            return true;
        }
        // A final target can only be matched by equality, and Void as a source matches only an
        // equal type or a Void target. A Never target accepts nothing but Never itself.
        if (type.getSpec().isFinal() || this == VoidG5Type.INSTANCE || type == NeverG5Type.INSTANCE) {
            return false;
        }
        for (IG5Type superType : getBaseTypes()) {
            if (superType.canBeAssignedTo(type)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Set<? extends IG5Type> getBaseTypes() {
        return ObjectG5Type.typeSet();
    }

    @Override
    public final Set<? extends IG5Type> getBaseSpecs() {
        // Base specs and base types are the same set here, because a simple type is its own spec.
        return getBaseTypes();
    }

    @Override
    public final boolean isStd() {
        return NamespaceUtils.isNestedInStd(getSpec());
    }

    @Override
    public final G5TypeSet asTypeSet() {
        // The volatile field plus the recheck inside the lock make all callers share one instance.
        if (typeSetInstance != null) {
            return typeSetInstance;
        }
        synchronized (this) {
            if (typeSetInstance != null) {
                return typeSetInstance;
            }
            typeSetInstance = new G5TypeSet.G5TypeSetS(this);
            return typeSetInstance;
        }
    }

    @Override
    public String serializeById() {
        return getUniqueId();
    }

    @Override
    public final String toString() {
        return getSignature(LangAlias.English);
    }
}
