/*
 * Converts the JSON value on top of the parse stack into a runtime value of a simple type. The
 * constructor builds an ordered map from type spec to reader function, plus a smaller base map for
 * number, boolean, undefined and string, and derives the supported-type set from the first map's
 * keys. getParserForType checks in turn for an enum (lookup by item name), a structure (a
 * StructureParser), an exact spec match, and finally the first reader whose key the type can be
 * assigned to. Each reader inspects stackPeek() and either returns a converted value or hands
 * onFailure a supplier of a G5JsonObjectsReadException that names the expected type and the actual
 * value.
 */
package com.e1c.g5rt.appliedobjects.json.runtime.wholeobjects;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.json.runtime.IMessageList;
import com.e1c.g5rt.appliedobjects.json.runtime.date.parsing.DateParseHelper;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.base.DateG5Type;
import com.e1c.g5rt.types.base.DateTimeG5Type;
import com.e1c.g5rt.types.base.DurationG5Type;
import com.e1c.g5rt.types.base.InstantG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.TimeG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.base.UuidG5Type;
import com.e1c.g5rt.types.base.VersionG5Type;
import com.e1c.g5rt.types.struct.IG5StructuralType;
import com.e1c.g5rt.types.utils.DateTimeUtils;
import com.e1c.g5rt.types.vals.G5Version;
import com.e1c.g5rt.types.vals.IG5EnumItem;
import com.e1c.g5rt.utils.common.BigDecimalUtil;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableMap.Builder;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.UUID;

import java8.util.function.Function;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.threeten.bp.DateTimeException;
import org.threeten.bp.Duration;

/**
 *  Парсер для простых типов
 */
final class G5SimpleTypeParser extends SomeTypesAbstractParser<G5SimpleType> {
    /**
     * One instance serves every instant and date-time read made by this parser.
     */
    private final DateParseHelper dateParseHelper = new DateParseHelper();

    /**
     * Insertion-ordered immutable map, so the order of the puts below decides which reader the
     * assignability fallback in getParserForType picks first.
     */
    private final Map<G5TypeSpec, IConcreteG5TypeParser> objectsReaders;
    /**
     * Holds only number, boolean, undefined and string; exposed through baseObjectsReaders.
     */
    private final Map<G5TypeSpec, IConcreteG5TypeParser> baseObjectsReaders;
    /**
     * Holds every key of objectsReaders as an IG5Type and is what supportedTypes returns.
     */
    private final Set<IG5Type> unknownTypes;

    G5SimpleTypeParser(JsonObjectsReadHelper helper, boolean linkTryMode) {
        super(helper, linkTryMode);
        objectsReaders = createObjectReaders();
        baseObjectsReaders = createBaseObjectsReader();
        // Must run after objectsReaders is assigned, because the set is derived from that map's
        // keys.
        unknownTypes = createSupportedTypes(objectsReaders);
    }

    private Map<G5TypeSpec, IConcreteG5TypeParser> createObjectReaders() {
        //RU порядок добавления важен: getParserForType перебирает читатели в этом порядке
        //EN insertion order matters: getParserForType iterates the readers in this order
        Builder<G5TypeSpec, IConcreteG5TypeParser> objectsReadersBuilder = new ImmutableMap.Builder<>();
        objectsReadersBuilder.put(NumberG5Type.INSTANCE, this::parseValueNumber);
        objectsReadersBuilder.put(BooleanG5Type.INSTANCE, this::parseBoolean);
        objectsReadersBuilder.put(UndefinedG5Type.INSTANCE, this::parseUndefined);
        objectsReadersBuilder.put(DateG5Type.INSTANCE, this::parseDate);
        objectsReadersBuilder.put(TimeG5Type.INSTANCE, this::parseTime);
        objectsReadersBuilder.put(DateTimeG5Type.INSTANCE, this::parseDateTime);
        objectsReadersBuilder.put(InstantG5Type.INSTANCE, this::parseInstant);
        objectsReadersBuilder.put(DurationG5Type.INSTANCE, this::parseDuration);
        objectsReadersBuilder.put(UuidG5Type.INSTANCE, this::parseUuid);
        objectsReadersBuilder.put(StringG5Type.INSTANCE, this::parseString);
        objectsReadersBuilder.put(BytesG5Type.INSTANCE, this::parseBytes);
        objectsReadersBuilder.put(VersionG5Type.INSTANCE, this::parseVersion);
        // Extra readers for simple-type specs are appended after the built-ins, so the built-ins
        // come first in iteration. ImmutableMap.Builder.build throws IllegalArgumentException if
        // one of these specs repeats a key already put above.
        objectsReadersBuilder.putAll(getValueParsersForTypeSpec(spec -> spec instanceof G5SimpleType));
        return objectsReadersBuilder.build();
    }

