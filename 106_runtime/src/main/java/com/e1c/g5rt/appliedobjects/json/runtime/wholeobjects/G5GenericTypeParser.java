/*
 * Turns already-decoded JSON values (Java maps, collections and strings) into generic runtime
 * values: maps, arrays, sets, ranges and type references. The constructor builds one fixed table
 * from each generic type spec to a parsing method, then derives from its keys the raw generic
 * types that supportedTypes reports. getParserForType picks a table entry by the spec of the
 * requested type; each parsing method reads the current JSON value through stackPeek and hands
 * keys, values and elements back to the read helper's parseForTypes. A map or collection that
 * arrives as a string is passed to parseNewJson for the requested type. Failures go through
 * onFailure, governed by the throwOnFail flag given at construction.
 */
package com.e1c.g5rt.appliedobjects.json.runtime.wholeobjects;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.json.runtime.IMessageList;
import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5GenTypeSpec;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.G5Types;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.ClosedRangeG5Type;
import com.e1c.g5rt.types.base.KeyAndValueG5Type;
import com.e1c.g5rt.types.base.RangeG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.TypeG5Type;
import com.e1c.g5rt.types.collections.ArrayG5Type;
import com.e1c.g5rt.types.collections.CollectionG5Type;
import com.e1c.g5rt.types.collections.MapG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.types.collections.ReadableMapG5Type;
import com.e1c.g5rt.types.collections.ReadableSetG5Type;
import com.e1c.g5rt.types.collections.SetG5Type;
import com.e1c.g5rt.types.collections.iface.IG5Collection;
import com.e1c.g5rt.types.collections.iface.IG5Map;
import com.e1c.g5rt.types.collections.iface.IG5Set;
import com.e1c.g5rt.types.collections.impl.G5Array;
import com.e1c.g5rt.types.collections.impl.G5KeyAndValue;
import com.e1c.g5rt.types.collections.impl.G5Map;
import com.e1c.g5rt.types.collections.impl.G5Set;
import com.e1c.g5rt.types.vals.ClosedRange;
import com.e1c.g5rt.types.vals.Range;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/**
 * Parser of generic types
 */
@SuppressWarnings({"unchecked", "rawtypes"})
final class G5GenericTypeParser extends SomeTypesAbstractParser<G5GenType>
{
    // Spec-to-parser table, built once per instance and returned by getParserForType,
    // objectsReaders and baseObjectsReaders alike.
    private final Map<G5TypeSpec, IConcreteG5TypeParser> objectsReaders;
    // Raw generic types made from the table's keys, one per spec.
    private final Set<IG5Type> supportedTypes;

    // When throwOnFail is false, a failed element makes the map and collection loops below return
    // null instead of a partial result.
    G5GenericTypeParser(JsonObjectsReadHelper readHelper, boolean throwOnFail)
    {
        super(readHelper, throwOnFail);

        // The table must exist first, because createSupportedTypes reads its key set.
        objectsReaders = createObjectReaders();
        supportedTypes = createSupportedTypes(objectsReaders.keySet());
    }

    // Several specs share one method: both map specs go to parseG5Map; the two array specs and
    // CollectionG5Type go to parseG5Array, so a plain collection is read as an array; both set
    // specs go to parseG5Set and both range specs to parseG5Range.
    private Map<G5TypeSpec, IConcreteG5TypeParser> createObjectReaders()
    {
        ImmutableMap.Builder<G5TypeSpec, IConcreteG5TypeParser> builder = new ImmutableMap.Builder<>();
        builder.put(ReadableMapG5Type.INSTANCE, this::parseG5Map);
        builder.put(MapG5Type.INSTANCE, this::parseG5Map);
        builder.put(ReadableArrayG5Type.INSTANCE, this::parseG5Array);
        builder.put(ArrayG5Type.INSTANCE, this::parseG5Array);
        builder.put(CollectionG5Type.INSTANCE, this::parseG5Array);
        builder.put(ReadableSetG5Type.INSTANCE, this::parseG5Set);
        builder.put(SetG5Type.INSTANCE, this::parseG5Set);
        builder.put(ClosedRangeG5Type.INSTANCE, this::parseG5Range);
        builder.put(RangeG5Type.INSTANCE, this::parseG5Range);
        builder.put(TypeG5Type.INSTANCE, this::parseG5Type);

        // Adds the inherited value parsers, filtered to generic specs; ImmutableMap.Builder.build
        // throws IllegalArgumentException if one of these specs was already put above.
        builder.putAll(getValueParsersForTypeSpec(t -> t instanceof G5GenTypeSpec));

        return builder.build();
    }

