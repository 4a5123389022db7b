/*
 * Models a conditional type reference of the form "ref is condition ? ifTrue : ifFalse", where
 * each of the four parts is a set of type references. resolveBy resolves the parts against a
 * generic context and returns one branch, chosen by whether the resolved condition can hold the
 * resolved ref. reparameterizeBy pushes the parts through a parameterized type and collapses to
 * one branch whenever the substituted sets already decide it; otherwise it returns a new
 * conditional built from the substituted parts. formatBy renders the same four parts as text in
 * the chosen language. Equality and hashing cover all four sets, and the instance keeps the sets
 * it is given without copying them.
 */
package com.e1c.g5rt.types;

import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.utils.common.collections.Pair;
import com.google.common.collect.Sets;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import java8.util.function.Function;

public final class G5ConditionalType
        implements IG5ResolvableTypeRef {

    public static G5ConditionalType conditionalType(Set<? extends IG5TypeRef> typeRef,
                                                    Set<? extends IG5TypeRef> condition,
                                                    Set<? extends IG5TypeRef> ifTrue,
                                                    Set<? extends IG5TypeRef> ifFalse) {
        return new G5ConditionalType(typeRef, condition, ifTrue, ifFalse);
    }

    /**
     * Convenience factory that wraps each single reference in its own singleton set, so the result
     * behaves like the set-based form with one element per part.
     */
    public static G5ConditionalType conditionalType(IG5TypeRef typeRef,
                                                    IG5TypeRef condition,
                                                    IG5TypeRef ifTrue,
                                                    IG5TypeRef ifFalse) {
        return new G5ConditionalType(Collections.singleton(typeRef),
                                     Collections.singleton(condition),
                                     Collections.singleton(ifTrue),
                                     Collections.singleton(ifFalse));
    }

    /**
     * These are the separators used by formatBy. With the English alias, a ref T, a condition
     * Number and branches A and B render as "T is Number ? A : B".
     */
    public static final String CONDITIONAL_IS_RU = " это ";
    public static final String CONDITIONAL_IS_EN = " is ";
    public static final String CONDITIONAL_VARIANTS_DELIM = " : ";
    private final Set<? extends IG5TypeRef> typeRef;
    private final Set<? extends IG5TypeRef> condition;
    private final Set<? extends IG5TypeRef> ifTrue;
    private final Set<? extends IG5TypeRef> ifFalse;

    public G5ConditionalType(Set<? extends IG5TypeRef> typeRef,
                             Set<? extends IG5TypeRef> condition,
                             Set<? extends IG5TypeRef> ifTrue,
                             Set<? extends IG5TypeRef> ifFalse) {
        this.typeRef = typeRef;
        this.condition = condition;
        this.ifTrue = ifTrue;
        this.ifFalse = ifFalse;
    }

    public Set<? extends IG5TypeRef> typeRef() {
        return typeRef;
    }

    public Set<? extends IG5TypeRef> condition() {
        return condition;
    }

    public Set<? extends IG5TypeRef> ifTrue() {
        return ifTrue;
    }

    public Set<? extends IG5TypeRef> ifFalse() {
        return ifFalse;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof G5ConditionalType)) {
            return false;
        }
        G5ConditionalType that = (G5ConditionalType) o;
        return typeRef.equals(that.typeRef) && condition.equals(that.condition)
               && ifTrue.equals(that.ifTrue)
               && ifFalse.equals(that.ifFalse);
    }

    @Override
    public int hashCode() {
        return Objects.hash(typeRef, condition, ifTrue, ifFalse);
    }

    @Override
    public String toString() {
        return getSignature(LangAlias.DEFAULT);
    }

    @Override
    public G5TypeSet resolveBy(IGeneric.G5TypeResolveContext context) {
        // If the ref resolves to nothing, neither branch applies, and the result is the empty type
        // set rather than ifFalse.
        Set<? extends IG5Type> refResolved = IGeneric.resolve(typeRef, context);
        if (refResolved.isEmpty()) {
            return G5TypeSet.emptyTypeSet();
        }
        G5TypeSet conditionResolved = IGeneric.resolve(condition, context);
        if (IG5Type.canHoldValue(conditionResolved, refResolved)) {
            // When the ref is exactly one type variable, that variable is bound to the resolved
            // condition before the true branch is resolved. ifTrue therefore sees the variable
            // narrowed to the condition.
            if (typeRef.size() == 1 && typeRef.iterator().next() instanceof G5TypeVariable) {
                context = context.addBound((G5TypeVariable) typeRef.iterator().next(),
                                           conditionResolved);
            }
            return IGeneric.resolve(ifTrue, context);
        }
        return IGeneric.resolve(ifFalse, context);
    }

    @Override
    public Set<? extends IG5TypeRef> reparameterizeBy(G5ParameterizedType type) {
        // Several rules apply in order. An empty substituted ref gives ifFalse. An empty
        // condition, or a condition that contains every ref entry, gives ifTrue.
        Set<? extends IG5TypeRef> refRep = type.reparameterize(this.typeRef);
        if (refRep.isEmpty()) {
            return type.reparameterize(ifFalse);
        }
        Set<? extends IG5TypeRef> conditionRep = type.reparameterize(this.condition);
        if (conditionRep.isEmpty() || conditionRep.containsAll(refRep)) {
            return type.reparameterize(ifTrue);
        }
        // Entries already present in the condition are settled, so only the remaining ref entries
        // are tested. For example, with a ref of {A, B} and a condition of {A}, only {B} goes on
        // to the type check.
        refRep = Sets.difference(refRep, conditionRep);
        Pair<G5TypeSet, Boolean> refTypes = extractTypes(refRep);
        Pair<G5TypeSet, Boolean> conditionTypes = extractTypes(conditionRep);
        // Without at least one concrete type on each side there is nothing to compare, so the
        // conditional is kept with substituted parts.
        if (conditionTypes.getFirst().isEmpty() || refTypes.getFirst().isEmpty()) {
            return Collections.singleton(conditionalType(refRep,
                                                         conditionRep,
                                                         type.reparameterize(ifTrue),
                                                         type.reparameterize(ifFalse)));
        }
        // The check is only conclusive when the ref holds no unresolved references. A failed check
        // leads to ifFalse only when the condition is also fully concrete; if it is not, the
        // conditional is kept.
        if (!refTypes.getSecond()) {
            boolean canHold = IG5Type.canHoldValue(conditionTypes.getFirst(), refTypes.getFirst());
            if (canHold) {
                return type.reparameterize(ifTrue);
            } else {
                if (!conditionTypes.getSecond()) {
                    return type.reparameterize(ifFalse);
                }
            }
        }
        return Collections.singleton(conditionalType(refRep,
                                                     conditionRep,
                                                     type.reparameterize(ifTrue),
                                                     type.reparameterize(ifFalse)));
    }

    @Override
    public String formatBy(Function<G5TypeSpec, String> coder,
                           LangAlias alias,
                           boolean addSpaces,
                           List<IGenericSpec> genericContext) {
        // Only the Russian alias uses the Russian separator; every other alias gets the English
        // one.
        return G5TypesFormatter.format(typeRef, coder, alias, genericContext)
               + (alias == LangAlias.Russian ? CONDITIONAL_IS_RU : CONDITIONAL_IS_EN)
               + G5TypesFormatter.format(condition, coder, alias, genericContext)
               + " ? "
               + G5TypesFormatter.format(ifTrue, coder, alias, genericContext)
               + CONDITIONAL_VARIANTS_DELIM
               + G5TypesFormatter.format(ifFalse, coder, alias, genericContext);
    }

    /**
     * Splits the references into concrete IG5Type entries, which are collected into a type set,
     * and a flag that is true when any entry is not a concrete type. An empty input yields an
     * empty set and false.
     */
    private Pair<G5TypeSet, Boolean> extractTypes(Set<? extends IG5TypeRef> refs) {
        G5TypeSet.G5TypeSetBuilder result = G5TypeSet.builder();
        boolean wasRefs = false;
        for (IG5TypeRef ref : refs) {
            if (ref instanceof IG5Type) {
                result.add((IG5Type) ref);
            } else {
                wasRefs = true;
            }
        }
        return new Pair<>(result.build(), wasRefs);
    }
}
