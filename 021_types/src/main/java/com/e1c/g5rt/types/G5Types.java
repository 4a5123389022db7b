/*
 * Keeps one static registry of the built-in G5 type specs, indexed by unique id and by every
 * language name, and answers lookups by plain name, qualified name or id. The registry is filled
 * once in the static initializer from the fixed INTERNAL_G5TYPES set, merged with the exception
 * types held in the nested BuiltinExceptionsTypes class. It also maps runtime Java values to their
 * G5 type through an ordered chain of canValueBeAssigned checks, and it does type algebra: finding
 * the most specific common supertypes of a collection and compacting type sets. The resolve and
 * deserialize entry points turn signature strings into types. Each pairs a name-to-spec lambda
 * with an anonymous parser builder that resolves arguments, fills defaults and specializes generic
 * specs, and each sends every problem to a TypeResolveErrorsConsumer.
 */
package com.e1c.g5rt.types;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.annotations.GlobalG5Type;
import com.e1c.g5rt.types.annotations.ImplementationG5Type;
import com.e1c.g5rt.types.annotations.InProjectG5Type;
import com.e1c.g5rt.types.annotations.InSubsystemG5Type;
import com.e1c.g5rt.types.annotations.InTypeG5Type;
import com.e1c.g5rt.types.annotations.LocalG5Type;
import com.e1c.g5rt.types.annotations.NamedParametersG5Type;
import com.e1c.g5rt.types.annotations.OverrideG5Type;
import com.e1c.g5rt.types.base.AnnotationG5Type;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.ByteSizeG5Type;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.base.CloseableG5Type;
import com.e1c.g5rt.types.base.ClosedRangeG5Type;
import com.e1c.g5rt.types.base.ComparableG5Type;
import com.e1c.g5rt.types.base.ConstructableG5Type;
import com.e1c.g5rt.types.base.ContextG5Type;
import com.e1c.g5rt.types.base.DateG5Type;
import com.e1c.g5rt.types.base.DateTimeG5Type;
import com.e1c.g5rt.types.base.DurationG5Type;
import com.e1c.g5rt.types.base.EnumG5Type;
import com.e1c.g5rt.types.base.ExceptionG5Type;
import com.e1c.g5rt.types.base.FormattableG5Type;
import com.e1c.g5rt.types.base.FuncG5Type;
import com.e1c.g5rt.types.base.InstantG5Type;
import com.e1c.g5rt.types.base.IterableG5Type;
import com.e1c.g5rt.types.base.KeyAndValueG5Type;
import com.e1c.g5rt.types.base.MatchG5Type;
import com.e1c.g5rt.types.base.NeverG5Type;
import com.e1c.g5rt.types.base.NullG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.PatternG5Type;
import com.e1c.g5rt.types.base.PresentableG5Type;
import com.e1c.g5rt.types.base.RangeG5Type;
import com.e1c.g5rt.types.base.SingletonG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.TimeG5Type;
import com.e1c.g5rt.types.base.TimeZoneG5Type;
import com.e1c.g5rt.types.base.TypeG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.base.UuidG5Type;
import com.e1c.g5rt.types.base.VersionG5Type;
import com.e1c.g5rt.types.base.VoidG5Type;
import com.e1c.g5rt.types.collections.ArrayG5Type;
import com.e1c.g5rt.types.collections.CollectionG5Type;
import com.e1c.g5rt.types.collections.MapG5Type;
import com.e1c.g5rt.types.collections.MutableArrayG5Type;
import com.e1c.g5rt.types.collections.MutableCollectionG5Type;
import com.e1c.g5rt.types.collections.MutableMapG5Type;
import com.e1c.g5rt.types.collections.MutableSetG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.types.collections.ReadableCollectionG5Type;
import com.e1c.g5rt.types.collections.ReadableMapG5Type;
import com.e1c.g5rt.types.collections.ReadableSetG5Type;
import com.e1c.g5rt.types.collections.SequenceG5Type;
import com.e1c.g5rt.types.collections.SetG5Type;
import com.e1c.g5rt.types.enums.DayOfWeekG5Type;
import com.e1c.g5rt.types.enums.EncodingG5Type;
import com.e1c.g5rt.types.enums.MonthG5Type;
import com.e1c.g5rt.types.enums.RoundingModeG5Type;
import com.e1c.g5rt.types.enums.SortingDirectionG5Type;
import com.e1c.g5rt.types.enums.TimeUnitG5Type;
import com.e1c.g5rt.types.enums.WeekOfMonthG5Type;
import com.e1c.g5rt.types.exception.ArithmeticExceptionG5Type;
import com.e1c.g5rt.types.exception.BuiltinExceptionType;
import com.e1c.g5rt.types.exception.CompareExceptionG5Type;
import com.e1c.g5rt.types.exception.DynamicExecutionExceptionG5Type;
import com.e1c.g5rt.types.exception.IllegalArgumentExceptionG5Type;
import com.e1c.g5rt.types.exception.IllegalFormatExceptionG5Type;
import com.e1c.g5rt.types.exception.IllegalRegularExpressionExceptionG5Type;
import com.e1c.g5rt.types.exception.IllegalStateExceptionG5Type;
import com.e1c.g5rt.types.exception.IndexOutOfBoundsExceptionG5Type;
import com.e1c.g5rt.types.exception.ReflectionExceptionG5Type;
import com.e1c.g5rt.types.exception.TypeCheckExceptionG5Type;
import com.e1c.g5rt.types.exception.UnsupportedOperationExceptionG5Type;
import com.e1c.g5rt.types.reflection.BilingualStringG5Type;
import com.e1c.g5rt.types.reflection.BuiltinLanguageVariantG5Type;
import com.e1c.g5rt.types.reflection.FullBilingualNameG5Type;
import com.e1c.g5rt.types.serv.ITypeSpecByIdProvider;
import com.e1c.g5rt.types.serv.ITypeSpecByNameProvider;
import com.e1c.g5rt.types.serv.ITypeSpecByQNameProvider;
import com.e1c.g5rt.types.serv.TypeResolveException;
import com.e1c.g5rt.types.utils.IName;
import com.e1c.g5rt.types.utils.INamespaceContext;
import com.e1c.g5rt.types.utils.INamespaceRegistry;
import com.e1c.g5rt.types.utils.IPName;
import com.e1c.g5rt.types.utils.Name;
import com.e1c.g5rt.types.utils.NameLookup;
import com.e1c.g5rt.types.utils.NamespaceUtils;
import com.e1c.g5rt.types.utils.PQName;
import com.e1c.g5rt.types.utils.QName;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.utils.common.Term;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ImmutableSortedSet;
import com.google.common.collect.Iterables;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

import java8.util.Comparators;
import java8.util.function.BiFunction;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/**
 * Registry of the built-in G5 types: lookup by name or unique id and resolution of type signatures.
 */
public final class G5Types implements ITypeSpecByNameProvider, ITypeSpecByIdProvider {

    /**
     * Only instance, returned by provider(); it carries no state of its own, since every lookup
     * reads the static maps below.
     */
    private static final G5Types INSTANCE = new G5Types();

    /**
     * Bilingual term built with the English form passed first to Term.term.
     */
    public static final Term UNKNOWN = Term.term("unknown", "неизвестно");

    // --------------- MAIN SIMPLE TYPES ----------------- //
    public static final G5TypeSet OBJ_UNDEF = G5TypeSet.typeSetUndef(ObjectG5Type.INSTANCE);

    /**
     * Shortcuts to the singleton instances of the main simple types; the same objects are placed
     * in INTERNAL_G5TYPES, so identity checks against these constants match registry entries.
     */
    public static final ObjectG5Type OBJECT = ObjectG5Type.INSTANCE;
    public static final CloseableG5Type CLOSEABLE = CloseableG5Type.INSTANCE;
    public static final ComparableG5Type COMPARABLE = ComparableG5Type.INSTANCE;

    public static final EnumG5Type ENUMERATION = EnumG5Type.INSTANCE;

    /**
     * Compared by identity (==) in getMostCommonTypes and compactTypesInt, so it must stay the
     * shared singleton.
     */
    public static final UndefinedG5Type UNDEFINED = UndefinedG5Type.INSTANCE;