    // A type reference is read only from a JSON string and resolved by the helper's
    // findTypeByString; any other JSON value is a failure.
    private Object parseG5Type(IG5Type type, boolean isMapKey)
    {
        if (stackPeek() instanceof String)
            return getHelper().findTypeByString((String) stackPeek());
        return onFailure(notAtTypeSpecExceptionSupplier(type));
    }

    // Every key is cast to G5GenTypeSpec, which holds because createObjectReaders only puts
    // generic specs into the table.
    private Set<IG5Type> createSupportedTypes(Set<G5TypeSpec> specs)
    {
        return StreamSupport.stream(specs)
                .map((G5TypeSpec s) -> G5GenType.makeRaw((G5GenTypeSpec) s))
                .collect(Collectors.toSet());
    }

    @Override
    Set<IG5Type> supportedTypes()
    {
        return supportedTypes;
    }

    // The lookup uses only the spec and ignores type arguments, so a map of any key and value
    // types reaches the same method; a spec not in the table yields null.
    @Override
    protected IConcreteG5TypeParser getParserForType(G5GenType type)
    {
        return objectsReaders.get(type.getSpec());
    }

    @Override
    protected Map<G5TypeSpec, IConcreteG5TypeParser> objectsReaders()
    {
        return objectsReaders;
    }

    @Override
    protected Map<G5TypeSpec, IConcreteG5TypeParser> baseObjectsReaders()
    {
        return objectsReaders();
    }

    // Accepts the current value either as a decoded JSON object or as a string holding JSON; the
    // preconditions admit only the two map specs, which are the only ones the table routes here.
    @Nullable
    private IG5Map<Object, Object> parseG5Map(IG5Type t, boolean isMapKey)
    {
        Preconditions.checkState(t instanceof G5GenType);
        G5TypeSpec spec = t.getSpec();
        Preconditions.checkState(spec == ReadableMapG5Type.INSTANCE || spec == MapG5Type.INSTANCE);
        if (Map.class.isAssignableFrom(stackPeek().getClass()))
            return parseMapNoSpecCheck(t);
        // Special case: the map may come as a JSON string
        if (stackPeek() instanceof String)
        {
            // The string is decoded as new JSON against t itself, so its key and value type
            // arguments still apply.
            return ((IG5Map<Object, Object>) parseNewJson((String) stackPeek(), t));
        }
        return onFailure(notAtTypeSpecExceptionSupplier(t));
    }

    // Always builds a writable map, even when a readable map type was requested. Missing key types
    // default to String and missing value types to OBJ_UNDEF; for example, a bare map spec with
    // JSON {"a": 1} gets String keys and the value 1 parsed for OBJ_UNDEF. Entries are inserted in
    // the JSON map's iteration order, and the first entry that fails to parse turns the whole
    // result into null.
    @Nullable
    private IG5Map<Object, Object> parseMapNoSpecCheck(IG5Type t)
    {
        Map jMap = (Map) stackPeek();
        G5GenType genType = (G5GenType) t;
        Set keyTypes = genType.typeArg(0);
        keyTypes = keyTypes.isEmpty() ? StringG5Type.typeSet() : keyTypes;
        Set valueTypes = genType.typeArg(1);
        valueTypes = valueTypes.isEmpty() ? G5Types.OBJ_UNDEF : valueTypes;
        // The map and entry types are built from the defaulted sets, so neither carries an empty
        // type argument.
        G5GenType mapType = MapG5Type.of(G5TypeSet.typeSet(keyTypes), G5TypeSet.typeSet(valueTypes));
        G5GenType kvGenType =
                KeyAndValueG5Type.of(G5TypeSet.typeSet(keyTypes), G5TypeSet.typeSet(valueTypes));
        // Pre-sized to the JSON object's entry count.
        IG5Map<Object, Object> result = G5Map.init(mapType, jMap.size());
        for (Object entry : jMap.entrySet())
        {
            G5KeyAndValue<Object, Object> parsedEntry =
                    parseMapEntry((Map.Entry) entry, kvGenType, keyTypes, valueTypes);
            if (parsedEntry != null)
            {
                result.insert(parsedEntry);
            }
            else
            {
                Preconditions.checkState(!isThrowOnFail()); // Otherwise exception will be thrown
                return null;
            }
        }
        return result;
    }

