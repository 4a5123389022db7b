/*
 * References a generic spec whose arguments are sets of type references, which may still hold type
 * variables, rather than resolved types. All factories pass through the constructor, which
 * requires one set per generic parameter. resolve fills the generic owners from a name-to-type map
 * and then resolves each parameter set, producing a concrete G5GenType through spec.specialize.
 * getBaseWithSpec and getBaseRefs walk the spec's base references and rebuild the parameterized
 * ones with reparameterize, which hands each nested argument reference back to this instance
 * through reparameterizeBy. Equality and hashing combine the spec with the argument list.
 */
package com.e1c.g5rt.types;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.base.NeverG5Type;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.utils.common.Term;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java8.util.function.Function;
import java8.util.stream.Collectors;
import java8.util.stream.RefStreams;

public final class G5ParameterizedType implements IG5TypeSpecRef, IG5ResolvableTypeRef {
    private final G5GenTypeSpec spec;
    private final List<? extends Set<? extends IG5TypeRef>> typeParams;

    /**
     * Each name becomes a singleton set holding a type variable, so names "K" and "V" give [{K},
     * {V}].
     */
    public static G5ParameterizedType parameterized(
            G5GenTypeSpec spec,
            String... typeVars) {
        List<Set<G5TypeVariable>> typeVarsRef =
                RefStreams.of(typeVars)
                    .map(name -> Collections.singleton(G5TypeVariable.typeVariable(name)))
                    .collect(Collectors.toList());
        return new G5ParameterizedType(spec, typeVarsRef);
    }

    /**
     * Each reference is wrapped in its own singleton set, in the order given.
     */
    public static G5ParameterizedType parameterized(
            G5GenTypeSpec spec,
            IG5TypeRef... typeVars) {
        List<Set<IG5TypeRef>> typeVarsRef =
                RefStreams.of(typeVars)
                        .map(Collections::singleton)
                        .collect(Collectors.toList());
        return new G5ParameterizedType(spec, typeVarsRef);
    }

    public static G5ParameterizedType parameterized(
            G5GenTypeSpec spec,
            String typeVar) {
        return new G5ParameterizedType(spec,
                Collections.singletonList(
                        Collections.singleton(
                                G5TypeVariable.typeVariable(typeVar))));
    }

    public static G5ParameterizedType parameterized(
            G5GenTypeSpec spec,
            String typeVar1,
            String typeVar2) {
        ImmutableList<Set<G5TypeVariable>> typeVars = ImmutableList.of(
                Collections.singleton(G5TypeVariable.typeVariable(typeVar1)),
                Collections.singleton(G5TypeVariable.typeVariable(typeVar2)));
        return new G5ParameterizedType(spec, typeVars);
    }

    @SafeVarargs
    public static G5ParameterizedType parameterized(
            G5GenTypeSpec def,
            Set<? extends IG5TypeRef>... typeParams) {
        return new G5ParameterizedType(def, Arrays.asList(typeParams));
    }

    /**
     * Takes sets of any element type. Only the count is checked, in the constructor.
     */
    public static G5ParameterizedType parameterized(
            G5GenTypeSpec def,
            List<? extends Set> typeParams) {
        return new G5ParameterizedType(def, (List) typeParams);
    }

    /**
     * Uses each parameter's English name as its variable, so a spec with parameters T and U maps
     * to [{T}, {U}]. G5GenTypeSpec.getSignature formats this form.
     */
    public static G5ParameterizedType asParameterized(G5GenTypeSpec spec) {
        @SuppressWarnings("unchecked")
        List<Set<G5TypeVariable>> typeVars = new ArrayList<>(spec.genParamsCount());
        for (int i = 0; i < spec.genParamsCount(); i++) {
            typeVars.add(Collections.singleton(G5TypeVariable.typeVariable(spec.genParamName(i).en())));
        }
        return parameterized(spec, typeVars);
    }

    /**
     * Reuses the resolved type's argument sets directly as the argument sets here.
     */
    public static G5ParameterizedType asParameterized(G5GenType type) {
        return parameterized(type.getSpec(), type.getTypeArgs());
    }