    public static final UuidG5Type UUID = UuidG5Type.INSTANCE;
    public static final BooleanG5Type BOOLEAN = BooleanG5Type.INSTANCE;
    public static final NumberG5Type NUMBER = NumberG5Type.INSTANCE;
    public static final StringG5Type STRING = StringG5Type.INSTANCE;
    public static final PatternG5Type PATTERN = PatternG5Type.INSTANCE;
    public static final MatchG5Type MATCH = MatchG5Type.INSTANCE;
    /**
     * DATE_TIME is tested before DATE, TIME and INSTANT in tryGetTypeFromObject, so its position
     * in that chain decides values that several of them would accept.
     */
    public static final DateTimeG5Type DATE_TIME = DateTimeG5Type.INSTANCE;
    public static final TypeG5Type TYPE = TypeG5Type.INSTANCE;
    public static final SingletonG5Type SINGLETON = SingletonG5Type.INSTANCE;
    public static final BytesG5Type BYTES = BytesG5Type.INSTANCE;
    public static final KeyAndValueG5Type KEY_AND_VALUE = KeyAndValueG5Type.INSTANCE;
    public static final FormattableG5Type FORMATTABLE = FormattableG5Type.INSTANCE;

    public static final TimeZoneG5Type TIME_ZONE = TimeZoneG5Type.INSTANCE;
    public static final DurationG5Type DURATION = DurationG5Type.INSTANCE;
    public static final DateG5Type DATE = DateG5Type.INSTANCE;
    public static final TimeG5Type TIME = TimeG5Type.INSTANCE;
    public static final InstantG5Type INSTANT = InstantG5Type.INSTANCE;
    public static final SequenceG5Type SEQUENCE = SequenceG5Type.INSTANCE;
    public static final ByteSizeG5Type BYTE_SIZE = ByteSizeG5Type.INSTANCE;
    // ---------------- END OF MAIN SIMPLE TYPEs --------------- //

    public static final G5GenType TYPE_OBJ_UNDEF = TYPE.specialize(G5TypeSet.typeSetUndef(ObjectG5Type.INSTANCE));

    /**
     * Fixed set of non-exception built-in specs. Of the exception types, only ExceptionG5Type is
     * listed here; the static block below adds the specific exception types from the nested
     * holder.
     */
    private static final Set<G5TypeSpec> INTERNAL_G5TYPES = ImmutableSet.<G5TypeSpec>of(
            OBJECT,
            CLOSEABLE,
            COMPARABLE,

            ENUMERATION,

            UNDEFINED,

            UUID,
            BOOLEAN,
            NUMBER,
            STRING,
            PATTERN,
            MATCH,
            TYPE,
            SINGLETON,
            BYTES,
            KEY_AND_VALUE,

            AnnotationG5Type.INSTANCE,
            SortingDirectionG5Type.INSTANCE,

            FORMATTABLE,
            PresentableG5Type.INSTANCE,
            DATE_TIME,
            TIME_ZONE,
            DURATION,
            DATE,
            TIME,
            INSTANT,

            VersionG5Type.INSTANCE,
            ExceptionG5Type.INSTANCE,

            ClosedRangeG5Type.INSTANCE,
            RangeG5Type.INSTANCE,
            IterableG5Type.INSTANCE,

            ReadableCollectionG5Type.INSTANCE,
            MutableCollectionG5Type.INSTANCE,
            CollectionG5Type.INSTANCE,

            ReadableArrayG5Type.INSTANCE,
            MutableArrayG5Type.INSTANCE,
            ArrayG5Type.INSTANCE,

            ReadableSetG5Type.INSTANCE,
            MutableSetG5Type.INSTANCE,
            SetG5Type.INSTANCE,

            ReadableMapG5Type.INSTANCE,
            MutableMapG5Type.INSTANCE,
            MapG5Type.INSTANCE,

            DayOfWeekG5Type.INSTANCE,
            MonthG5Type.INSTANCE,
            WeekOfMonthG5Type.INSTANCE,
            TimeUnitG5Type.INSTANCE,
            ContextG5Type.INSTANCE,
            RoundingModeG5Type.INSTANCE,

            NamedParametersG5Type.INSTANCE,
            ConstructableG5Type.INSTANCE,

            NullG5Type.INSTANCE,

            BilingualStringG5Type.INSTANCE,
            FullBilingualNameG5Type.INSTANCE,
            BuiltinLanguageVariantG5Type.INSTANCE,
            ImplementationG5Type.INSTANCE,

            OverrideG5Type.INSTANCE,
            LocalG5Type.INSTANCE,
            InTypeG5Type.INSTANCE,
            InSubsystemG5Type.INSTANCE,
            InProjectG5Type.INSTANCE,
            GlobalG5Type.INSTANCE,

            EncodingG5Type.INSTANCE,

            SEQUENCE,
            BYTE_SIZE
    );

    /**
     * Immutable union of INTERNAL_G5TYPES and the built-in exception types, published through
     * getAllTypes().
     */
    public static final Set<G5TypeSpec> G5TYPES;

    /**
     * Unique id to spec, filled from G5TYPES and then merged with the nested exception id map.
     */
    private static final Map<String, G5TypeSpec> TYPE_BY_ID;
    /**
     * Bare name string to spec, with one key per LangAlias name of each type; keys carry no
     * namespace, so namespace checks are done by findType(QName).
     */
    private static final Map<String, G5TypeSpec> TYPE_BY_NAME;

    static {
        // A HashSet is used so that ExceptionG5Type, which is present in both sources, is counted
        // once.
        Set<G5TypeSpec> types = new HashSet<G5TypeSpec>();
        types.addAll(INTERNAL_G5TYPES);
        // First use of the nested class here runs its static block, so its maps are complete
        // before they are read at this line and again below.
        types.addAll(BuiltinExceptionsTypes.getAllTypes());

        G5TYPES = ImmutableSet.copyOf(types);

        TYPE_BY_ID = new HashMap<String, G5TypeSpec>(G5TYPES.size());
        // Capacity allows one name key per type for each cached language alias.
        TYPE_BY_NAME = new HashMap<String, G5TypeSpec>(G5TYPES.size() * LangAlias.cachedValues().size());

        for (G5TypeSpec type : G5TYPES) {
            TYPE_BY_ID.put(type.getUniqueId(), type);
            for (LangAlias alias : LangAlias.cachedValues()) {
                // Registers the type's name for this alias; a type gets as many name keys as there
                // are aliases.
                TYPE_BY_NAME.put(type.getQNames().getName(alias), type);
            }
        }

        // The putAll calls run after the loop, so entries from the exception maps take the final
        // value for any key they share with the loop's entries.
        TYPE_BY_ID.putAll(BuiltinExceptionsTypes.ID_TO_TYPE);
        TYPE_BY_NAME.putAll(BuiltinExceptionsTypes.NAME_TO_TYPE);
    }

    /**
     * No instances apart from INSTANCE; everything else is static.
     */
    private G5Types() {
    }

    /**
     * Exposes the registry through the ITypeSpecByNameProvider and ITypeSpecByIdProvider
     * interfaces, for example as the provider passed to resolveBySignature.
     */
    public static G5Types provider() {
        return INSTANCE;
    }

    /**
     * Returns null when neither the main id map nor the exception id map knows the id.
     */
    @Override
    public G5TypeSpec findById(String id) {
        return findTypeByIdentifier(id);
    }

    /**
     * Accepts only names nested in the std namespace whose namespace matches one of the type's
     * qualified names; see findType(QName).
     */
    @Override
    public G5TypeSpec findByQName(QName name) {
        return findType(name);
    }

    /**
     * The result holds at most one spec, because the name maps keep one spec per name string; an
     * unknown name yields an empty list.
     */
    @Override
    public List<G5TypeSpec> findByName(Name name) {
        G5TypeSpec type = findType(name);
        if (type == null) {
            return Collections.emptyList();
        }
        return Collections.singletonList(findType(name));
    }

    public static Set<G5TypeSpec> getAllTypes() {
        return G5TYPES;
    }