    // A null parse result marks failure throughout this class, so JSON nulls go through wrapIfNull
    // first. The value is parsed only when the key parsed; a thrown value error is rethrown with
    // the key and the raw value in its message. Returns null when either the key or the value
    // failed.
    private G5KeyAndValue<Object, Object> parseMapEntry(
            Map.Entry entry, G5GenType kvGenType, Set<? extends IG5Type> keyType,
            Set<? extends IG5Type> valueType)
    {
        Object jKey = entry.getKey();
        Object jValue;
        jValue = wrapIfNull(entry.getValue());
        // The last argument marks this value as a map key; values are parsed with it false.
        Object parsedKey = getHelper().parseForTypes(jKey, keyType, isThrowOnFail(), true);
        Object parsedValue = null;
        if (parsedKey != null)
            try
            {
                parsedValue = getHelper().parseForTypes(jValue, valueType, isThrowOnFail(), false);
            }
            catch (G5JsonObjectsReadException e)
            {
                throw new G5JsonObjectsReadException(
                        IMessageList.MESSAGES.json_read_error_reading_value_on_key__0__value__1__(
                                parsedKey.toString(), jValue.toString()),
                        e);
            }
        return parsedValue != null ? new G5KeyAndValue<>(kvGenType, parsedKey, parsedValue) : null;
    }

    // Always produces a writable set whatever set spec was asked for, using OBJ_UNDEF when no
    // element type is given; the set is pre-sized only when the current value is already a
    // collection.
    private IG5Collection<Object> parseG5Set(IG5Type t, boolean isMapKey)
    {
        G5GenType genType = (G5GenType) t;
        Set elementTypes = genType.typeArg(0);
        elementTypes = elementTypes.isEmpty() ? G5Types.OBJ_UNDEF : elementTypes;
        G5GenType setType = SetG5Type.of(G5TypeSet.typeSet(elementTypes));
        if (Collection.class.isAssignableFrom(stackPeek().getClass()))
        {
            int collectionSize = ((Collection) stackPeek()).size();
            return parseIntoCollection(G5Set.init(setType, collectionSize));
        }
        else
        {
            return parseIntoCollection(G5Set.init(setType));
        }
    }

    // Same shape as parseG5Set but yields a writable array; CollectionG5Type requests also end up
    // here.
    private IG5Collection<Object> parseG5Array(IG5Type t, boolean isMapKey)
    {
        G5GenType genType = (G5GenType) t;
        Set elementTypes = genType.typeArg(0);
        elementTypes = elementTypes.isEmpty() ? G5Types.OBJ_UNDEF : elementTypes;
        G5GenType arrayType = ArrayG5Type.of(G5TypeSet.typeSet(elementTypes));
        if (Collection.class.isAssignableFrom(stackPeek().getClass()))
        {
            int collectionSize = ((Collection) stackPeek()).size();
            return parseIntoCollection(G5Array.init(arrayType, collectionSize));
        }
        else
        {
            return parseIntoCollection(G5Array.init(arrayType));
        }
    }

    // Expects a JSON object holding both "from" and "to"; either may be null. Both ends are parsed
    // for the range's first type argument, and the caller's map-key flag is passed on. For
    // example, {"from": 1, "to": null} gives a Range with an open upper end but fails for
    // ClosedRange, which needs both ends.
    private Range parseG5Range(IG5Type t, boolean isMapKey)
    {
        G5GenType genType = (G5GenType) t;
        Set<? extends IG5Type> possibleTypes = genType.typeArg(0);
        if (!(stackPeek() instanceof Map && ((Map) stackPeek()).containsKey("from")
                && ((Map) stackPeek()).containsKey("to")))
        {
            return onFailure(notAtTypeSpecExceptionSupplier(t));
        }
        else
        {
            Map<String, Object> rangeObj = (Map<String, Object>) stackPeek();
            Object fromObj = rangeObj.get("from");
            Object toObj = rangeObj.get("to");
            Comparable from =
                    fromObj != null ? (Comparable) getHelper().parseForTypes(fromObj,
                            possibleTypes, isThrowOnFail(), isMapKey) : null;
            Comparable to =
                    toObj != null ? (Comparable) getHelper().parseForTypes(toObj, possibleTypes,
                            isThrowOnFail(), isMapKey) : null;
            // Separates an explicit JSON null end, which is allowed, from an end that was given
            // but did not parse.
            if ((fromObj != null && from == null) || (toObj != null && to == null))
            {
                return onFailure(notAtTypeSpecExceptionSupplier(t));
            }
            if (genType.getSpec() == ClosedRangeG5Type.INSTANCE)
            {
                if (from != null && to != null)
                {
                    return ClosedRange.create(genType, from, to);
                }
                else
                {
                    return onFailure(notAtTypeSpecExceptionSupplier(t));
                }
            }
            else
            {
                return Range.create(genType, from, to);
            }
        }
    }