    private Map<G5TypeSpec, IConcreteG5TypeParser> createBaseObjectsReader() {
        Builder<G5TypeSpec, IConcreteG5TypeParser> baseObjectsReadersBuilder = new ImmutableMap.Builder<>();
        baseObjectsReadersBuilder.put(NumberG5Type.INSTANCE, this::parseValueNumber);
        baseObjectsReadersBuilder.put(BooleanG5Type.INSTANCE, this::parseBoolean);
        baseObjectsReadersBuilder.put(UndefinedG5Type.INSTANCE, this::parseUndefined);
        baseObjectsReadersBuilder.put(StringG5Type.INSTANCE, this::parseString);
        return baseObjectsReadersBuilder.build();
    }

    private static Set<IG5Type> createSupportedTypes(Map<G5TypeSpec, IConcreteG5TypeParser> objectsReaders) {
        // Each key is cast to G5SimpleType, so a key of any other class would make construction
        // fail with ClassCastException.
        return StreamSupport.stream(objectsReaders.keySet()).<IG5Type>map(G5SimpleType.class::cast).collect(Collectors.toSet());
    }

    @Override
    Set<IG5Type> supportedTypes() {
        return unknownTypes;
    }

    @Override
    protected IConcreteG5TypeParser getParserForType(G5SimpleType type) {
        // Enums are tested first; the returned lambda ignores its arguments and resolves the item
        // from the current string by name.
        if (G5EnumType.class.isAssignableFrom(type.getClass())) {
            return (t, p) -> parseG5EnumItem((G5EnumType) type);
        } else if (getHelper().getBslHelper().isStructureType(type)) {
            // A fresh StructureParser is created on every call, so no structure state is carried
            // between values.
            return (t, m) -> {
                StructureParser parser = new StructureParser(this, (IG5StructuralType) type);
                return parser.parseStructure();
            };
        } else if (objectsReaders.containsKey(type.getSpec())) {
            return objectsReaders.get(type.getSpec());
        } else {
            // Fallback: the first entry in insertion order whose key type accepts the given type
            // wins. For example, a type assignable to both the number and the string specs would
            // get the number reader, because that one was put first.
            for (Entry<G5TypeSpec, IConcreteG5TypeParser> e : objectsReaders.entrySet()) {
                if (type.canBeAssignedTo((IG5Type) e.getKey())) {
                    return e.getValue();
                }
            }
        }
        // Null tells the caller that no reader fits this type.
        return null;
    }

    @Override
    public Map<G5TypeSpec, IConcreteG5TypeParser> objectsReaders() {
        return objectsReaders;
    }

    @Override
    protected Map<G5TypeSpec, IConcreteG5TypeParser> baseObjectsReaders() {
        return baseObjectsReaders;
    }

