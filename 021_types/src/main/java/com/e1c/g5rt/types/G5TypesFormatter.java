/*
 * Turns type references and sets of them into display text. A set is put in a stable order, its
 * members are joined with '|', undefined is moved to a trailing '?', and function and conditional
 * members are wrapped in brackets. A single reference is handled in one of three ways: the never
 * and void singletons print fixed terms, resolvable refs format themselves, and other refs pass
 * their spec and type arguments to spec formatting. Spec formatting drops trailing arguments that
 * equal their defaults, writes named arguments, and prints function specs as "(args)->result". The
 * coder function names each spec, and the unambiguous variants build one that shortens names only
 * when lookup finds no clash.
 */
package com.e1c.g5rt.types;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.base.FuncG5Type;
import com.e1c.g5rt.types.base.NeverG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.base.VoidG5Type;
import com.e1c.g5rt.types.serv.ITypeSpecByNameProvider;
import com.e1c.g5rt.types.utils.INamespaceContext;
import com.e1c.g5rt.types.utils.Name;
import com.e1c.g5rt.types.utils.NameLookup;
import com.e1c.g5rt.types.utils.NamespaceUtils;
import com.e1c.g5rt.types.utils.QName;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.utils.common.collections.Pair;
import com.google.common.collect.ImmutableSortedSet;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import java8.util.function.Function;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

final public class G5TypesFormatter {

    /**
     * Sorts function types last and type variables or simple types first, then compares English
     * signatures. For example, {a function, T, A<B>} orders as T, A<B>, then the function.
     */
    static final Comparator<IG5TypeRef> BY_NAME_COMPARATOR = (ref1, ref2) -> {
        if (ref1 == ref2) {
            return 0;
        }

        final boolean isFunc1 = ref1 instanceof IG5TypeSpecRef
                && ((IG5TypeSpecRef) ref1).getSpec() instanceof FuncG5Type;
        final boolean isFunc2 = ref2 instanceof IG5TypeSpecRef
                && ((IG5TypeSpecRef) ref2).getSpec() instanceof FuncG5Type;

        if (isFunc1 && !isFunc2) {
            return 1;
        }
        if (!isFunc1 && isFunc2) {
            return -1;
        }

        final boolean isSimple1 = ref1 instanceof G5TypeVariable || ref1 instanceof G5SimpleType;
        final boolean isSimple2 = ref2 instanceof G5TypeVariable || ref2 instanceof G5SimpleType;
        if (isSimple1 && !isSimple2) {
            return -1;
        }
        if (!isSimple1 && isSimple2) {
            return 1;
        }

        return ref1.getSignature(LangAlias.English).compareTo(ref2.getSignature(LangAlias.English));
    };

    public static String format(
            Collection<? extends IG5TypeRef> refs,
            Function<G5TypeSpec, String> coder,
            LangAlias alias,
            List<IGenericSpec> genericContext) {
        // The public set formatter always adds spaces and honours named arguments.
        return format(refs, coder, alias, true, false, genericContext);
    }

    static String format(
            Collection<? extends IG5TypeRef> refs,
            Function<G5TypeSpec, String> coder,
            LangAlias alias,
            boolean addSpaces,
            boolean ignoreNamed,
            List<IGenericSpec> genericContext) {
        final StringBuilder sb = new StringBuilder();
        // Passing true sorts any collection that is not already a G5TypeSet.
        final Collection<? extends IG5TypeRef> stable = toStableOrder(true, refs);
        appendRefsSet(sb, stable, coder, alias, addSpaces, ignoreNamed, genericContext);
        return sb.toString();
    }

    public static String formatUnambiguous(IG5TypeRef ref, LangAlias alias, INamespaceContext context,
            ITypeSpecByNameProvider provider, List<IGenericSpec> genericContext) {
        final Function<G5TypeSpec, String> coder = getUnambiguousCoder(alias, context, provider, null);
        // Only the text is returned; the std flag from the pair is dropped.
        return format(ref, coder, alias, true, false, genericContext).getFirst();
    }