    // Fills the given empty collection from a JSON array; for a string value, parseNewJson
    // receives only the collection's type, so the given instance goes unused.
    private IG5Collection<Object> parseIntoCollection(IG5Collection<Object> targetCollection)
    {
        if (Collection.class.isAssignableFrom(stackPeek().getClass()))
        {
            return parseIntoCollectionNoSpecCheck(targetCollection);
        }
        // Special case: the collection may come as a JSON string
        if (stackPeek() instanceof String)
        {
            return (IG5Collection<Object>) parseNewJson((String) stackPeek(),
                    targetCollection.getG5Type());
        }
        return onFailure(notAtTypeSpecExceptionSupplier(targetCollection.getG5Type()));
    }

    // Element types come from the collection's Collection base, so arrays and sets share this
    // loop.
    private IG5Collection<Object> parseIntoCollectionNoSpecCheck(IG5Collection<Object> targetCollection)
    {
        // Only collections based on the readable array spec put the element index into error
        // messages.
        boolean isIndexed = isCollectionIndexed(targetCollection);
        Collection jCollection = (Collection) stackPeek();
        // Starts at -1 so the increment before first use gives index 0.
        long index = -1;
        Set<? extends IG5Type> genArg =
                targetCollection.getG5Type().getGenericBase(CollectionG5Type.INSTANCE).typeArg(0);
        for (Object jObject : jCollection)
        {
            Object newJObject = wrapIfNull(jObject);
            index++;
            Object parsed = isIndexed ? parseCollectionEntryWithHandling(newJObject, genArg, index)
                    : parseCollectionEntry(newJObject, genArg);
            // add returning false means a duplicate, which only a set produces; for example, JSON
            // [1, 1] read as a set fails on the second 1.
            if (parsed != null && !targetCollection.add(parsed))
            {
                Preconditions.checkState(
                        IG5Set.class.isAssignableFrom(targetCollection.getClass()));
                return onFailure(() -> new G5JsonObjectsReadException(
                        IMessageList.MESSAGES.json_read_duplicate_when_read_set(
                                jCollection.toString(), parsed.toString())));
            }
            else if (parsed == null)
            {
                Preconditions.checkState(!isThrowOnFail()); // Otherwise exception will be thrown
                return null;
            }
        }
        return targetCollection;
    }

    // Rethrows an element error with its zero-based index and raw JSON value.
    private Object parseCollectionEntryWithHandling(
            Object entry, Collection<? extends IG5Type> types, long index)
    {
        try
        {
            return parseCollectionEntry(entry, types);
        }
        catch (G5JsonObjectsReadException e)
        {
            throw new G5JsonObjectsReadException(
                    IMessageList.MESSAGES.json_read_error_reading_value_on_index__0__(index,
                            entry.toString()),
                    e);
        }
    }

    private Object parseCollectionEntry(Object entry, Collection<? extends IG5Type> types)
    {
        return getHelper().parseForTypes(entry, types, isThrowOnFail(), false);
    }

    // True when the collection's spec derives from the readable array spec.
    private <T> boolean isCollectionIndexed(IG5Collection<T> any)
    {
        return any.getG5Type().getSpec().hasBaseWithSpec(ReadableArrayG5Type.INSTANCE);
    }

    // The type text and the current JSON value's text are computed now, when the supplier is made;
    // only the exception itself is created later, if the supplier is called.
    private ExceptionSupplier notAtTypeSpecExceptionSupplier(IG5Type type)
    {
        String requiredType = getHelper().getBslHelper().typePresentation(type.asTypeSet());
        final String object = stackPeek().toString();
        final String message = IMessageList.MESSAGES.json_read__0__is_not_an_object_of_type__1__(
                object, requiredType);
        return () -> new G5JsonObjectsReadException(message);
    }
}