    private Object parseBytes(IG5Type type, boolean isMapKey) {
        if (stackPeek() instanceof String) {
            try {
                // Whitespace is stripped and letters uppercased before the hex attempt, so "0a 1b"
                // is read as "0A1B".
                String preparedText = ((String) stackPeek()).replaceAll("\\s+", "").toUpperCase();
                return ByteString.copyFromHexString(preparedText);
            } catch (IllegalArgumentException e) {
                try {
                    // Base64 is tried only after hex parsing fails, and it uses the original text
                    // without stripping whitespace.
                    return ByteString.copyFromBase64String((String) stackPeek());
                } catch (IllegalArgumentException e2) {
                    // Only the base64 failure is passed on as the cause; the hex exception is
                    // dropped.
                    return onFailure(singleTypeExceptionSupplier(e2, type));
                }
            }
        }

        return onFailure(singleTypeExceptionSupplier(type));
    }

    private @Nullable IG5EnumItem parseG5EnumItem(G5EnumType enumType) {
        if (stackPeek() instanceof String) {
            IG5EnumItem item = enumType.getByName((String) stackPeek());
            // A name with no matching item yields null here and goes on to the failure path.
            if (item != null) {
                return item;
            }
        }

        return (IG5EnumItem) onFailure(singleTypeExceptionSupplier(enumType));
    }

    private Boolean parseBoolean(IG5Type type, boolean isMapKey) {
        if (stackPeek() instanceof Boolean) {
            return (Boolean) stackPeek();
        } else if (stackPeek() instanceof String && isMapKey) {
            String val = (String) stackPeek();
            if ("true".equals(val)) {
                return Boolean.TRUE;
            } else if ("false".equals(val)) {
                return Boolean.FALSE;
            }
        }

        return (Boolean) onFailure(singleTypeExceptionSupplier(type));
    }

    private Object parseDate(IG5Type type, boolean isMapKey) {
        // The option is read on each call, so a change to the helper's options affects later
        // dates.
        boolean ignoreExtraDateTimeParts = getHelper().getOptions().getIgnoreExtraDateTimeParts();
        return readWithDateTimeExceptionHandling(type, s -> DateTimeUtils.parseDateWithoutTimeZone(s, ignoreExtraDateTimeParts));
    }

    private Object parseTime(IG5Type type, boolean isMapKey) {
        boolean ignoreExtraDateTimeParts = getHelper().getOptions().getIgnoreExtraDateTimeParts();
        return readWithDateTimeExceptionHandling(type, s -> DateTimeUtils.parseTimeWithoutTimeZone(s, ignoreExtraDateTimeParts));
    }

    private Object parseDuration(IG5Type type, boolean isMapKey) {
        // Duration.parse expects ISO-8601 text such as "PT1H30M". Its parse exception is a
        // DateTimeException, so it is reported through onFailure.
        return readWithDateTimeExceptionHandling(type, Duration::parse);
    }

    private Object parseInstant(IG5Type type, boolean isMapKey) {
        return readWithDateTimeExceptionHandling(type, getDateParseHelper()::parseInstant);
    }

    private Object parseDateTime(IG5Type type, boolean isMapKey) {
        return readWithDateTimeExceptionHandling(type, getDateParseHelper()::parseDateTime);
    }

    /**
     * Shared by the date and time readers: only string input is parsed. A DateTimeException
     * becomes a failure that carries it as the cause, while any other exception propagates
     * unchanged.
     */
    private Object readWithDateTimeExceptionHandling(IG5Type type, Function<String, Object> parseFunction) {
        if (stackPeek() instanceof String) {
            try {
                return parseFunction.apply((String) stackPeek());
            } catch (DateTimeException e) {
                return onFailure(singleTypeExceptionSupplier(e, type));
            }
        }
        return onFailure(singleTypeExceptionSupplier(type));
    }

