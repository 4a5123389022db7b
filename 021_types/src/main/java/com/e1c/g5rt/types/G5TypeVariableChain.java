/*
 * Represents a type argument reached through another type variable, written as "Parent.Name".
 * Formatting and signatures join the parent's text and the variable's text with a dot. Resolution
 * first resolves the parent. It then picks a generic spec that bounds the parent, taken from the
 * owning generics and from extra bounds in the context. Each resolved parent type is mapped onto
 * that spec's generic base, and the argument named after this chain's variable is read from it.
 * Reparameterization follows the same path against a parameterized type, and an empty answer for
 * any parent member empties the whole result.
 */
package com.e1c.g5rt.types;

import com.e1c.g5rt.utils.common.LangAlias;
import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import java8.util.function.Function;

public final class G5TypeVariableChain implements IG5ResolvableTypeRef {

    /**
     * The parent supplies the types to look into; only the name of var is read for lookups, but
     * the whole variable takes part in equality and hashing.
     */
    private final G5TypeVariable parent;
    private final G5TypeVariable var;

    public static G5TypeVariableChain typeVariableChain(G5TypeVariable parent, String name) {
        return new G5TypeVariableChain(parent, name);
    }

    public static G5TypeVariableChain typeVariableChain(String parent, String name) {
        return new G5TypeVariableChain(G5TypeVariable.typeVariable(parent), name);
    }

    /**
     * The name is wrapped in a G5TypeVariable so that equality and hashing compare variables, not
     * raw strings.
     */
    private G5TypeVariableChain(G5TypeVariable parent, String name) {
        this(parent, G5TypeVariable.typeVariable(name));
    }

    private G5TypeVariableChain(G5TypeVariable parent, G5TypeVariable var) {
        this.var = var;
        this.parent = parent;
    }

    public G5TypeVariable getParent() {
        return parent;
    }

    public String getName() {
        return var.getName();
    }

    @Override
    public String formatBy(Function<G5TypeSpec, String> coder, LangAlias alias, boolean addSpaces,
            List<IGenericSpec> genericContext) {
        // For parent T and variable Item this yields "T.Item". The same coder, spacing flag and
        // generic context are passed to both sides.
        return parent.formatBy(coder, alias, addSpaces, genericContext) + "."
                + var.formatBy(coder, alias, addSpaces, genericContext);
    }