    public static String formatUnambiguous(IG5Type type, LangAlias alias, INamespaceContext context,
            ITypeSpecByNameProvider provider) {
        return formatUnambiguous(type, alias, context, provider, Collections.emptyList());
    }

    public static String formatUnambiguous(Collection<? extends IG5TypeRef> refs, LangAlias alias,
            INamespaceContext context, ITypeSpecByNameProvider provider, List<IGenericSpec> genericContext) {
        final Function<G5TypeSpec, String> coder = getUnambiguousCoder(alias, context, provider, null);
        return format(refs, coder, alias, true, false, genericContext);
    }

    public static String formatUnambiguous(Collection<? extends IG5Type> types, LangAlias alias,
            INamespaceContext context, ITypeSpecByNameProvider provider) {
        // A null context owner disables the inner-type shortening in the coder.
        return formatUnambiguous(types, alias, context, provider, Collections.emptyList(), null);
    }

    public static String formatUnambiguous(Collection<? extends IG5TypeRef> refs, LangAlias alias,
            INamespaceContext context, ITypeSpecByNameProvider provider,
            List<IGenericSpec> genericContext,
            @Nullable IG5Type contextOwner) {
        final Function<G5TypeSpec, String> coder = getUnambiguousCoder(alias, context, provider, contextOwner);
        return format(refs, coder, alias, true, false, genericContext);
    }

    public static String formatRef(IG5TypeRef ref, Function<G5TypeSpec, String> coder, LangAlias alias,
            List<IGenericSpec> genericContext) {
        return format(ref, coder, alias, true, false, genericContext).getFirst();
    }

    private static Function<G5TypeSpec, String> getUnambiguousCoder(LangAlias alias, INamespaceContext context,
            ITypeSpecByNameProvider provider, @Nullable IG5Type contextOwner) {
        // The coder returns the shortest form that lookup shows to be unambiguous, and otherwise
        // the full qualified name.
        return spec -> {
            final String nameStr = spec.getQNames().getName(alias);

            boolean wasContextCandidate = false;
            if (contextOwner != null) {
                final QNames ownerQNames = contextOwner.getSpec().getQNames();
                if (spec instanceof IG5InnerTypeSpec) {
                    final IG5InnerTypeSpec innerType = (IG5InnerTypeSpec) spec;
                    // An inner type of the context owner prints as its own short name alone.
                    if (ownerQNames.equals(innerType.getOwnerName())) {
                        return innerType.getOwnName().inLang(alias);
                    }
                } else {
                    // For a spec that is not an inner type, this probes for an inner type of the
                    // owner with the same short name. For example, with owner Owner and spec Item,
                    // it looks up "Owner.Item" in the owner's namespace. If such an inner type
                    // exists and is a different spec, the bare name would refer to it, so the
                    // short form is blocked.
                    final QName namePossible = QName.create(
                        ownerQNames.getNamespace().inLang(alias),
                        ownerQNames.getName().inLang(alias) + '.' + nameStr);

                    final G5TypeSpec innerType = provider.findByQName(namePossible);
                    if ((innerType instanceof IG5InnerTypeSpec)
                            && ((IG5InnerTypeSpec) innerType).getOwnName().inLang(alias).equals(nameStr)) {
                        wasContextCandidate = true;
                        if (spec.equals(innerType)) {
                            return ((IG5InnerTypeSpec) innerType).getOwnName().inLang(alias);
                        }
                    }
                }
            }

            final Name name = new Name(nameStr);
            // Candidates are all specs whose name in this alias equals the spec's name.
            final Set<G5TypeSpec> candidates = StreamSupport.stream(provider.findByName(name))
                .filter(candidate -> candidate.getQNames().getName(alias).equals(nameStr))
                .collect(Collectors.toSet());

            final List<G5TypeSpec> unqualified = NameLookup.filter(candidates,
                INamespaceContext.NsAvailability.Unqualified, context);
            // The unqualified name is used only when exactly one candidate is reachable
            // unqualified, that candidate is this spec, and no inner type of the owner shadows it.
            if (unqualified.contains(spec) && (unqualified.size() == 1) && !wasContextCandidate) {
                return NamespaceUtils.quoteName(spec.getQNames().getName(alias), true);
            }
            return spec.getQNames().getFullName(alias);
        };
    }