    /**
     * The first matching check wins: a value holding its own G5 type reports that type, and the
     * remaining checks run in a fixed order. A value that several checks would accept gets the
     * earliest type in the chain. Anything no check accepts gives null.
     */
    @Nullable
    public static IG5Type tryGetTypeFromObject(Object object) {
        if (object instanceof IG5TypeHolder) {
            return ((IG5TypeHolder) object).getG5Type();
        } else if (isNumber(object)) {
            return NUMBER;
        } else if (isString(object)) {
            return STRING;
        } else if (isUUID(object)) {
            return UUID;
        } else if (isBoolean(object)) {
            return BOOLEAN;
        } else if (isDateTime(object)) {
            return DATE_TIME;
        } else if (isBytes(object)) {
            return BYTES;
        } else if (isByteSize(object)) {
            return BYTE_SIZE;
        } else if (isInstant(object)) {
            return INSTANT;
        } else if (isDate(object)) {
            return DATE;
        } else if (isTime(object)) {
            return TIME;
        } else if (isTimeZone(object)) {
            return TIME_ZONE;
        } else if (isDuration(object)) {
            return DURATION;
        } else if (isBilingualString(object)) {
            return BilingualStringG5Type.INSTANCE;
        } else if (isQualifiedName(object)) {
            return FullBilingualNameG5Type.INSTANCE;
        } else {
            return null;
        }
    }

    /**
     * Same lookup as tryGetTypeFromObject, but a value with no G5 type raises
     * IllegalArgumentException whose message includes the value's string form.
     */
    public static IG5Type getTypeFromObjectOrThrow(Object object) {
        IG5Type type = tryGetTypeFromObject(object);
        if (type != null) {
            return type;
        } else {
            throw new IllegalArgumentException(String.format("No g5 type for value '%s'", object));
        }
    }

    /**
     * Looks up the main id map first and falls back to the exception id map; null when both miss.
     */
    public static G5TypeSpec findTypeByIdentifier(String identifier) {
        G5TypeSpec typeSpec = TYPE_BY_ID.get(identifier);
        if (typeSpec != null) {
            return typeSpec;
        } else {
            return BuiltinExceptionsTypes.findTypeByIdentifier(identifier);
        }
    }

    /**
     * A null name gives null. Otherwise the bare name string is looked up across all language
     * aliases, then in the exception name map.
     */
    @Nullable
    public static G5TypeSpec findType(Name name) {
        if (name == null) {
            return null;
        }

        G5TypeSpec typeSpec = findType(name.getName());
        if (typeSpec != null) {
            return typeSpec;
        } else {
            return BuiltinExceptionsTypes.findType(name);
        }
    }

    /**
     * Names outside the std namespace are rejected at once. A simple-name match in the main map
     * counts only if the type's qualified names include the given namespace; otherwise the result
     * is null, and in that case the exception map is not consulted. The exception map is tried
     * only when the main map has no entry for the simple name.
     */
    @Nullable
    public static G5TypeSpec findType(QName name) {
        if (name == null || !NamespaceUtils.isNestedInStd(name)) {
            return null;
        }

        G5TypeSpec type = findType(name.getName());
        if (type == null) {
            return BuiltinExceptionsTypes.findType(name);
        } else if (type.getQNames().hasNamespace(name.getNamespace())) {
            return type;
        } else {
            return null;
        }
    }

    /**
     * Returns the most specific types that every input shares as a base. Example with simple specs
     * where A and B each extend C and C extends only Object: the candidates are C->{Object},
     * A->{C,Object} and B->{C,Object}, sorted as A, B, C. A and B fail unless every input has them
     * as a base, and C passes. C is added and its bases are skipped, so the result is {C}. An
     * empty input fails the precondition, and UNDEFINED as an input throws
     * IllegalArgumentException.
     */
    public static G5TypeSet getMostCommonTypes(Collection<? extends IG5Type> types, boolean onlyRead) {
        Preconditions.checkArgument(!types.isEmpty());

        // LinkedHashMap keeps first-insertion order; addSpecs inserts ancestors before their
        // descendants, and the stable sort below keeps that order among candidates with equal base
        // counts.
        Map<G5TypeSpec, Set<G5TypeSpec>> candidates = new LinkedHashMap<G5TypeSpec, Set<G5TypeSpec>>();
        for (IG5Type t : types) {
            // An undefined type has no base chain to merge, so it is rejected rather than folded
            // in.
            if (t == UNDEFINED) {
                throw new IllegalArgumentException();
            }

            // Fills candidates with every input spec and all its transitive bases, each mapped to
            // its own base closure.
            addSpecs(t.getSpec(), candidates);
        }

        // candidates with the most base specs come first
        List<Map.Entry<G5TypeSpec, Set<G5TypeSpec>>> candidatesOrdered = StreamSupport
                .stream(candidates.entrySet())
                .sorted(Comparators.comparing(e -> -1 * e.getValue().size()))
                .collect(Collectors.toList());

        G5TypeSet.G5TypeSetBuilder builder = G5TypeSet.builder();
        // Bases of a candidate that has already been accepted; a more specific common type makes
        // its ancestors redundant.
        Set<G5TypeSpec> toSkip = new HashSet<G5TypeSpec>();
        for (Map.Entry<G5TypeSpec, Set<G5TypeSpec>> candidate : candidatesOrdered) {
            // Skips an ancestor of a type already accepted, so that, for example, Object is not
            // added next to C.
            if (toSkip.contains(candidate.getKey())) {
                continue;
            }

            // Null means some input does not inherit the candidate, or its generic arguments
            // cannot be merged.
            IG5Type type = specializeCandidate(candidate.getKey(), types, onlyRead);
            if (type != null) {
                // Only the candidate's bases are skipped, so unrelated common supertypes found
                // later can still be added.
                toSkip.addAll(candidate.getValue());
                builder.add(type);
            }
        }

        G5TypeSet result = builder.build();
        // ObjectG5Type becomes a candidate key only when it is itself an input, so inputs with no
        // other shared base produce an empty builder; the Object type set stands in for that case.
        if (result.isEmpty()) {
            return ObjectG5Type.typeSet();
        } else {
            return result;
        }
    }

    /**
     * Rejects the candidate unless every input has it among its bases. A simple spec is returned
     * as the type itself. For a generic spec, each input's generic base view for that spec is
     * folded with merge, and any failed merge rejects the candidate.
     */
    @Nullable
    private static IG5Type specializeCandidate(G5TypeSpec candidate, Collection<? extends IG5Type> types, boolean onlyRead) {
        for (IG5Type t : types) {
            if (!t.getSpec().hasBaseWithSpec(candidate)) {
                return null;
            }
        }

        // Simple specs are also types, so the spec object itself is the answer.
        if (candidate instanceof G5SimpleType) {
            return (IG5Type) candidate;
        } else {
            G5GenTypeSpec genSpec = (G5GenTypeSpec) candidate;

            // Seeds the fold with the first input's view; the loop then merges it with itself
            // before moving on to the remaining inputs.
            G5GenType mostCommon = types.iterator().next().getGenericBase(genSpec);
            for (IG5Type t : types) {
                G5GenType genBase = t.getGenericBase(genSpec);

                // A null merge aborts the candidate as a whole.
                mostCommon = merge(mostCommon, genBase, onlyRead);
                if (mostCommon == null) {
                    return null;
                }
            }

            return mostCommon;
        }
    }

    /**
     * Joins two specializations of one generic spec. If one is assignable to the other, the wider
     * one is returned. Otherwise arguments are joined slot by slot: equal arguments are kept, and
     * different ones are unioned when onlyRead is set or the parameter is OUT; any other
     * difference yields null. Example: G<{A}> and G<{B}> with an OUT parameter give G<{A,B}>; with
     * an ordinary parameter and onlyRead false they give null.
     */
    @Nullable
    private static G5GenType merge(G5GenType type1, G5GenType type2, boolean onlyRead) {
        // type1 fits into type2, so type2 already covers both.
        if (type1.canBeAssignedTo(type2)) {
            return type2;
        }

        if (type2.canBeAssignedTo(type1)) {
            return type1;
        }

        // Both arguments come from the same spec, so type1's count applies to type2 as well.
        List<Set<? extends IG5Type>> args = new ArrayList<Set<? extends IG5Type>>(type1.getTypeArgCount());
        for (int i = 0; i < type1.getTypeArgCount(); i++) {
            Set<? extends IG5Type> arg1 = type1.typeArg(i);
            Set<? extends IG5Type> arg2 = type2.typeArg(i);

            if (arg1.equals(arg2)) {
                args.add(arg1);
            } else {
                // Widening an argument is accepted only where values are merely read out (OUT
                // parameters), or when the caller declares read-only use.
                if (onlyRead || type1.getSpec().genParamKind(i) == IGenericSpec.GenParamKind.OUT) {
                    // Union of the two argument sets, wrapped as a type set.
                    args.add(G5TypeSet.typeSet(Sets.union(arg1, arg2)));
                } else {
                    return null;
                }
            }
        }

        // Builds the joined type from the per-slot arguments, which are now all settled.
        return type1.getSpec().specialize(args);
    }