    private G5ParameterizedType(
            G5GenTypeSpec spec,
            List<? extends Set<? extends IG5TypeRef>> typeParams) {
        // A count mismatch throws IllegalArgumentException, so typeParam(i) is valid for every
        // parameter index of the spec.
        Preconditions.checkArgument(spec.genParamsCount() == typeParams.size());
        this.spec = spec;
        this.typeParams = typeParams;
    }

    public List<? extends Set<? extends IG5TypeRef>> typeParams() {
        return typeParams;
    }

    public Set<? extends IG5TypeRef> typeParam(int i) {
        return typeParams.get(i);
    }

    /**
     * Returns the first parameter whose name matches in some language, and throws with the name
     * otherwise.
     */
    public Set<? extends IG5TypeRef> typeParam(String name) {
        for (int i = 0; i < typeParams.size(); i++)
            if (spec.genParamName(i).hasValue(name))
                return typeParam(i);
        throw new IllegalArgumentException(name);
    }

    @Override
    public G5GenTypeSpec getSpec() {
        return spec;
    }

    public G5GenType resolve(Map<Term, ? extends IG5TypeSetSource> parametrization, IGenericSpec typeOwner) {
        return resolve(parametrization, new IGenericSpec[] {typeOwner});
    }

    /**
     * Builds one generic instance per owner, then resolves this reference against all of them
     * together.
     */
    public G5GenType resolve(Map<Term, ? extends IG5TypeSetSource> parametrization, IGenericSpec[] typeOwners) {
        IGeneric[] generics = new IGeneric[typeOwners.length];
        for (int i = 0; i < typeOwners.length; i++) {
            IGenericSpec ownerSpec = typeOwners[i];
            List<G5TypeSet> args = new ArrayList<>();
            for (int j = 0; j < ownerSpec.genParamsCount(); j++) {
                // The map is keyed by parameter name, with a fallback to the parameter's default
                // and then to the Never type set. For an owner with T and U and a map holding only
                // T, the result is [map(T), default(U) or Never].
                IG5TypeSetSource arg = parametrization.get(ownerSpec.genParamName(j));
                if (arg == null) {
                    arg = ownerSpec.genParamDefault(j);
                }
                if (arg == null) {
                    arg = NeverG5Type.typeSet();
                }
                args.add(arg.asTypeSet());
            }
            generics[i] = IGeneric.fromSpecAndArgs(ownerSpec, args);
        }
        // resolveBy returns a singleton of the specialized type, so getOnlyElement yields it.
        // getOnlyElement would throw on any other size.
        return (G5GenType)Iterables.getOnlyElement(resolveBy(IGeneric.G5TypeResolveContext.resolveContext(generics)));
    }

    @Override
    @Nullable
    public IG5TypeSpecRef getBaseWithSpec(G5TypeSpec baseSpec) {
        // Asking for this reference's own spec returns this instance unchanged.
        if (spec.equals(baseSpec)) {
            return this;
        }
        for (IG5TypeSpecRef base : spec.getBaseSpecs()) {
            // A concrete base type delegates the search directly, and its result needs no
            // rewriting.
            if (base instanceof IG5Type) {
                IG5Type result = ((IG5Type) base).getBaseWithSpec(baseSpec);
                if (result != null) {
                    return result;
                }
            } else {
                // Any other base is treated as a parameterized reference. A match, direct or found
                // deeper, is rewritten through this instance before it is returned.
                G5ParameterizedType pRef = (G5ParameterizedType) base;
                if (pRef.spec.equals(baseSpec)) {
                    return reparameterize(pRef);
                }
                IG5TypeSpecRef result = pRef.getBaseWithSpec(baseSpec);
                if (result != null) {
                    return reparameterize(result);
                }
            }
        }
        return null;
    }