    private BigDecimal parseValueNumber(IG5Type type, boolean isMapKey) { //NOSONAR
        // Throws IllegalStateException if this reader is reached for a type that is not a
        // NumberG5Type.
        Preconditions.checkState(NumberG5Type.class.isAssignableFrom(type.getClass()));

        if (stackPeek() instanceof Integer) {
            return BigDecimalUtil.valueOf((int) stackPeek());
        } else if (stackPeek() instanceof Long) {
            return BigDecimalUtil.valueOf((long) stackPeek());
        } else if (stackPeek() instanceof Float || stackPeek() instanceof Double) {
            try {
                // BigDecimal.valueOf(double) goes through Double.toString, so 0.1 becomes exactly
                // 0.1 rather than its binary expansion. NaN and infinity throw
                // NumberFormatException and are reported as a failure.
                return BigDecimal.valueOf(((Number) stackPeek()).doubleValue());
            } catch (NumberFormatException e) {
                return (BigDecimal) onFailure(singleTypeExceptionSupplier(e, type));
            }
        } else if (stackPeek() instanceof BigInteger) {
            return new BigDecimal((BigInteger) stackPeek());
        } else if (stackPeek() instanceof BigDecimal) {
            return (BigDecimal) stackPeek();
        } else if (stackPeek() instanceof String && isMapKey) {
            //RU NumberG5Type поддерживается только в качестве ключа
            //EN NumberG5Type is supported only as map key
            try {
                // For a key such as "12.50", the text is parsed as BigDecimal and then passed to
                // BigDecimalUtil.normalize. Text that is not numeric ends in failure.
                return BigDecimalUtil.normalize(new BigDecimal((String) stackPeek()));
            } catch (NumberFormatException e) {
                return (BigDecimal) onFailure(singleTypeExceptionSupplier(e, type));
            }
        } else {
            return (BigDecimal) onFailure(singleTypeExceptionSupplier(type));
        }
    }

    private UndefinedG5Type.UndefinedValue parseUndefined(IG5Type type, boolean isMapKey) {
        // JSON null reaches the stack as JsonNullValue, since pushBeforeParse substitutes it for
        // null; only that value maps to undefined.
        if (stackPeek() instanceof JsonNullValue) {
            return UndefinedG5Type.UndefinedValue.INSTANCE;
        } else {
            return (UndefinedG5Type.UndefinedValue) onFailure(singleTypeExceptionSupplier(type));
        }
    }

    private Object parseUuid(IG5Type type, boolean isMapKey) {
        if (stackPeek() instanceof String) {
            try {
                // UUID.fromString throws IllegalArgumentException on malformed text, which becomes
                // a failure with that cause.
                return UUID.fromString((String) stackPeek());
            } catch (IllegalArgumentException e) {
                return onFailure(singleTypeExceptionSupplier(e, type));
            }
        }
        return onFailure(singleTypeExceptionSupplier(type));
    }

    private String parseString(IG5Type type, boolean isMapKey) {
        if (stackPeek() instanceof String) {
            return (String) stackPeek();
        }
        return (String) onFailure(singleTypeExceptionSupplier(type));
    }

    private Object parseVersion(IG5Type type, boolean isMapKey) {
        G5Version version = null;
        if (stackPeek() instanceof String) {
            // tryParse returns null for text it cannot read, and the null then selects the failure
            // branch below.
            version = G5Version.tryParse((String) stackPeek());
        }
        return version == null ? onFailure(singleTypeExceptionSupplier(type)) : version;
    }

    private DateParseHelper getDateParseHelper() {
        return dateParseHelper;
    }

    private ExceptionSupplier singleTypeExceptionSupplier(IG5Type type) {
        return singleTypeExceptionSupplier(null, type);
    }

    /**
     * The message text is built immediately from the current stack value, but the exception is
     * created only when the supplier is called. The cause may be null.
     */
    private ExceptionSupplier singleTypeExceptionSupplier(Exception cause, IG5Type type) {
        String expected = getHelper().getBslHelper().typePresentation(type.asTypeSet());
        String actual = stackPeek().toString();
        String message = IMessageList.MESSAGES.json_read_can_not_use_type__0__for_object__1__(expected, actual);
        return () -> new G5JsonObjectsReadException(message, cause);
    }

}