    /**
     * Memoized closure of a spec's bases, stored into baseSpecs and also returned. Specs with no
     * bases, or with only Object, map to the shared Object type set. Any other spec maps to the
     * union of its direct bases and their closures. The entry for a spec is stored only after its
     * bases have been stored, which sets the insertion order used by getMostCommonTypes.
     */
    private static Set<G5TypeSpec> addSpecs(G5TypeSpec type, Map<G5TypeSpec, Set<G5TypeSpec>> baseSpecs) {
        // An already computed closure is reused, so a spec that is reached through several paths
        // is expanded only once.
        Set<G5TypeSpec> result = baseSpecs.get(type);
        if (result != null) {
            return result;
        }

        Set<? extends IG5TypeSpecRef> base = type.getBaseSpecs();
        if (base.isEmpty() || (base.size() == 1 && base.iterator().next().equals(ObjectG5Type.INSTANCE))) {
            // Raw cast reuses the shared Object type set; the callers here only read these sets.
            result = (Set<G5TypeSpec>) (Set) ObjectG5Type.typeSet();
            baseSpecs.put(type, result);

            return result;
        }

        // A fresh set per spec, so closures of different specs never alias each other.
        result = new HashSet<G5TypeSpec>();
        for (IG5TypeSpecRef b : base) {
            result.add(b.getSpec());
            result.addAll(addSpecs(b.getSpec(), baseSpecs));
        }

        baseSpecs.put(type, result);
        return result;
    }

    /**
     * Raw name lookup over all aliases, without any namespace check.
     */
    private static G5TypeSpec findType(String name) {
        return TYPE_BY_NAME.get(name);
    }

    /**
     * Each isX predicate delegates to canValueBeAssigned of the matching singleton type.
     */
    public static boolean isUndefined(Object object) {
        return UNDEFINED.canValueBeAssigned(object);
    }

    public static boolean isUUID(Object object) {
        return UUID.canValueBeAssigned(object);
    }

    public static boolean isBoolean(Object object) {
        return BOOLEAN.canValueBeAssigned(object);
    }

    public static boolean isNumber(Object object) {
        return NUMBER.canValueBeAssigned(object);
    }

    public static boolean isString(Object object) {
        return STRING.canValueBeAssigned(object);
    }

    public static boolean isPattern(Object object) {
        return PATTERN.canValueBeAssigned(object);
    }

    public static boolean isMatch(Object object) {
        return MATCH.canValueBeAssigned(object);
    }

    public static boolean isDateTime(Object object) {
        return DATE_TIME.canValueBeAssigned(object);
    }

    /**
     * Unlike the other predicates, this one first maps the value to its G5 type, so a value with
     * no G5 type throws IllegalArgumentException instead of returning false. It then tests whether
     * TYPE is among that type's bases.
     */
    public static boolean isType(Object object) {
        return getTypeFromObjectOrThrow(object).getSpec().hasBaseWithSpec(TYPE);
    }

    public static boolean isBytes(Object object) {
        return BYTES.canValueBeAssigned(object);
    }

    public static boolean isByteSize(Object object) {
        return BYTE_SIZE.canValueBeAssigned(object);
    }

    public static boolean isInstant(Object object) {
        return INSTANT.canValueBeAssigned(object);
    }

    public static boolean isDate(Object object) {
        return DATE.canValueBeAssigned(object);
    }

    public static boolean isTime(Object object) {
        return TIME.canValueBeAssigned(object);
    }

    public static boolean isTimeZone(Object object) {
        return TIME_ZONE.canValueBeAssigned(object);
    }

    public static boolean isDuration(Object object) {
        return DURATION.canValueBeAssigned(object);
    }

    public static boolean isBilingualString(Object object) {
        return BilingualStringG5Type.INSTANCE.canValueBeAssigned(object);
    }

    public static boolean isQualifiedName(Object object) {
        return FullBilingualNameG5Type.INSTANCE.canValueBeAssigned(object);
    }

    /**
     * A G5TypeSet is returned unchanged; any other set goes through compactTypesInt.
     */
    public static Set<IG5Type> compactTypes(Set<IG5Type> types) {
        if (types instanceof G5TypeSet) {
            return types;
        } else {
            return compactTypesInt(types);
        }
    }

    /**
     * Re-expresses refs that are written against oldOwnerType's generic parameters in terms of
     * newOwnerType. An empty collection gives the empty type set. A G5TypeSet, or refs whose old
     * owner is simple and so has no parameters, come back unchanged. Otherwise newOwnerType's view
     * of the old owner as a base decides how: concrete arguments (G5GenType) are resolved against
     * it directly, and a parameterized view rewrites the refs itself.
     */
    public static Collection<? extends IG5TypeRef> reparameterize(G5TypeSpec newOwnerType, G5TypeSpec oldOwnerType,
            Collection<? extends IG5TypeRef> refs) {
        if (refs.isEmpty()) {
            return G5TypeSet.emptyTypeSet();
        }

        if (refs instanceof G5TypeSet) {
            return refs;
        }

        if (oldOwnerType instanceof G5SimpleType) {
            return refs;
        }

        // The old owner is a generic spec at this point, because simple owners returned above.
        IG5TypeSpecRef base = newOwnerType.getGenericBase((G5GenTypeSpec) oldOwnerType);
        if (base instanceof G5GenType) {
            return IGeneric.resolve(refs, IGeneric.G5TypeResolveContext.resolveContext((G5GenType) base));
        } else {
            G5ParameterizedType parameterized = (G5ParameterizedType) base;
            return parameterized.reparameterize(refs);
        }
    }

    /**
     * Reduces a set of alternatives to its widest members, sorted by name. Sets of fewer than two
     * elements pass through unchanged. For larger sets, a type assignable to another member is
     * dropped unless it has unknown params: if A.canBeAssignedTo(B) holds for members A and B,
     * only B remains.
     */
    static Set<IG5Type> compactTypesInt(Set<IG5Type> types) {
        if (types.size() < 2) {
            return types;
        }

        // A pair that includes UNDEFINED skips the assignability pruning. Undefined combined with
        // Never collapses to undefined alone; any other such pair is returned as given.
        if (types.size() == 2 && types.contains(UNDEFINED)) {
            Iterator<IG5Type> iter = types.iterator();
            IG5Type first = iter.next();
            IG5Type second = iter.next();

            IG5Type notUndefined = first == UNDEFINED ? second : first;
            if (notUndefined == NeverG5Type.INSTANCE) {
                return UndefinedG5Type.INSTANCE.asTypeSet();
            } else {
                return types;
            }
        }

        // Builds the result sorted by IG5Type.BY_NAME_COMPARATOR, so equal inputs give the same
        // order regardless of the input set's iteration order.
        ImmutableSortedSet.Builder<IG5Type> builder = ImmutableSortedSet.orderedBy(IG5Type.BY_NAME_COMPARATOR);

        // drop types assignable to another type of the set, unless they have unknown params
        t1:
        for (IG5Type t1 : types) {
            for (IG5Type t2 : types) {
                // Identity comparison skips the type itself; only assignability to a different
                // member counts.
                if (t1 != t2 && t1.canBeAssignedTo(t2)) {
                    // Types with unknown params are kept even when assignable, because an unknown
                    // parameter may still differ from the wider type.
                    if (!IG5Type.hasUnknownParams(t1)) {
                        continue t1;
                    }
                }
            }

            // Reached only when no other member absorbed t1.
            builder.add(t1);
        }

        return builder.build();
    }

    /**
     * Same as the five-argument form with no context owner for the name filtering.
     */
    static IG5Type resolveBySignature(String signature, ITypeSpecByNameProvider provider, INamespaceRegistry nsRegistry,
            INamespaceContext nsContext) {
        return resolveBySignature(signature, provider, nsRegistry, nsContext, null);
    }

    /**
     * Resolves a single type from a signature, looking names up in the namespace context; errors
     * are thrown through the THROWING consumer that deserialize uses.
     */
    static IG5Type resolveBySignature(String signature, ITypeSpecByNameProvider provider, INamespaceRegistry nsRegistry,
            INamespaceContext nsContext, @Nullable G5TypeSpec contextOwner) {
        BiFunction<NamespaceUtils.NameParts, G5TypeNameParserInt.TypeBuilder, G5TypeSpec> deserializer =
                deserializerByNameInContext(signature, provider, nsRegistry, nsContext, contextOwner);

        return deserialize(signature, deserializer, true);
    }

