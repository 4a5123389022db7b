/*
 * Models a generic type specialized with one argument set per generic parameter of its spec, where
 * an empty set leaves that slot unconstrained. Equality and hashing rest only on the English
 * signature, which is computed once in the constructor. The genType factory checks the argument
 * count, then the spec's bounds, and only then builds a one-argument or multi-argument subclass.
 * Base types, the Russian signature and the single-element type set are each built lazily with
 * double-checked locking on the instance. Assignability handles Void and Never first, then walks
 * base types when the specs differ, and compares arguments by their variance kind when the specs
 * match.
 */
package com.e1c.g5rt.types;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.base.NeverG5Type;
import com.e1c.g5rt.types.base.TypeG5Type;
import com.e1c.g5rt.types.base.VoidG5Type;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.utils.common.collections.Pair;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableSet;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public abstract class G5GenType implements IG5Type, IGeneric {
    protected final G5GenTypeSpec spec;
    /**
     * Second element of the pair the formatter returns, fixed at construction.
     */
    private final boolean isStd;
    /**
     * Sole key of equals and hashCode, so two instances whose specs and argument sets format to
     * the same English text are equal.
     */
    private final String engSign;

    /**
     * Built on the first asTypeSet call and then reused for later calls.
     */
    private volatile G5TypeSet typeSetInstance;

    // Computed lazily in synchronized section
    private volatile Set<IG5Type> baseTypes = null;

    // Computed lazily in synchronized section
    private volatile String ruSign;

    /**
     * Every parameter gets the empty type set, so a spec with two parameters becomes
     * specialize([{}, {}]). Empty slots are skipped by canBeAssignedTo, so a raw target accepts
     * any source argument there except one that contains Void.
     */
    public static G5GenType makeRaw(G5GenTypeSpec spec) {
        List<Set<? extends IG5Type>> typeArgs = Collections.nCopies(spec.genParamsCount(), G5TypeSet.emptyTypeSet());
        return spec.specialize(typeArgs);
    }

    protected static G5GenType genType(G5GenTypeSpec spec, List<? extends Set<? extends IG5Type>> typeArgs) {
        // A count that differs from the spec's parameter count throws IllegalArgumentException
        // before anything is formatted.
        Preconditions.checkArgument(spec.genParamsCount() == typeArgs.size());

        Pair<String, Boolean> sign = getSignature(spec, typeArgs, LangAlias.English);
        String enSignature = sign.getFirst();

        return genTypeInt(spec, enSignature, sign.getSecond(), typeArgs);
    }

    private static G5GenType genTypeInt(
            G5GenTypeSpec spec,
            String engSign,
            boolean isStd,
            List<? extends Set<? extends IG5Type>> typeArgs) {
        // Bounds are checked before any instance exists, so a failing bound throws and no type is
        // built.
        spec.checkBoundsAndThrow(typeArgs);

        // One argument yields the single-slot subclass, and two or more yield the list-backed one.
        if (typeArgs.size() > 1) {
            return new G5GenTypeM(spec, typeArgs);
        } else {
            return new G5GenTypeS(spec, typeArgs.get(0));
        }
    }

    protected G5GenType(
            G5GenTypeSpec spec,
            List<? extends Set<? extends IG5Type>> typeArgs) {
        this.spec = spec;

        // The signature is formatted from the constructor argument rather than from getTypeArgs,
        // because the subclass fields that getTypeArgs reads are not yet assigned while this super
        // constructor runs.
        Pair<String, Boolean> sign = getSignature(this.spec, typeArgs, LangAlias.English);
        this.engSign = sign.getFirst();
        this.isStd = sign.getSecond();
    }

    /**
     * This runs only after construction, so the subclass's getTypeArgs is safe to call here.
     */
    private String getRuSignature() {
        return getSignature(this.spec, this.getTypeArgs(), LangAlias.Russian).getFirst();
    }

    @Override
    public G5GenTypeSpec getSpec() {
        return spec;
    }

    @Override
    @Nullable
    public G5GenType getGenericBase(G5GenTypeSpec def) {
        // The cast assumes that a base found for a generic spec is a G5GenType, and the result may
        // be null.
        return (G5GenType) getBaseWithSpec(def);
    }

    @Override
    public Set<? extends IG5Type> getBaseTypes() {
        // The volatile field makes a set published by one thread visible to the others. The second
        // null check inside the lock stops two threads from both computing it.
        if (baseTypes == null) {
            synchronized (this) {
                if (baseTypes == null) {
                    baseTypes = computeBaseTypes();
                }
            }
        }
        return baseTypes;
    }

    @Override
    public final Object getDefaultValue() {
        return null;
    }

    @Override
    public final IG5Type getG5Type() {
        return TypeG5Type.of(this);
    }

    @Override
    public final boolean canBeAssignedTo(IG5Type type) {
        // An equal type or a Void target always accepts the source, and a Never target always
        // rejects it.
        if (equals(type) || type == VoidG5Type.INSTANCE) {
            return true;
        }
        if (type == NeverG5Type.INSTANCE) {
            return false;
        }

        // When the specs differ, a final target cannot be reached through any base, so the check
        // stops early. Otherwise it succeeds if any base type is assignable, which recurses up the
        // hierarchy.
        if (!type.getSpec().getUniqueId().equals(spec.getUniqueId())) {
            if (type.getSpec().isFinal()) {
                return false;
            }
            for (IG5Type superType : getBaseTypes()) {
                if (superType.canBeAssignedTo(type)) {
                    return true;
                }
            }
            return false;
        }

        // The unique ids match, so the target is treated as a generic type of the same spec and
        // its arguments are compared slot by slot.
        G5GenType genType = (G5GenType) type;
        for (int i = 0, argCount = getTypeArgCount(); i < argCount; i++) {
            Set<? extends IG5Type> varType = genType.typeArg(i);
            Set<? extends IG5Type> assType = typeArg(i);
            // Void in a source argument only matches Void in the target argument, and the remaining
            // slots are still checked.
            if (assType.contains(VoidG5Type.INSTANCE)) {
                if (!varType.contains(VoidG5Type.INSTANCE)) {
                    return false;
                }
                continue;
            }
            // An empty set on either side means that slot is unconstrained, so the loop moves on
            // to the next one.
            if (varType.isEmpty() || assType.isEmpty()) {
                continue;
            }

            IGenericSpec.GenParamKind kind = spec.genParamKind(i);
            // IN_OUT needs equal sets, or sets that can each hold the other. For example, {A} and
            // {A, B} fail unless A can also hold B.
            if (kind == IGenericSpec.GenParamKind.IN_OUT) {
                if (!varType.equals(assType)) {
                    // May be implicit conversion
                    if (!IG5Type.canHoldValue(varType, assType) ||
                            !IG5Type.canHoldValue(assType, varType)) {
                        return false;
                    }
                }
            } else if (kind == IGenericSpec.GenParamKind.OUT) {
                if (!IG5Type.canHoldValue(varType, assType)) {
                    return false;
                }
            } else if (kind == IGenericSpec.GenParamKind.IN) {
                if (!IG5Type.canHoldValue(assType, varType)) {
                    return false;
                }
            } else {
                throw new IllegalStateException(kind.toString());
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same string that equals compares, which keeps the two methods consistent.
        return engSign.hashCode();
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof G5GenType)) {
            return false;
        }
        G5GenType otherType = (G5GenType) obj;
        return engSign.equals(otherType.engSign);
    }

    @Override
    public final String getSignature(LangAlias alias) {
        // English returns the eager signature, and every other alias returns the lazily built
        // Russian form.
        if (alias == LangAlias.English) {
            return engSign;
        }
        if (ruSign == null) {
            synchronized (this) {
                if (ruSign == null) {
                    ruSign = getRuSignature();
                }
            }
        }
        return ruSign;
    }

    @Override
    public boolean isStd() {
        return isStd;
    }

    @Override
    public G5TypeSet asTypeSet() {
        // Uses the same double-checked pattern as getBaseTypes, so every caller gets one shared
        // instance.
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
    public final String toString() {
        return getSignature(LangAlias.English);
    }

    @Override
    public String serializeById() {
        // Same formatting as getSignature, except that each spec is written by its unique id
        // instead of its qualified name.
        return G5TypesFormatter.format(
                spec,
                false,
                getTypeArgs(),
                G5TypeSpec::getUniqueId,
                LangAlias.English,
                false,
                true,
                Collections.singletonList(spec)
        ).getFirst();
    }

    protected static Pair<String, Boolean> getSignature(
            G5GenTypeSpec spec,
            List<? extends Set<? extends IG5Type>> typeArgs,
            LangAlias alias
    ) {
        // Specs are named by their full qualified name in the given alias. The caller keeps the
        // string and, in the constructor, the boolean as well.
        return
            G5TypesFormatter.format(
                spec,
                false,
                typeArgs,
                sp -> sp.getQNames().getFullName(alias),
                alias,
                false,
                true,
                Collections.singletonList(spec)
            );
    }

    /**
     * Single-parameter variant that stores its one argument set directly.
     */
    private static final class G5GenTypeS extends G5GenType {
        private final Set<? extends IG5Type> typeArg;

        private G5GenTypeS(G5GenTypeSpec spec, Set<? extends IG5Type> typeArg) {
            super(spec, Collections.singletonList(typeArg));
            this.typeArg = typeArg;
        }

        @Override
        public List<? extends Set<? extends IG5Type>> getTypeArgs() {
            // Wraps the stored set in a new singleton list on each call.
            return Collections.singletonList(typeArg);
        }

        @Override
        public int getTypeArgCount() {
            return 1;
        }

        @Override
        public Set<? extends IG5Type> typeArg(int i) {
            if (i != 0)
                throw new IllegalArgumentException();
            return typeArg;
        }

        @Override
        public Set<? extends IG5Type> typeArg(String name) {
            // The name must match parameter 0 in some language, checked through hasValue; any
            // other name throws.
            if (!spec.genParamName(0).hasValue(name))
                throw new IllegalArgumentException(name);
            return typeArg;
        }
    }

    /**
     * Multi-parameter variant that keeps a reference to the caller's list and indexes into it.
     */
    private static final class G5GenTypeM extends G5GenType {
        private final List<? extends Set<? extends IG5Type>> typeArgs;

        private G5GenTypeM(
                G5GenTypeSpec spec,
                List<? extends Set<? extends IG5Type>> typeArgs) {
            super(spec, typeArgs);
            this.typeArgs = typeArgs;
        }

        @Override
        public Set<? extends IG5Type> typeArg(int i) {
            // An index out of range throws from List.get.
            return typeArgs.get(i);
        }

        @Override
        public Set<? extends IG5Type> typeArg(String name) {
            // Returns the first slot whose parameter name matches, and throws if none does.
            for (int i = 0; i < typeArgs.size(); i++)
                if (spec.genParamName(i).hasValue(name))
                    return typeArg(i);
            throw new IllegalArgumentException(name);
        }

        @Override
        public List<? extends Set<? extends IG5Type>> getTypeArgs() {
            return typeArgs;
        }

        @Override
        public int getTypeArgCount() {
            return typeArgs.size();
        }
    }

    private Set<IG5Type> computeBaseTypes() {
        // Each base reference of the spec is resolved in a context built from this instance.
        // ImmutableSet keeps the first of any duplicates and preserves insertion order.
        ImmutableSet.Builder<IG5Type> baseTypes =
                ImmutableSet.builderWithExpectedSize(spec.getBaseSpecs().size());
        for (IG5TypeSpecRef baseDef : spec.getBaseSpecs()) {
            baseTypes.add(
                    IGeneric.resolve(
                            baseDef,
                            IGeneric.G5TypeResolveContext.resolveContext(this)));
        }
        return baseTypes.build();
    }
}