    public Set<IG5TypeSpecRef> getBaseRefs() {
        Set<? extends IG5TypeSpecRef> base = spec.getBaseSpecs();
        // Equal rebuilt references collapse in the HashSet, so the result can be smaller than the
        // spec's base set.
        Set<IG5TypeSpecRef> result = new HashSet<>(base.size());
        for (IG5TypeSpecRef ref : base) {
            result.add(reparameterize(ref));
        }
        return result;
    }

    /**
     * Concrete types pass through as they are, and parameterized references are rebuilt argument
     * by argument.
     */
    private IG5TypeSpecRef reparameterize(IG5TypeSpecRef ref) {
        if (ref instanceof IG5Type) {
            return ref;
        }
        G5ParameterizedType pRef = (G5ParameterizedType)ref;
        List<Set<? extends IG5TypeRef>> args = new ArrayList<>(pRef.getSpec().genParamsCount());
        for (Collection<? extends IG5TypeRef> param : pRef.typeParams()) {
            args.add(reparameterize(param));
        }
        return parameterized(pRef.spec, args);
    }

    /**
     * An empty collection gives the empty type set, and a G5TypeSet is returned without
     * per-element rewriting. If any element rewrites to an empty set, the whole result is empty,
     * so {A, B} with B rewriting to {} gives {}.
     */
    Set<? extends IG5TypeRef> reparameterize(Collection<? extends IG5TypeRef> refs) {
        if (refs.isEmpty()) return G5TypeSet.emptyTypeSet();

        if (refs instanceof G5TypeSet)
            return (G5TypeSet) refs;

        Set<IG5TypeRef> result = new HashSet<>();
        for (IG5TypeRef ref : refs) {
            Set<? extends IG5TypeRef> res = reparameterize(ref);
            if (res.isEmpty())
                return G5TypeSet.emptyTypeSet();
            result.addAll(res);
        }
        return result;
    }

    @Override
    public Set<? extends IG5Type> resolveBy(IGeneric.G5TypeResolveContext context) {
        // Each parameter set is resolved in the context, and specialize then applies the spec's
        // bound checks.
        List<Set<? extends IG5Type>> paramsTypes = new ArrayList<>(spec.genParamsCount());
        for (int i = 0; i < spec.genParamsCount(); i++) {
            G5TypeSet paramResolved = IGeneric.resolve(typeParam(i), context);
            paramsTypes.add(paramResolved);
        }
        return G5TypeSet.typeSet(spec.specialize(paramsTypes));
    }

    @Override
    public Set<? extends IG5TypeRef> reparameterizeBy(G5ParameterizedType type) {
        // A parameterized reference nested in another's arguments is rebuilt by the enclosing
        // instance and wrapped in a singleton.
        return Collections.singleton(type.reparameterize(this));
    }

    @Override
    public String formatBy(
            Function<G5TypeSpec, String> coder,
            LangAlias alias,
            boolean addSpaces,
            List<IGenericSpec> genericContext
    ) {
        // Formats with the caller's coder, alias and generic context, and keeps only the string
        // part of the pair.
        return G5TypesFormatter.format(
                spec,
                true,
                typeParams,
                coder,
                alias,
                addSpaces,
                false,
                genericContext
        ).getFirst();
    }

    /**
     * Spec references are rebuilt recursively. Any other reference is cast to a resolvable one and
     * decides its own rewrite through reparameterizeBy.
     */
    private Set<? extends IG5TypeRef> reparameterize(IG5TypeRef ref) {
        if (ref instanceof IG5TypeSpecRef) {
            return Collections.singleton(reparameterize((IG5TypeSpecRef) ref));
        } else {
            return ((IG5ResolvableTypeRef) ref).reparameterizeBy(this);
        }
    }

    @Override public String toString() {
        return getSignature(LangAlias.English);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof G5ParameterizedType)) return false;
        G5ParameterizedType that = (G5ParameterizedType) o;
        return
            spec.equals(that.spec) &&
            typeParams.equals(that.typeParams);
    }

    @Override
    public int hashCode() {
        int result = getSpec().hashCode();
        // Combines the spec and the argument list with the usual multiply-by-31 step, matching the
        // fields that equals compares.
        result = 31 * result + typeParams.hashCode();
        return result;
    }
}