    /**
     * Set form without a context owner; typeContext lets names of its generic parameters resolve
     * as type variables.
     */
    static G5TypeSet resolveSetBySignature(String signature, ITypeSpecByNameProvider provider,
            INamespaceRegistry nsRegistry, INamespaceContext nsContext, IGeneric typeContext,
            TypeResolveErrorsConsumer onError) {
        return resolveSetBySignature(signature, provider, nsRegistry, nsContext, typeContext, null, onError);
    }

    /**
     * Resolves a compound signature into a type set; the caller's onError decides whether problems
     * throw, are collected or are ignored.
     */
    static G5TypeSet resolveSetBySignature(String signature, ITypeSpecByNameProvider provider,
            INamespaceRegistry nsRegistry, INamespaceContext nsContext, IGeneric typeContext,
            @Nullable G5TypeSpec contextOwner, TypeResolveErrorsConsumer onError) {
        BiFunction<NamespaceUtils.NameParts, G5TypeNameParserInt.TypeBuilder, G5TypeSpec> deserializer =
                deserializerByNameInContext(signature, provider, nsRegistry, nsContext, contextOwner);

        return deserializeSet(signature, deserializer, typeContext, onError, true);
    }

    /**
     * Every name must be prefix-qualified, because deserializerByName reports bare names as syntax
     * errors; problems throw.
     */
    static IG5Type deserializeByName(String serialized, ITypeSpecByQNameProvider provider) {
        BiFunction<NamespaceUtils.NameParts, G5TypeNameParserInt.TypeBuilder, G5TypeSpec> deserializer = deserializerByName(serialized, provider);
        return deserialize(serialized, deserializer, true);
    }

    /**
     * Set form of deserializeByName, with no type context and throwing on any problem.
     */
    static G5TypeSet deserializeSetByName(String serialized, ITypeSpecByQNameProvider provider) {
        BiFunction<NamespaceUtils.NameParts, G5TypeNameParserInt.TypeBuilder, G5TypeSpec> deserializer = deserializerByName(serialized, provider);
        return deserializeSet(serialized, deserializer, null, TypeResolveErrorsConsumer.THROWING, true);
    }

    /**
     * byName false makes the parser treat each name as an id; the deserializer passes its simple
     * part to getById.
     */
    static IG5Type deserializeById(String serialized, ITypeSpecByIdProvider provider) {
        return deserialize(serialized, deserializerById(provider), false);
    }

    /**
     * The namespace parts are ignored; only the simple name is used, as the id.
     */
    private static BiFunction<NamespaceUtils.NameParts, G5TypeNameParserInt.TypeBuilder, G5TypeSpec>
    deserializerById(ITypeSpecByIdProvider provider) {
        return (parts, builder) -> provider.getById(parts.getSimpleName());
    }

    /**
     * Set form of deserializeById, with no type context and throwing on any problem.
     */
    static G5TypeSet deserializeSetById(String serialized, ITypeSpecByIdProvider provider) {
        return deserializeSet(serialized, deserializerById(provider), null, TypeResolveErrorsConsumer.THROWING, false);
    }

    /**
     * Parses one type, then resolves it without any generic context. Iterables.getOnlyElement
     * throws when the resolution yields zero or several types, so a signature for a single type
     * must resolve to exactly one.
     */
    static IG5Type deserialize(String serialized,
            BiFunction<NamespaceUtils.NameParts, G5TypeNameParserInt.TypeBuilder, G5TypeSpec> deserializer,
            boolean byName) {
        G5TypeNameParserInt.TypeBuilder<IG5TypeRef, Set<IG5TypeRef>> tb =
                getBuilder(serialized, deserializer, null, TypeResolveErrorsConsumer.THROWING);

        IG5TypeRef ref = G5TypeNameParserInt.parse(serialized, tb, byName);
        return Iterables.getOnlyElement(IGeneric.resolve(ref, IGeneric.G5TypeResolveContext.resolveContext()));
    }

    /**
     * Parses a compound signature. The same context is used twice: by the builder, to recognize
     * its parameter names, and here, to resolve the resulting refs against its arguments.
     */
    static G5TypeSet deserializeSet(String serialized,
            BiFunction<NamespaceUtils.NameParts, G5TypeNameParserInt.TypeBuilder, G5TypeSpec> deserializer,
            @Nullable IGeneric context, TypeResolveErrorsConsumer onError, boolean byName) {
        G5TypeNameParserInt.TypeBuilder<IG5TypeRef, Set<IG5TypeRef>> tb =
                getBuilder(serialized, deserializer, context, onError);

        Set<IG5TypeRef> refs = G5TypeNameParserInt.parseCompound(serialized, tb, byName);
        IGeneric.G5TypeResolveContext rContext = context == null
                ? IGeneric.G5TypeResolveContext.resolveContext()
                : IGeneric.G5TypeResolveContext.resolveContext(context);

        return IGeneric.resolve(refs, rContext);
    }