    @Override
    public String getSignature(LangAlias alias) {
        return parent.getSignature(alias) + "." + var.getSignature(alias);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof G5TypeVariableChain)) {
            return false;
        }
        final G5TypeVariableChain that = (G5TypeVariableChain) o;
        // Both parent and variable must match; hashCode below hashes the same two fields, so the
        // two methods stay consistent.
        return parent.equals(that.parent) && var.equals(that.var);
    }

    @Override
    public int hashCode() {
        return Objects.hash(parent, var);
    }

    @Override
    public String toString() {
        // Debug text is always the English signature.
        return getSignature(LangAlias.English);
    }

    @SafeVarargs
    private static <TGen> G5GenTypeSpec getBoundSpec(boolean throwIfNo, G5TypeVariable var,
            Function<TGen, IGenericSpec> specProvider, TGen... generics) {
        // Generics are scanned from last to first, so a later generic that declares the variable
        // takes precedence over an earlier one.
        for (int i = generics.length - 1; i >= 0; --i) {
            final IGenericSpec gen = specProvider.apply(generics[i]);
            final int indx = var.getIndex(gen);
            // An index of -1 means this generic does not declare the variable.
            if (indx == -1) {
                // Value was not found in current generic
                continue;
            }
            final Collection<? extends IG5TypeRef> bounds = gen.genParamBounds(indx).typeBounds;
            final G5GenTypeSpec bound = tryGetParentBound(bounds);
            // throwIfNo decides whether a missing or non-single generic bound is an error or a
            // null result.
            if (bound == null) {
                if (throwIfNo) {
                    throw new IllegalArgumentException("Single generic bound expected for " + var + " in" + gen);
                }
                return null;
            }
            return bound;
        }
        // Reached when no generic declares the variable, including an empty generics array; this
        // throws even when throwIfNo is false.
        throw new IllegalArgumentException("Not resolved variable " + var.getName());
    }

    /**
     * A bound is used only when the set holds exactly one element, and that element is a spec ref
     * whose spec is a G5GenTypeSpec. For example, a bound set {A<X>} yields A's spec, while an
     * empty set, {A, B} or a single non-generic spec yields null.
     */
    static G5GenTypeSpec tryGetParentBound(Collection<? extends IG5TypeRef> bounds) {
        if (bounds.size() != 1) {
            return null;
        }
        final IG5TypeRef bound = Iterables.getOnlyElement(bounds);
        if (bound instanceof IG5TypeSpecRef && ((IG5TypeSpecRef) bound).getSpec() instanceof G5GenTypeSpec) {
            return (G5GenTypeSpec) ((IG5TypeSpecRef) bound).getSpec();
        }
        return null;
    }

    @Override
    public Set<? extends IG5Type> resolveBy(IGeneric.G5TypeResolveContext context) {
        final Set<? extends IG5Type> parentResolved = parent.resolveBy(context);
        // If the parent resolves to nothing, the chain cannot resolve either.
        if (parentResolved.isEmpty()) {
            return G5TypeSet.emptyTypeSet();
        }

        // These are extra bounds that the context records for the parent variable, on top of its
        // declared bound.
        final Collection<G5TypeSet> additionalBounds = context.additionalBounds.get(parent);
        final List<G5GenTypeSpec> bounds = new ArrayList<>(1 + additionalBounds.size());

        // The owner's declared bound is added first and the extra bounds after it. Because
        // getGenBaseWithBoundWithPriority scans from the end, extra bounds outrank the declared
        // one, and later extra bounds outrank earlier ones.
        final G5GenTypeSpec boundFromOwner = getBoundSpec(false, parent, IGeneric::getSpec, context.generics);
        if (boundFromOwner != null) {
            bounds.add(boundFromOwner);
        }

        for (G5TypeSet additionalBound : additionalBounds) {
            final G5GenTypeSpec bound = tryGetParentBound(additionalBound);
            if (bound != null) {
                bounds.add(bound);
            }
        }

        final G5TypeSet.G5TypeSetBuilder result = G5TypeSet.builder();
        // The result is the union of the named argument over every resolved parent type.
        for (IG5Type p : parentResolved) {
            final G5GenType genBase = getGenBaseWithBoundWithPriority(p, bounds);
            final Set<? extends IG5Type> resolved = genBase.typeArg(getName());
            // If any single parent type yields no argument, the whole chain resolves to the empty
            // set rather than a partial union.
            if (resolved.isEmpty()) {
                return G5TypeSet.emptyTypeSet();
            }
            result.addAll(resolved);
        }

        return result.build();
    }

    /**
     * Static bound.
     * <pre>{@code
     *     interface I1<out T: number> { }
     *     interface I2<out T1 extends number> {
     *         m<T2 extends T1>();
     *     }
     *
     *     let v: G.T2;
     *     const c1 : I1<v>;
     * }</pre>
     * <p>
     * Type parameter v of I1 is of type T2 extends T1. It can be fixed to minimal T1 param or up to I2 with them I1.
     * <p>
     * User bounds.
     * <pre>{@code
     *     function m<S extends string, T extends number>(
     *           a: I1<S>,
     *           b: I1<S> & I2<S>,
     *           c: I1<T> & I2<S>
     *     ): T;
     *
     *     let v = res.m("",  new R<string>(),  new R<number>());
     * }</pre>
     */
    static final class BoundException extends RuntimeException {
    }

    /**
     * Tries the bounds from highest priority to lowest and returns the first generic base that p
     * has. It throws BoundException when none match, which also covers an empty bounds list.
     */
    private G5GenType getGenBaseWithBoundWithPriority(IG5Type p, List<G5GenTypeSpec> bounds) {
        for (int i = bounds.size() - 1; i >= 0; --i) {
            final G5GenType genBase = p.getGenericBase(bounds.get(i));
            if (genBase != null) {
                return genBase;
            }
        }
        throw new BoundException();
    }

    @Override
    public Set<? extends IG5TypeRef> reparameterizeBy(G5ParameterizedType type) {
        final Set<? extends IG5TypeRef> parentRep = parent.reparameterizeBy(type);
        if (parentRep.isEmpty()) {
            return G5TypeSet.emptyTypeSet();
        }
        // Here a missing bound is an error, because throwIfNo is true.
        final G5GenTypeSpec bound = getBoundSpec(true, parent, spec -> spec, type.getSpec());
        final Set<IG5TypeRef> result = new HashSet<>();
        for (IG5TypeRef tr : parentRep) {
            // A generic type is mapped onto the bound's base, and the named argument is read from
            // it.
            if (tr instanceof G5GenType) {
                final Set<? extends IG5Type> resolved = ((G5GenType) tr).getGenericBase(bound).typeArg(getName());
                if (resolved.isEmpty()) {
                    return G5TypeSet.emptyTypeSet();
                }
                result.addAll(resolved);
                continue;
            }

            // When the parent is still a variable after reparameterization, a new chain is built.
            // For example, a parent that becomes U turns into U.Name.
            if (tr instanceof G5TypeVariable) {
                result.add(typeVariableChain((G5TypeVariable) tr, getName()));
                continue;
            }

            if (tr instanceof G5ParameterizedType) {
                // The base with the bound's spec is either still parameterized, in which case the
                // named parameter is read, or is treated as a G5GenType, in which case the named
                // argument is read.
                final IG5TypeSpecRef base = ((G5ParameterizedType) tr).getBaseWithSpec(bound);

                final Set<? extends IG5TypeRef> resolved;
                if (base instanceof G5ParameterizedType) {
                    resolved = ((G5ParameterizedType) base).typeParam(getName());
                } else {
                    resolved = ((G5GenType) base).typeArg(getName());
                }

                if (resolved.isEmpty()) {
                    return G5TypeSet.emptyTypeSet();
                }
                result.addAll(resolved);
                continue;
            }

            // Any other reference kind for the reparameterized parent is rejected.
            throw new IllegalStateException("parameterized=" + type + " ref=" + this + " parent=" + tr);
        }
        return result;
    }

}