    private static Pair<String, Boolean> format(IG5TypeRef ref, Function<G5TypeSpec, String> coder,
            LangAlias alias, boolean addSpaces, boolean ignoreNamed, List<IGenericSpec> genericContext) {
        // Never and void are matched by identity with their singletons.
        if (ref == NeverG5Type.INSTANCE) {
            return new Pair<>(NeverG5Type.NEVER_TERM.inLang(alias), false);
        }
        if (ref == VoidG5Type.INSTANCE) {
            return new Pair<>(VoidG5Type.VOID_TERM.inLang(alias), false);
        }
        if (ref instanceof IG5ResolvableTypeRef) {
            return new Pair<>(((IG5ResolvableTypeRef) ref).formatBy(coder, alias, addSpaces, genericContext), false);
        }
        // Remaining refs are IG5Type; a simple type has no arguments, and anything else is read as
        // a G5GenType.
        final G5TypeSpec spec = ((IG5Type) ref).getSpec();
        final List<? extends Set<? extends IG5TypeRef>> args = (ref instanceof G5SimpleType)
                ? Collections.emptyList()
                : ((G5GenType) ref).getTypeArgs();
        return format(spec, false, args, coder, alias, addSpaces, ignoreNamed, genericContext);
    }

    static Pair<String, Boolean> format(G5TypeSpec spec, boolean isParametrized,
            List<? extends Set<? extends IG5TypeRef>> args, Function<G5TypeSpec, String> coder, LangAlias alias,
            boolean addSpaces, boolean ignoreNamed, List<IGenericSpec> genericContext) {
        // The std flag starts from whether the spec is nested in std, and each formatted argument
        // can only clear it.
        boolean isStd = NamespaceUtils.isNestedInStd(spec);
        if (spec instanceof G5SimpleType) {
            return new Pair<>(coder.apply(spec), isStd);
        }
        FuncG5Type func = null;
        if (spec instanceof FuncG5Type) {
            func = (FuncG5Type) spec;
        }

        final G5GenTypeSpec genSpec = (G5GenTypeSpec) spec;
        int lastSkipped = 0;
        // Counts trailing arguments equal to their defaults and stops at the first mismatch. For a
        // spec with parameters K and V defaulting to string, the arguments [number, string] give
        // lastSkipped 1 and print as "Map<number>". Function specs never skip arguments.
        if (func == null) {
            for (int i = genSpec.genParamsCount() - 1;
                 i >= 0 && equalsDefault(genSpec.genParamDefault(i), args.get(i)); --i) {
                lastSkipped++;
            }
        }
        final boolean allSkipped = (lastSkipped == genSpec.genParamsCount());

        final StringBuilder sb = new StringBuilder();
        if (func != null) {
            sb.append('(');
        } else {
            sb.append(coder.apply(spec));
            // When every argument is default, only the bare name is printed, without angle
            // brackets.
            if (!allSkipped) {
                sb.append('<');
            }
        }

        // For a named-only spec, any argument equal to its default is skipped, not just trailing
        // ones, and each kept one prints as "name = arg".
        final boolean named = genSpec.onlyNamedArgs() && !ignoreNamed;
        // For a function spec the last parameter is the return type, written after "->". For
        // example, parameters [a, b, r] print as "(a, b)->r".
        final int to = func != null ? genSpec.genParamsCount() - 1 : genSpec.genParamsCount();
        int added = 0;
        for (int i = 0; i < to - lastSkipped; ++i) {
            if (named && equalsDefault(genSpec.genParamDefault(i), args.get(i))) {
                continue;
            }
            if (added != 0) {
                sb.append(addSpaces ? ", " : ",");
            }

            // Argument sets are ordered according to the caller's isParametrized flag.
            final Collection<? extends IG5TypeRef> stable = toStableOrder(isParametrized, args.get(i));
            if (named) {
                sb.append(genSpec.genParamName(i).inLang(alias))
                        .append(addSpaces ? " = " : "=");
            }

            isStd &= appendRefsSet(sb, stable, coder, alias, addSpaces, ignoreNamed, genericContext);
            added++;
        }

        if (func != null) {
            sb.append(")->");
            final Collection<? extends IG5TypeRef> stable = toStableOrder(isParametrized, args.get(to));
            isStd &= appendRefsSet(sb, stable, coder, alias, addSpaces, ignoreNamed, genericContext);
        } else if (!allSkipped) {
            sb.append('>');
        }

        return new Pair<>(sb.toString(), isStd);
    }