    /**
     * Builds the parser callbacks that turn parsed names and arguments into type refs. Every error
     * callback forwards to onError; with THROWING, the first problem ends the parse with an
     * exception, while with other consumers the affected type usually resolves to null.
     */
    private static G5TypeNameParserInt.TypeBuilder<IG5TypeRef, Set<IG5TypeRef>>
    getBuilder(String serialized,
               BiFunction<NamespaceUtils.NameParts, G5TypeNameParserInt.TypeBuilder, G5TypeSpec> deserializer,
               @Nullable IGeneric context, TypeResolveErrorsConsumer onError) {
        return new G5TypeNameParserInt.TypeBuilder<IG5TypeRef, Set<IG5TypeRef>>() {

            // Treats a name whose first part matches one of the context spec's generic parameter
            // names, in any language, as a type variable. With parameter T, "T" becomes
            // typeVariable("T") and "T.X" becomes typeVariableChain("T","X"); any part count other
            // than two yields a plain variable of the first part. Without a context, or with no
            // match, the result is null.
            private IG5TypeRef tryGetContextType(List<String> nameParts) {
                if (context == null) {
                    return null;
                }

                G5TypeSet parent = null;
                for (int i = 0; i < context.getSpec().genParamsCount(); i++) {
                    if (context.getSpec().genParamName(i).hasValue(nameParts.get(0))) {
                        parent = G5TypeSet.typeSet(context.typeArg(i));
                        break;
                    }
                }

                if (parent == null) {
                    return null;
                }

                if (nameParts.size() != 2) {
                    return G5TypeVariable.typeVariable(nameParts.get(0));
                } else {
                    return G5TypeVariableChain.typeVariableChain(nameParts.get(0), nameParts.get(1));
                }
            }

            // Turns one parsed name with its positional and named arguments into a type ref. For a
            // spec with parameters K and V, where only V has a default: [A] gives K=A, V=default.
            // [A] plus V=B gives K=A, V=B. [A] plus K=B is a duplicate. [] alone reports K as
            // missing. [A,B,C] is too many.
            @Override
            public IG5TypeRef apply(List<String> ns, List<String> nameParts,
                                    List<Set<IG5TypeRef>> rArgs, LinkedHashMap<String, Set<IG5TypeRef>> rArgsNamed) {
                // Only unqualified names can be type variables, and a match takes precedence over
                // any registered type of the same name.
                if (ns.isEmpty()) {
                    IG5TypeRef ref = tryGetContextType(nameParts);
                    if (ref != null) {
                        return ref;
                    }
                }

                // Arguments are resolved before the name itself, so nested errors are reported
                // first.
                List<G5TypeSet> args = rArgs == null ? null : resolveArgs(rArgs);
                Map<String, G5TypeSet> argsNamed;

                // Named arguments are resolved with the same context as positional ones, and their
                // written order is kept.
                if (rArgsNamed != null) {
                    IGeneric.G5TypeResolveContext rContext = context == null
                            ? IGeneric.G5TypeResolveContext.resolveContext()
                            : IGeneric.G5TypeResolveContext.resolveContext(context);

                    argsNamed = new LinkedHashMap<String, G5TypeSet>(rArgsNamed.size());
                    for (Map.Entry<String, Set<IG5TypeRef>> rArg : rArgsNamed.entrySet()) {
                        argsNamed.put(rArg.getKey(), IGeneric.resolve(rArg.getValue(), rContext));
                    }
                } else {
                    argsNamed = null;
                }

                NamespaceUtils.NameParts type = new NamespaceUtils.NameParts(ns, nameParts);
                // The deserializer reports its own lookup errors, so a null here simply
                // propagates.
                G5TypeSpec spec = deserializer.apply(type, this);

                if (spec == null) {
                    return null;
                }

                if (spec instanceof G5SimpleType) {
                    // A simple type with arguments is reported, but the simple type is still
                    // returned if the consumer does not throw.
                    if (args != null || argsNamed != null) {
                        onTypeNotGenError(serialized, type.asString(), spec);
                    }

                    return (G5SimpleType) spec;
                }

                // From here on, empty collections stand for arguments that were not written.
                if (args == null) {
                    args = Collections.emptyList();
                }

                if (argsNamed == null) {
                    argsNamed = Collections.<String, G5TypeSet>emptyMap();
                }

                G5GenTypeSpec genSpec = (G5GenTypeSpec) spec;

                // Specs that accept only named arguments reject any positional one.
                if (genSpec.onlyNamedArgs() && !args.isEmpty()) {
                    onGenTypeOnlyNamedForm(type.asString(), type.asString(), genSpec);
                    return null;
                }

                // Fewer arguments than parameters is allowed, since missing slots may be filled
                // from defaults below.
                if (genSpec.genParamsCount() < args.size()) {
                    onGenTypeTooManyArgs(type.asString(), type.asString(), genSpec, args.size());
                    return null;
                }

                // One slot per parameter, in declaration order; a null slot means the argument was
                // not given.
                G5TypeSet[] genArgs = new G5TypeSet[genSpec.genParamsCount()];
                for (int i = 0; i < args.size(); i++) {
                    genArgs[i] = args.get(i);
                }

                // Named arguments go to the index of their parameter.
                for (Map.Entry<String, G5TypeSet> entry : argsNamed.entrySet()) {
                    int indx = genSpec.findGenParamIndx(entry.getKey());
                    if (indx == -1) {
                        onGenTypeUnknownArg(type.asString(), entry.getKey(), genSpec, entry.getKey());
                        return null;
                    }

                    // The slot was already filled by a positional argument or an earlier named
                    // one.
                    if (genArgs[indx] != null) {
                        onGenTypeDuplicateArg(type.asString(), entry.getKey(), genSpec, entry.getKey());
                        return null;
                    }

                    genArgs[indx] = entry.getValue();
                }

                // All missing required parameters are collected so that they can be reported in a
                // single call.
                List<Term> noReqArgs = null;
                for (int i = 0; i < genSpec.genParamsCount(); i++) {
                    if (genArgs[i] == null) {
                        G5TypeSet def = genSpec.genParamDefault(i);
                        if (def == null) {
                            if (noReqArgs == null) {
                                noReqArgs = new ArrayList<Term>(2);
                            }
                            noReqArgs.add(genSpec.genParamName(i));
                        }
                        // For a missing required parameter this stores null, but then noReqArgs is
                        // non-null and the method returns before specializing.
                        genArgs[i] = def;
                    }
                }

                if (noReqArgs != null) {
                    onGenTypeNoRequiredArgs(type.asString(), type.asString(), genSpec, noReqArgs);
                    return null;
                }

                // Specialization checks the arguments against the parameter bounds; a violation is
                // reported as a bounds error.
                try {
                    return genSpec.specialize(Arrays.asList(genArgs));
                } catch (IGenericSpec.G5SpecializationException e) {
                    onBoundsError(serialized, type.asString(), e);
                    return null;
                }
            }

            // Resolves each parsed argument set against the context, if there is one, keeping
            // positional order.
            private List<G5TypeSet> resolveArgs(List<Set<IG5TypeRef>> rArgs) {
                IGeneric.G5TypeResolveContext rContext = context == null
                        ? IGeneric.G5TypeResolveContext.resolveContext()
                        : IGeneric.G5TypeResolveContext.resolveContext(context);

                List<G5TypeSet> args = new ArrayList<G5TypeSet>(rArgs.size());
                for (Set<IG5TypeRef> rArg : rArgs) {
                    args.add(IGeneric.resolve(rArg, rContext));
                }

                return args;
            }

            // A function type built from its resolved argument sets.
            @Override
            public IG5TypeRef applyFunc(List<Set<IG5TypeRef>> args) {
                return FuncG5Type.func(resolveArgs(args));
            }

            // Mutable set that the parser fills with the alternatives of one compound type.
            @Override
            public Set<IG5TypeRef> createBuilder() {
                return new HashSet<IG5TypeRef>();
            }

            // A conditional type is a single ref wrapping the variable, the condition and both
            // branches.
            @Override
            public Set<IG5TypeRef> buildConditional(
                    Set<IG5TypeRef> var,
                    Set<IG5TypeRef> condition,
                    Set<IG5TypeRef> ifTrue,
                    Set<IG5TypeRef> ifFalse) {
                return Collections.<IG5TypeRef>singleton(G5ConditionalType.conditionalType(var, condition, ifTrue, ifFalse));
            }

            // The error callbacks below only forward to onError, so the chosen consumer alone
            // decides whether parsing stops.
            @Override
            public void onSyntaxError(String signature, String segment) {
                onError.onSyntaxError(signature, segment);
            }

            @Override
            public void onPosArgsAfterNamed(String signature, String segment) {
                onError.onPosArgsAfterNamed(signature, segment);
            }

            @Override
            public void onBoundsError(String signature, String segment, IGenericSpec.G5SpecializationException error) {
                onError.onBoundsError(signature, segment, error);
            }

            @Override
            public void onTypeNotGenError(String signature, String segment, G5TypeSpec spec) {
                onError.onTypeNotGenError(signature, segment, spec);
            }

            @Override
            public void onGenTypeTooManyArgs(String signature, String segment, G5GenTypeSpec spec,
                                             int actualCount) {
                onError.onGenTypeTooManyArgs(signature, segment, spec, actualCount);
            }

            @Override
            public void onGenTypeUnknownArg(String signature, String segment, G5GenTypeSpec spec, String argName) {
                onError.onGenTypeUnknownArg(signature, segment, spec, argName);
            }

            @Override
            public void onGenTypeNoRequiredArgs(String signature, String segment, G5GenTypeSpec spec,
                                                List<Term> argName) {
                onError.onGenTypeNoRequiredArgs(signature, segment, spec, argName);
            }

            @Override
            public void onGenTypeOnlyNamedForm(String signature, String segment, G5GenTypeSpec spec) {
                onError.onGenTypeOnlyNamedForm(signature, segment, spec);
            }

            @Override
            public void onGenTypeDuplicateArg(String signature, String segment, G5GenTypeSpec spec, String argName) {
                onError.onGenTypeDuplicateArg(signature, segment, spec, argName);
            }

            @Override
            public void onTypeSearchError(String signature, String segment, IName name,
                                          Collection<? extends G5TypeSpec> candidates,
                                          Collection<? extends G5TypeSpec> satisfied) {
                onError.onTypeSearchError(signature, segment, name, candidates, satisfied);
            }

            // The raw casts adapt the shared typed sets to the parser's ref-set type.
            @Override
            public Set<IG5TypeRef> getUndefined() {
                return (Set<IG5TypeRef>) (Set) UndefinedG5Type.typeSet();
            }

            @Override
            public Set<IG5TypeRef> getAny() {
                // The parser's "any" is represented by the empty type set.
                return (Set<IG5TypeRef>) (Set) G5TypeSet.emptyTypeSet();
            }

            @Override
            public Set<IG5TypeRef> getVoid() {
                return (Set<IG5TypeRef>) (Set) VoidG5Type.typeSet();
            }

            @Override
            public Set<IG5TypeRef> getNever() {
                return (Set<IG5TypeRef>) (Set) NeverG5Type.typeSet();
            }
        };
    }

    /**
     * Adds the type's spec and, recursively, the specs of every type inside its generic arguments,
     * into the caller's set.
     */
    static void addInnerSpecs(IG5Type type, Set<G5TypeSpec> result) {
        if (type instanceof G5SimpleType) {
            result.add(type.getSpec());
        } else {
            G5GenType genType = (G5GenType) type;

            result.add(genType.getSpec());
            for (Set<? extends IG5Type> arg : genType.getTypeArgs()) {
                for (IG5Type t : arg) {
                    addInnerSpecs(t, result);
                }
            }
        }
    }

