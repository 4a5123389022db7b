package com.e1c.g5rt.types;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.utils.common.LangAlias;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * A generic type spec, which creates concrete G5GenType instances for given argument sets.
 */
public abstract class G5GenTypeSpec extends G5TypeSpec implements IGenericSpec {

    // Computed lazily in synchronized section
    private final Supplier<Set<? extends IG5TypeSpecRef>> baseSpecs =
            Suppliers.memoize(this::getBaseSpecsInt);

    /**
     * <p>Create g5type for given spec with given type arguments.
     * Additional checks (type parameter bounds) performed.</p>
     *
     * @param typeArgs type arguments
     * @return new {@link G5GenType} of this spec and passed type arguments
     * @see #specialize(List)
     */
    @SafeVarargs
    public final G5GenType specialize(Set<? extends IG5Type>... typeArgs) {
        return doSpecialize(this, typeArgs);
    }

    /**
     * <p>Same as {@link #specialize(Set[])}</p>
     *
     * @param typeArgs type arguments
     * @return new {@link G5GenType} of this spec and passed type arguments
     * @see #specialize(Set[])
     */
    public G5GenType specialize(List<? extends Set<? extends IG5Type>> typeArgs) {
        return doSpecialize(this, typeArgs);
    }

    protected G5GenType doSpecialize(G5GenTypeSpec typeSpec, Set<? extends IG5Type>... typeArgs) {
        return G5GenType.genType(typeSpec, Arrays.asList(typeArgs));
    }

    protected G5GenType doSpecialize(G5GenTypeSpec typeSpec, List<? extends Set<? extends IG5Type>> typeArgs) {
        return G5GenType.genType(typeSpec, typeArgs);
    }

    public boolean onlyNamedArgs() {
        return false;
    }

    @Override
    public final Set<? extends IG5TypeSpecRef> getBaseSpecs() {
        return baseSpecs.get();
    }

    /**
     * By default the only base is Object. Subclasses override this to declare other bases.
     */
    protected Set<? extends IG5TypeSpecRef> getBaseSpecsInt() {
        return ObjectG5Type.typeSet();
    }

    @Override
    public final String getSignature(LangAlias alias) {
        // The spec's own signature is its parameterization by its own parameter names.
        return G5ParameterizedType.asParameterized(this).getSignature(alias);
    }

    @Override
    public final String toString() {
        return getSignature(LangAlias.English);
    }

    /**
     * Walks the declared bases to find the one whose hierarchy contains spec, and returns it with
     * this spec's arguments substituted. Returns null if no base contains spec.
     */
    @Override
    @Nullable
    public IG5TypeSpecRef getGenericBase(G5GenTypeSpec spec) {
        for (IG5TypeSpecRef superSpecRef : getBaseSpecs()) {
            if (superSpecRef.getSpec().hasBaseWithSpec(spec)) {
                if (superSpecRef instanceof G5ParameterizedType) {
                    G5ParameterizedType parameterized = (G5ParameterizedType)superSpecRef;
                    return parameterized.getBaseWithSpec(spec);
                } else {
                    IG5Type type = (IG5Type) superSpecRef;
                    return type.getGenericBase(spec);
                }
            }
        }
        return null;
    }
}