    @SuppressWarnings({"unchecked", "SameParameterValue"})
    private static boolean appendRefsSet(
            StringBuilder sb,
            Collection<? extends IG5TypeRef> refs,
            Function<G5TypeSpec, String> coder,
            LangAlias alias,
            boolean addSpaces,
            boolean ignoreNamed,
            List<IGenericSpec> genericContext) {
        // An empty set prints as the unknown type and leaves the std flag set.
        if (refs.isEmpty()) {
            // Empty set is shown as the unknown type
            sb.append(G5Types.UNKNOWN.inLang(alias));
            return true;
        }

        boolean isStd = true;
        boolean first = true;
        boolean hasUndefined = false;

        final Iterator<? extends IG5TypeRef> iter = refs.iterator();
        while (iter.hasNext()) {
            final IG5TypeRef arg = iter.next();
            // Undefined is omitted from the union when the set has other members and is shown
            // later as a suffix.
            if (arg == UndefinedG5Type.INSTANCE && refs.size() > 1) {
                hasUndefined = true;
                continue;
            }
            if (!first) {
                sb.append('|');
            } else {
                first = false;
            }

            final Pair<String, Boolean> argSign = format(arg, coder, alias, addSpaces, ignoreNamed, genericContext);
            // Once a member is not std, the flag stays false.
            if (isStd) {
                isStd = argSign.getSecond();
            }

            // A function member is bracketed when anything follows it, including the '?' suffix,
            // for example "(()->number)|string". A conditional type is bracketed whenever the set
            // has more than one member.
            boolean needBrackets = (arg instanceof IG5TypeSpecRef)
                    && ((IG5TypeSpecRef) arg).getSpec() instanceof FuncG5Type && (iter.hasNext() || hasUndefined);
            if (!needBrackets) {
                needBrackets = arg instanceof G5ConditionalType && refs.size() != 1;
            }
            if (needBrackets) {
                sb.append('(').append(argSign.getFirst()).append(')');
            } else {
                sb.append(argSign.getFirst());
            }
        }

        if (hasUndefined) {
            // {T, undefined} prints as "T?", while larger sets print as "A|B|?".
            if(refs.size() == 2) {
                sb.append('?');
            } else {
                sb.append("|?");
            }
        }

        return isStd;
    }

    private static Collection<? extends IG5TypeRef> toStableOrder(boolean isParametrized,
            Collection<? extends IG5TypeRef> args) {
        // A G5TypeSet is returned as it is.
        if (args instanceof G5TypeSet) {
            // No need to sort
            return args;
        }

        // Unparameterized arguments are assumed to be IG5Type and are turned into a G5TypeSet.
        if (!isParametrized) {
            return G5TypeSet.typeSet((Collection<? extends IG5Type>) args);
        }

        // One member, or one member plus undefined, needs no sorting.
        if ((args.size() < 2) || ((args.size() == 2) && (args.contains(UndefinedG5Type.INSTANCE)))) {
            return args;
        }

        // Sorted to achieve stable order
        return ImmutableSortedSet.orderedBy(BY_NAME_COMPARATOR).addAll(args).build();
    }

    private static boolean equalsDefault(@Nullable G5TypeSet def, Set<? extends IG5TypeRef> arg) {
        // A null default means the parameter has none, so its argument is never skipped.
        if (def == null) {
            return false;
        }
        return def.equals(arg);
    }

}