    /**
     * Name-to-spec lookup for the parser, relative to a namespace context. A qualified name needs
     * a registered spec that is both visible and in a namespace in use. A bare name needs exactly
     * one match after NameLookup filtering. Every failure goes to onTypeSearchError, where
     * THROWING reports NOT_FOUND when nothing satisfied the lookup and AMBIGUOUS when several
     * specs did.
     */
    private static BiFunction<NamespaceUtils.NameParts, G5TypeNameParserInt.TypeBuilder, G5TypeSpec>
    deserializerByNameInContext(String signature, ITypeSpecByNameProvider provider, INamespaceRegistry nsRegistry,
                                INamespaceContext nsContext, @Nullable G5TypeSpec contextOwner) {

        return (parts, tb) -> {
            IPName pname = parts.toPName();
            // A prefix-qualified name is expanded to a full qualified name through the context and
            // the registry; any other name is used as written.
            IName name = pname instanceof PQName ? nsContext.resolve(nsRegistry, (PQName) pname) : (Name) pname;

            if (name instanceof QName) {
                G5TypeSpec spec = provider.findByQName((QName) name);
                // Unknown qualified name: reported with no candidates, which THROWING turns into
                // NOT_FOUND.
                if (spec == null) {
                    tb.onTypeSearchError(signature, parts.asString(), name, Collections.<G5TypeSpec>emptyList(),
                            Collections.<G5TypeSpec>emptyList());
                    return null;
                }

                // The visibility and namespace-usage test uses the spec's English namespace.
                if (nsContext.isVisible(spec) && nsContext.isNamespaceUsing(spec.getQNames().enNamespace())) {
                    return spec;
                } else {
                    // Found but not usable here: the spec is passed as a candidate with an empty
                    // satisfied list, so THROWING still reports NOT_FOUND.
                    tb.onTypeSearchError(signature, parts.asString(), name, Collections.<G5TypeSpec>singletonList(spec),
                            Collections.<G5TypeSpec>emptyList());
                    return null;
                }
            }

            // Every spec bearing the bare name, before the filter for unqualified availability and
            // context owner is applied.
            Collection<G5TypeSpec> specs = provider.findByName((Name) name);
            List<G5TypeSpec> filtered = NameLookup.filter(specs, INamespaceContext.NsAvailability.Unqualified,
                    nsContext, NameLookup.getTypeOwnerSupplier(provider), contextOwner);
            // Zero matches means not found; two or more means ambiguous. Both cases go to the same
            // callback, with the raw and the filtered lists.
            if (filtered.size() != 1) {
                tb.onTypeSearchError(signature, parts.asString(), name, specs, filtered);
                return null;
            }

            return filtered.get(0);
        };
    }

    /**
     * Lookup for fully serialized names: only prefix-qualified names are accepted and converted to
     * QName for getByQName; a bare name is a syntax error.
     */
    private static BiFunction<NamespaceUtils.NameParts, G5TypeNameParserInt.TypeBuilder, G5TypeSpec>
    deserializerByName(String serialized, ITypeSpecByQNameProvider provider) {
        return (parts, tb) -> {
            IPName name = parts.toPName();
            if (name instanceof PQName) {
                return provider.getByQName(QName.create((PQName) name));
            } else {
                tb.onSyntaxError(serialized, name.toString());
                return null;
            }
        };
    }

    /**
     * Holds the built-in exception types and their lookup maps; the outer static block merges
     * these maps into its own.
     */
    private static class BuiltinExceptionsTypes {
        private static final BuiltinExceptionType ARITHMETIC_EXCEPTION = ArithmeticExceptionG5Type.INSTANCE;
        private static final BuiltinExceptionType TYPE_CHECK_EXCEPTION = TypeCheckExceptionG5Type.INSTANCE;
        private static final BuiltinExceptionType COMPARE_EXCEPTION = CompareExceptionG5Type.INSTANCE;
        private static final BuiltinExceptionType ILLEGAL_ARGUMENT_EXCEPTION = IllegalArgumentExceptionG5Type.INSTANCE;
        private static final BuiltinExceptionType ILLEGAL_FORMAT_EXCEPTION = IllegalFormatExceptionG5Type.INSTANCE;
        private static final BuiltinExceptionType ILLEGAL_REGULAR_EXPRESSION_EXCEPTION =
                IllegalRegularExpressionExceptionG5Type.INSTANCE;
        private static final BuiltinExceptionType ILLEGAL_STATE_EXCEPTION = IllegalStateExceptionG5Type.INSTANCE;
        private static final BuiltinExceptionType INDEX_OUT_OF_BOUNDS_EXCEPTION =
                IndexOutOfBoundsExceptionG5Type.INSTANCE;
        private static final BuiltinExceptionType NOT_SUPPORTED_EXCEPTION =
                UnsupportedOperationExceptionG5Type.INSTANCE;
        private static final BuiltinExceptionType REFLECTION_EXCEPTION = ReflectionExceptionG5Type.INSTANCE;
        private static final BuiltinExceptionType DYNAMIC_EXECUTION_EXCEPTION =
                DynamicExecutionExceptionG5Type.INSTANCE;

        /**
         * Filled only by addType(G5SimpleType), under both the en() and ru() names of each type.
         */
        private static final Map<String, G5SimpleType> NAME_TO_TYPE;
        private static final Map<String, G5SimpleType> ID_TO_TYPE = new HashMap<String, G5SimpleType>(9);

        static {
            NAME_TO_TYPE = new HashMap<String, G5SimpleType>(18);

            // ExceptionG5Type is registered here too, so these maps also find it by its names and
            // id.
            addType(ExceptionG5Type.INSTANCE);
            addType(ARITHMETIC_EXCEPTION);
            addType(TYPE_CHECK_EXCEPTION);
            addType(COMPARE_EXCEPTION);
            addType(ILLEGAL_ARGUMENT_EXCEPTION);
            addType(ILLEGAL_FORMAT_EXCEPTION);
            addType(ILLEGAL_REGULAR_EXPRESSION_EXCEPTION);
            addType(ILLEGAL_STATE_EXCEPTION);
            addType(INDEX_OUT_OF_BOUNDS_EXCEPTION);
            addType(NOT_SUPPORTED_EXCEPTION);
            addType(REFLECTION_EXCEPTION);
            addType(DYNAMIC_EXECUTION_EXCEPTION);
        }

        /**
         * Bare name lookup with no namespace check.
         */
        @Nullable
        private static G5SimpleType findType(Name name) {
            return NAME_TO_TYPE.get(name.getName());
        }

        /**
         * Requires nesting in the std namespace but does not compare the exact namespace; the
         * match is made on the simple name alone.
         */
        @Nullable
        private static G5SimpleType findType(QName name) {
            if (!NamespaceUtils.isNestedInStd(name)) {
                return null;
            }
            return NAME_TO_TYPE.get(name.getName());
        }

        @Nullable
        private static G5TypeSpec findTypeByIdentifier(String identifier) {
            return ID_TO_TYPE.get(identifier);
        }

        /**
         * A fresh set with one entry per registered id; callers may modify it.
         */
        private static Set<G5SimpleType> getAllTypes() {
            return new HashSet<G5SimpleType>(ID_TO_TYPE.values());
        }

        /**
         * Creates a new exception type from the two names (English passed to Term.term first),
         * registers it and returns it.
         */
        private static BuiltinExceptionType addType(String nameRu, String nameEn) {
            BuiltinExceptionType type = new BuiltinExceptionType(Term.term(nameEn, nameRu));
            addType(type);
            return type;
        }

        /**
         * Same as the two-name form, but the new type is given baseType as its base.
         */
        private static BuiltinExceptionType addType(String nameRu, String nameEn, BuiltinExceptionType baseType) {
            BuiltinExceptionType type = new BuiltinExceptionType(Term.term(nameEn, nameRu), baseType);
            addType(type);
            return type;
        }

        /**
         * Registers under the en() and ru() names and under the unique id.
         */
        private static void addType(G5SimpleType type) {
            NAME_TO_TYPE.put(type.getQNames().getName().en(), type);
            NAME_TO_TYPE.put(type.getQNames().getName().ru(), type);

            ID_TO_TYPE.put(type.getUniqueId(), type);
        }
    }

    /**
     * Callback for name string parsing problems
     */
    public interface TypeResolveErrorsConsumer {
        /**
         * Constructs consumer from {@code BiConsumer<String, String>}
         * that accepts the signature and the failing segment for every kind of error.
         *
         * @param consumer consumer of string pairs
         * @return new consumer
         */
        static TypeResolveErrorsConsumer errorsConsumer(BiConsumer<String, String> consumer) {
            // Every callback passes only the signature and the failing segment; the spec, counts,
            // argument names and exceptions are dropped.
            return new TypeResolveErrorsConsumer() {
                @Override
                public void onSyntaxError(String signature, String segment) {
                    consumer.accept(signature, segment);
                }

                @Override
                public void onPosArgsAfterNamed(String signature, String segment) {
                    consumer.accept(signature, segment);
                }

                @Override
                public void onBoundsError(String signature, String segment, IGenericSpec.G5SpecializationException error) {
                    consumer.accept(signature, segment);
                }

                @Override
                public void onTypeNotGenError(String signature, String segment, G5TypeSpec spec) {
                    consumer.accept(signature, segment);
                }

                @Override
                public void onGenTypeTooManyArgs(String signature, String segment, G5GenTypeSpec spec, int actualCount) {
                    consumer.accept(signature, segment);
                }

                @Override
                public void onGenTypeUnknownArg(String signature, String segment, G5GenTypeSpec spec, String argName) {
                    consumer.accept(signature, segment);
                }

                @Override
                public void onGenTypeNoRequiredArgs(String signature, String segment, G5GenTypeSpec spec, List<Term> argName) {
                    consumer.accept(signature, segment);
                }

                @Override
                public void onGenTypeOnlyNamedForm(String signature, String segment, G5GenTypeSpec spec) {
                    consumer.accept(signature, segment);
                }

                @Override
                public void onGenTypeDuplicateArg(String signature, String segment, G5GenTypeSpec spec, String argName) {
                    consumer.accept(signature, segment);
                }

                @Override
                public void onTypeSearchError(String signature, String segment, IName name, Collection<? extends G5TypeSpec> candidates, Collection<? extends G5TypeSpec> satisfied) {
                    consumer.accept(signature, segment);
                }
            };
        }

        /**
         * Structure of the signature could not be parsed, or the by-name deserializer got a bare,
         * unqualified name.
         */
        void onSyntaxError(String signature, String segment);

        /**
         * A positional argument appeared after a named one.
         */
        void onPosArgsAfterNamed(String signature, String segment);

        /**
         * Specialization rejected the arguments; error carries the details.
         */
        void onBoundsError(String signature, String segment, IGenericSpec.G5SpecializationException error);

        /**
         * Arguments were written for a simple, non-generic type.
         */
        void onTypeNotGenError(String signature, String segment, G5TypeSpec spec);

        /**
         * More positional arguments were given than the spec has parameters; actualCount is the
         * number given.
         */
        void onGenTypeTooManyArgs(String signature, String segment, G5GenTypeSpec spec, int actualCount);

        /**
         * A named argument matches none of the spec's parameter names.
         */
        void onGenTypeUnknownArg(String signature, String segment, G5GenTypeSpec spec, String argName);

        /**
         * Required parameters without defaults were left unset; the list names all of them.
         */
        void onGenTypeNoRequiredArgs(String signature, String segment, G5GenTypeSpec spec, List<Term> argName);

        /**
         * Positional arguments were given to a spec that accepts only named ones.
         */
        void onGenTypeOnlyNamedForm(String signature, String segment, G5GenTypeSpec spec);

        /**
         * A parameter received a value twice, either positionally and by name or by name twice.
         */
        void onGenTypeDuplicateArg(String signature, String segment, G5GenTypeSpec spec, String argName);

        /**
         * Name lookup failed: candidates are every spec found, and satisfied are those left after
         * filtering.
         */
        void onTypeSearchError(String signature, String segment, IName name, Collection<? extends G5TypeSpec> candidates,
                               Collection<? extends G5TypeSpec> satisfied);

        /**
         * Throws TypeResolveException with a matching error kind from every callback, so the first
         * problem aborts parsing; the deserialize and by-name/by-id set forms use it.
         */
        TypeResolveErrorsConsumer THROWING = new TypeResolveErrorsConsumer() {
            @Override
            public void onSyntaxError(String signature, String segment) {
                throw new TypeResolveException(signature, segment, TypeResolveException.ErrorKind.BROKEN_STRUCTURE);
            }

            @Override
            public void onPosArgsAfterNamed(String signature, String segment) {
                throw new TypeResolveException(signature, segment,
                        TypeResolveException.ErrorKind.GEN_POS_AFTER_NAMED);
            }

            @Override
            public void onBoundsError(String signature, String segment, IGenericSpec.G5SpecializationException error) {
                throw new TypeResolveException(signature, segment,
                        TypeResolveException.ErrorKind.GEN_ARG_BOUND, error);
            }

            @Override
            public void onTypeNotGenError(String signature, String segment, G5TypeSpec spec) {
                throw new TypeResolveException(signature, segment,
                        TypeResolveException.ErrorKind.UNEXPECTED_GEN_ARGS);
            }

            @Override
            public void onGenTypeTooManyArgs(String signature, String segment, G5GenTypeSpec spec, int actualCount) {
                throw new TypeResolveException(signature, segment,
                        TypeResolveException.ErrorKind.GEN_TOO_MANY_ARGS);
            }

            @Override
            public void onGenTypeUnknownArg(String signature, String segment, G5GenTypeSpec spec, String argName) {
                throw new TypeResolveException(signature, segment, TypeResolveException.ErrorKind.GEN_UNKNOWN_ARG);
            }

            @Override
            public void onGenTypeNoRequiredArgs(String signature, String segment, G5GenTypeSpec spec, List<Term> argName) {
                throw new TypeResolveException(signature, segment,
                        TypeResolveException.ErrorKind.GEN_NO_REQUIRED_ARG);
            }

            @Override
            public void onGenTypeOnlyNamedForm(String signature, String segment, G5GenTypeSpec spec) {
                throw new TypeResolveException(signature, segment,
                        TypeResolveException.ErrorKind.GEN_ONLY_NAMED_EXPECTED);
            }

            @Override
            public void onGenTypeDuplicateArg(String signature, String segment, G5GenTypeSpec spec, String argName) {
                throw new TypeResolveException(signature, segment, TypeResolveException.ErrorKind.GEN_DUPLICATE_ARG);
            }

            @Override
            public void onTypeSearchError(String signature, String segment, IName name,
                                          Collection<? extends G5TypeSpec> candidates,
                                          Collection<? extends G5TypeSpec> satisfied) {
                // An empty satisfied list means nothing usable matched (NOT_FOUND); a non-empty
                // one reaching here means more than one matched (AMBIGUOUS).
                if (satisfied.isEmpty()) {
                    throw new TypeResolveException(signature, segment, TypeResolveException.ErrorKind.NOT_FOUND);
                } else {
                    throw new TypeResolveException(signature, segment, TypeResolveException.ErrorKind.AMBIGUOUS);
                }
            }
        };

        /**
         * Drops every error. Parsing then goes on: most failing names become null refs, while a
         * simple type given unexpected arguments is still returned.
         */
        TypeResolveErrorsConsumer IGNORING = new TypeResolveErrorsConsumer() {
            @Override
            public void onSyntaxError(String signature, String segment) {
            }

            @Override
            public void onPosArgsAfterNamed(String signature, String segment) {
            }

            @Override
            public void onBoundsError(String signature, String segment, IGenericSpec.G5SpecializationException error) {
            }

            @Override
            public void onTypeNotGenError(String signature, String segment, G5TypeSpec spec) {
            }

            @Override
            public void onGenTypeTooManyArgs(String signature, String segment, G5GenTypeSpec spec, int actualCount) {
            }

            @Override
            public void onGenTypeUnknownArg(String signature, String segment, G5GenTypeSpec spec, String argName) {
            }

            @Override
            public void onGenTypeNoRequiredArgs(String signature, String segment, G5GenTypeSpec spec, List<Term> argName) {
            }

            @Override
            public void onGenTypeOnlyNamedForm(String signature, String segment, G5GenTypeSpec spec) {
            }

            @Override
            public void onGenTypeDuplicateArg(String signature, String segment, G5GenTypeSpec spec, String argName) {
            }

            @Override
            public void onTypeSearchError(String signature, String segment, IName name,
                                          Collection<? extends G5TypeSpec> candidates,
                                          Collection<? extends G5TypeSpec> satisfied) {
            }
        };
    }
}
