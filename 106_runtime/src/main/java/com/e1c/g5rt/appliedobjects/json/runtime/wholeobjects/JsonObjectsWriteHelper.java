/*
 * Serializes runtime values to JSON through a G5JsonWriter, writing primitives directly and
 * routing every other value to the first matching writer in an ordered list. The public entry
 * point validates the root value with the cyclic-dependency detector and then recurses through
 * writeAnyObjectToJson for every nested value. At each level that method decides whether to wrap
 * the value as an object with "@type" and "@value" members or to write it bare. Structure objects
 * are written field by field. Per-type write options take precedence over JSON annotations when
 * deciding ignored fields, skipped empty values, raw fields and output names. Each field's
 * declared types decide whether its value counts as ambiguous.
 */
package com.e1c.g5rt.appliedobjects.json.runtime.wholeobjects;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.json.common.G5JsonConstants;
import com.e1c.g5rt.appliedobjects.json.common.annotations.G5JsonIgnorePropertyAnnotation;
import com.e1c.g5rt.appliedobjects.json.common.annotations.G5JsonObjectAnnotation;
import com.e1c.g5rt.appliedobjects.json.common.annotations.G5JsonPropertyAnnotation;
import com.e1c.g5rt.appliedobjects.json.common.enums.JsonTypeWriteModeG5Enum;
import com.e1c.g5rt.appliedobjects.json.runtime.G5JsonWriter;
import com.e1c.g5rt.appliedobjects.json.runtime.G5JsonWriterException;
import com.e1c.g5rt.appliedobjects.json.runtime.G5JsonWriterUnsupportedTypeException;
import com.e1c.g5rt.appliedobjects.json.runtime.IJsonBslSerializationSupport;
import com.e1c.g5rt.appliedobjects.json.runtime.IMessageList;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.base.BooleanG5Type;
import com.e1c.g5rt.types.base.IterableG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.types.collections.ReadableMapG5Type;
import com.e1c.g5rt.types.collections.ReadableSetG5Type;
import com.e1c.g5rt.types.collections.iface.IG5Map;
import com.e1c.g5rt.types.collections.iface.IG5ReadableCollection;
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap;
import com.e1c.g5rt.types.collections.iface.IG5Set;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.types.vals.G5Version;
import com.e1c.g5rt.types.vals.IG5EnumItem;
import com.e1c.g5rt.types.vals.Range;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.e1c.g5rt.xbsl.api.IMetaProperty;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.google.common.collect.ImmutableList;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import java8.util.Optional;
import java8.util.Sets;
import java8.util.function.BiConsumer;
import java8.util.function.Function;
import java8.util.function.Predicates;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

/**
 * Основной класс для записи объектов Json.
 */
public final class JsonObjectsWriteHelper extends JsonObjectsHelperBase {

    /**
     * Matched by exact runtime class through contains(value.getClass()), so a subclass of a listed
     * class is not treated as primitive and falls through to the complex writers.
     */
    private static final Set<Class<?>> PRIMITIVE_TYPES = Sets.of(
            String.class,
            BigDecimal.class,
            Boolean.class,
            LocalDateTime.class,
            Instant.class,
            LocalDate.class,
            LocalTime.class,
            Duration.class,
            UndefinedG5Type.UndefinedValue.class,
            UUID.class,
            G5Version.class
    );

    /**
     * A value whose type equals one of these, where that type is assignable to the field's
     * declared types, never needs a type specification.
     */
    private static final Set<? extends IG5Type> BASE_TYPES = Sets.of(
            NumberG5Type.INSTANCE,
            BooleanG5Type.INSTANCE,
            UndefinedG5Type.INSTANCE,
            StringG5Type.INSTANCE
    );

    /**
     * Removed from a field's declared types before they are counted. String is absent, so a field
     * declared as {Number, String, X} still leaves two candidates, {String, X}, and counts as
     * ambiguous.
     */
    private static final Set<? extends IG5TypeRef> TYPES_NOT_NEED_SPEC = Sets.of(
            NumberG5Type.INSTANCE,
            BooleanG5Type.INSTANCE,
            UndefinedG5Type.INSTANCE
    );

    /**
     * Запись значений ByteString.
     */
    private static final ValueWriter BYTE_STRING_WRITER =
            new ValueWriter(ByteString.class, (writer, value) -> writer.write(value));

    /**
     * Запись элементов перечислений.
     */
    private static final ValueWriter ENUM_WRITER = new ValueWriter(IG5EnumItem.class, JsonObjectsWriteHelper::writeG5EnumItem);

    /**
     * Receives every token, including those written by the nested writers.
     */
    private final G5JsonWriter g5JsonWriter;
    private final G5JsonObjectsWriteOptions options;
    /**
     * Order matters because the first matching writer wins. ByteString and enum items are tried
     * before collections and maps, and IG5Type comes last among the built-in writers. Writers from
     * serialization supports are appended after them, so they only get values that no built-in
     * writer matched.
     */
    private final List<ValueWriter> complexTypeWriters;
    private final CyclicDependenciesDetector cyclicDependenciesDetector;

    public JsonObjectsWriteHelper(G5JsonWriter jsonWriter,
                                  G5JsonObjectsWriteOptions options,
                                  IBslHelper bslHelper) {
        super(bslHelper);
        this.g5JsonWriter = jsonWriter;
        this.options = options;
        // Built from the same helper, so cycle detection sees structures the same way the writer
        // does.
        this.cyclicDependenciesDetector = new CyclicDependenciesDetector(bslHelper);
        this.complexTypeWriters = new ImmutableList.Builder<ValueWriter>()
                .add(
                        BYTE_STRING_WRITER,
                        ENUM_WRITER,
                        new ValueWriter(IG5ReadableCollection.class, this::writeIG5Collection),
                        new ValueWriter(IG5ReadableMap.class, this::writeIG5Map),
                        new ValueWriter(bslHelper::isStructureObject, this::writeBslStructureObject),
                        new ValueWriter(v -> v instanceof Range, this::writeG5Range),
                        new ValueWriter(IG5Type.class, this::writeG5Type)
                )
                .addAll(getAdditionalWriters(bslHelper))
                .build();
    }

    /**
     * Wraps each serialization support's predicate and write method as a ValueWriter, keeping the
     * order in which the helper yields the supports.
     */
    private Iterable<ValueWriter> getAdditionalWriters(IBslHelper bslHelper) {
        return StreamSupport.stream(bslHelper.getSerializationSupports())
                .map((IJsonBslSerializationSupport support) -> new ValueWriter(
                        support::writePredicate,
                        support::writeValue)
                )
                .collect(Collectors.toList());
    }

    /**
     * A type value is written as the JSON string produced by its serializeByName.
     */
    private void writeG5Type(final G5JsonWriter writer, Object value) {
        writer.write(((IG5Type) value).serializeByName());
    }

    /**
     * Enum items are written by their English name term, not by ordinal or localized name.
     */
    private static String serializeG5EnumItem(IG5EnumItem item) {
        return item.getNameTerm().en();
    }

    /**
     * Точка входа для вызова из кода.
     */
    public void writeObjectToJson(Object value) {
        // Validation runs before any token is emitted. The root is then treated as sitting in an
        // unambiguous field, so under the "when field type ambiguous" mode the root value is never
        // wrapped.
        cyclicDependenciesDetector.validate(value);
        writeAnyObjectToJson(value, false);
    }

    /**
     * Запись любого объекта в JSON.
     * Используется как для корневого значения, так и рекурсивно для вложенных.
     *
     * @param value Записываемый объект.
     * @param isValueTypeAmbiguous Неоднозначность типа поля, в котором находится объект.
     */
    private void writeAnyObjectToJson(Object value, boolean isValueTypeAmbiguous) {
        // Every nested value re-enters here, so wrapping is decided separately for each value, not
        // once per document.
        if (isValueWrapWithTypeInfoNeeded(value, isValueTypeAmbiguous)) {
            this.writeWithTypeInfoWrap(value);
        } else {
            this.writeWithoutTypeInfoWrap(value);
        }
    }

    /*
     * Определить необходимость записать тип значения вместе с ним.
     * Значение будет положительным в следующих случаях:
     * <ol>
     *     <li>Режим записи типа - всегда записывать тип.</li>
     *     <li>
     *         Режим записи типа - "при неоднозначности поля", и поле неоднозначно.
     *     </li>
     * </ol>
     * Режим записи определяется глобальной настройкой записи либо аннотацией на типе значения.
     *
     * @param value                 Значение, которое может потребоваться записать с информацией о типе.
     * @param isMultipleTypesFields Неоднозначность поля значения.
     */
    private boolean isValueWrapWithTypeInfoNeeded(Object value, boolean isMultipleTypesFields) {
        // Only the three known modes are handled. Any other constant reaches the
        // IllegalStateException.
        switch (getValueTypeWriteMode(value)) {
            case NOT_WRITE:
                return false;
            case WRITE_ALWAYS:
                return true;
            case WRITE_WHEN_FIELD_TYPE_AMBIGUOUS:
                return isMultipleTypesFields;
            default:
                throw new IllegalStateException();
        }
    }

    /*
     * Определить режим записи типа значения.
     * Порядок выбора:
     * <ol>
     *     <li>Глобальная опция.</li>
     *     <li>Иначе аннотация на типе значения.</li>
     *     <li>Иначе настройка по умолчанию.</li>
     * </ol>
     */
    private JsonTypeWriteModeG5Enum getValueTypeWriteMode(Object value) {
        // A global mode applies to every value regardless of its type's annotation. The per-type
        // annotation is only consulted when the option is null.
        if (this.options.getFieldTypeWriteMode() != null) {
            return this.options.getFieldTypeWriteMode();
        }
        // The annotation is looked up on the runtime type of the value itself, not on the type of
        // the field holding it.
        IG5Type type = this.getBslHelper().getObjectType(value);
        G5JsonObjectAnnotation annotation = this.jsonStructureAnnotationOfType(type);
        return annotation != null && annotation.getTypeWriteMode() != null
                ? annotation.getTypeWriteMode()
                : G5JsonConstants.DEFAULT_TYPE_WRITE_MODE;
    }

    /**
     * Запись значения вместе с его типом.
     */
    private void writeWithTypeInfoWrap(Object value) {
        // Produces {"@type": <type string>, "@value": <value>}. The inner value goes straight to
        // the writer dispatch rather than back through writeAnyObjectToJson, so it cannot be
        // wrapped a second time.
        this.g5JsonWriter.writeObjectStart();
        this.g5JsonWriter.write("@type", this.serializeG5ObjectToTypeString(value));
        this.g5JsonWriter.writePropertyName("@value");
        this.writeValueViaAppropriateWriter(value);
        this.g5JsonWriter.writeObjectEnd();
    }

    /**
     * Запись значения без информации о его типе.
     */
    private void writeWithoutTypeInfoWrap(Object value) {
        this.writeValueViaAppropriateWriter(value);
    }

    private void writeValueViaAppropriateWriter(Object value) {
        // Primitive classes are handed to the low-level writer as they are, skipping the
        // complex-writer list entirely.
        if (PRIMITIVE_TYPES.contains(value.getClass())) {
            this.g5JsonWriter.write(value);
            return;
        }

        // Linear scan in list order. A value matching several predicates, such as an enum item
        // that is also an IG5Type, is written by the earlier one.
        for (ValueWriter entry : this.complexTypeWriters) {
            if (entry.isMatch(value)) {
                entry.write(this.g5JsonWriter, value);
                return;
            }
        }

        // Reached only when the value is neither a primitive class nor matched by any writer,
        // including the extension writers.
        throw new G5JsonWriterUnsupportedTypeException(value);
    }

    /**
     * Writes a map as a JSON object, with nested values never marked ambiguous.
     */
    private void writeIG5Map(G5JsonWriter jsonWriter,
                             @SuppressWarnings("rawtypes") Object value) {
        IG5ReadableMap map = (IG5ReadableMap) value;

        jsonWriter.writeObjectStart();
        for (Object oKey : map.keys()) {
            // The key check happens while writing. With keys "a" and then a number, the object
            // start and the "a" entry are already emitted when the exception is thrown.
            if (!(oKey instanceof String)) {
                throw new G5JsonWriterException(
                        IMessageList.MESSAGES.json_write_key_should_be_string());
            }
            jsonWriter.writePropertyName((String) oKey);
            this.writeAnyObjectToJson(map.get(oKey), false);
        }
        jsonWriter.writeObjectEnd();
    }

    /**
     * Static because it uses no instance state, which lets it be shared through the static
     * ENUM_WRITER.
     */
    private static void writeG5EnumItem(G5JsonWriter jsonWriter, Object value) {
        IG5EnumItem item = (IG5EnumItem) value;

        jsonWriter.write(serializeG5EnumItem(item));
    }

    /**
     * Writes a range as {"from": ..., "to": ...}, replacing a null bound with the Undefined value.
     * The bounds go straight to the low-level writer, so they get no type wrapping and no
     * complex-writer dispatch.
     */
    private void writeG5Range(G5JsonWriter jsonWriter, Object value) {
        Range range = (Range) value;

        jsonWriter.writeObjectStart();
        jsonWriter.write("from", Optional.ofNullable(range.getFrom()).orElse(UndefinedG5Type.UndefinedValue.INSTANCE));
        jsonWriter.write("to", Optional.ofNullable(range.getTo()).orElse(UndefinedG5Type.UndefinedValue.INSTANCE));
        jsonWriter.writeObjectEnd();
    }

    /**
     * Writes a structure object as a JSON object whose members come from its structure fields,
     * filtered and renamed per field.
     */
    private void writeBslStructureObject(G5JsonWriter jsonWriter, Object value) {
        jsonWriter.writeObjectStart();

        IG5Type type = this.getBslHelper().getObjectType(value);
        // The meta object is found by the type's spec, so the property lookup below uses the
        // spec's permanent properties.
        IMetaObject mo = this.getBslHelper().getMetaObjectForType(type.getSpec());

        Map<String, Object> bslStructureFields = this.getBslHelper().getStructureFields(value);
        // Indexes the permanent properties by their English name term so that each structure field
        // key can be matched to its property.
        Map<String, IMetaProperty> props = (Map) StreamSupport.stream(mo.getPermanentMetaProperties())
                .collect(Collectors.toMap(
                        (ITypeRtMetaProperty property) -> property.getNameTerm().en(),
                        (ITypeRtMetaProperty property) -> (IMetaProperty) property));
        for (Map.Entry<String, Object> entry : bslStructureFields.entrySet()) {
            IMetaProperty prop = props.get(entry.getKey());

            // Поля без типа и системные свойства не записываются.
            if (prop.getTypes() != UndefinedG5Type.typeSet() && !prop.hasSystemName()) {
                // Further filtering by options and annotations happens inside, so passing this
                // check does not guarantee the field is written.
                this.writeStructureFieldNameAndValue(type, prop, entry.getKey(), entry.getValue());
            }
        }

        jsonWriter.writeObjectEnd();
    }

    /**
     * The order is ignore check, skip check, property name, then value. Both skip decisions come
     * before the name so that no property name is left without a value.
     */
    private void writeStructureFieldNameAndValue(IG5Type type,
                                                 IMetaProperty property,
                                                 String fieldName,
                                                 Object fieldValue) {
        // An ignored field is dropped before its value is inspected.
        if (this.isFieldMarkedIgnored(type, fieldName)) {
            return;
        }

        // Skipping depends on the owning structure type's settings, not on the field's own
        // annotations.
        if (this.shouldSkipValue(type, fieldValue)) {
            return;
        }

        // The name is emitted before the raw check, so a non-string raw value throws after its
        // property name is already written.
        this.g5JsonWriter.writePropertyName(this.getFieldNameToWrite(type, fieldName));

        // Сырое значение записывается как есть и должно быть строкой.
        if (this.isFieldMarkedRaw(type, fieldName)) {
            if (fieldValue instanceof String) {
                this.g5JsonWriter.writeRaw((String) fieldValue);
            } else {
                throw new G5JsonWriterException(
                        IMessageList.MESSAGES.json_write_raw_field_should_be_string_type());
            }
            return;
        }

        // Whether the nested value is wrapped with its type depends on how the field's declared
        // types relate to the value's actual type.
        this.writeAnyObjectToJson(fieldValue, this.isValueNeedsTypeSpecification(type, property, fieldValue));
    }

    /**
     * Returns false when the value's type can be read unambiguously from the field declaration.
     * For example, a field declared {Number, Undefined, Array<String>} holding an Array<String>
     * keeps only Array<String> after filtering, which equals the value's type, so the result is
     * false.
     */
    private boolean isValueNeedsTypeSpecification(IG5Type type, IMetaProperty property, Object value) {
        // Declared types are resolved in the context of the owning type and property before they
        // are compared.
        Collection<? extends IG5Type> propertyTypes = this.getBslHelper()
                .resolve(type, property, property.getTypes());

        IG5Type valueType = this.getBslHelper().getObjectType(value);

        // значение базового типа, допустимого для поля, не требует указания типа.
        for (IG5Type baseType : BASE_TYPES) {
            if (baseType.canBeAssignedTo(propertyTypes) && valueType.equals(baseType)) {
                return false;
            }
        }

        List<? extends IG5Type> types = StreamSupport.stream(propertyTypes)
                .filter(Predicates.not(TYPES_NOT_NEED_SPEC::contains)).toList();

        // более чем один тип в множестве разрешенных значений.
        if (types.size() > 1) {
            return true;
        }

        // Only one declared type remains at this point, because a count above one has already
        // returned.
        IG5Type singleExpectedType = types.iterator().next();

        if (valueType.equals(singleExpectedType)) {
            return false;
        }

        // объявленный тип и тип значения - коллекции с одинаковым обобщенным типом элементов.
        G5GenType declaredGeneric = singleExpectedType.getGenericBase(IterableG5Type.INSTANCE);
        G5GenType valueGeneric = valueType.getGenericBase(IterableG5Type.INSTANCE);
        // A null declared base means the declared type is not iterable, so the result is not equal
        // and the type is written.
        boolean bothAreSameGenericCollection = declaredGeneric != null && declaredGeneric.equals(valueGeneric);

        if (!bothAreSameGenericCollection) {
            return true;
        }

        // If the declared or actual collection is a readable array or map, or the declared type is
        // a set, no type specification is needed. For example, a readable array declared and a
        // mutable array given with the same generic base returns false.
        boolean isDeclaredCollectionReadable = singleExpectedType.getSpec().hasBaseWithSpec(ReadableArrayG5Type.INSTANCE)
                || singleExpectedType.getSpec().hasBaseWithSpec(ReadableMapG5Type.INSTANCE);
        boolean isActualCollectionReadable = valueType.getSpec().hasBaseWithSpec(ReadableArrayG5Type.INSTANCE)
                || valueType.getSpec().hasBaseWithSpec(ReadableMapG5Type.INSTANCE);
        boolean isSet = singleExpectedType.getSpec().hasBaseWithSpec(ReadableSetG5Type.INSTANCE);

        return !isDeclaredCollectionReadable && !isActualCollectionReadable && !isSet;
    }

    /**
     * Returns any G5JsonObjectAnnotation on the type's meta object, or null when there is none.
     * Casting through Object is needed because G5Annotation is not statically related to that
     * annotation type.
     */
    @Nullable
    private G5JsonObjectAnnotation jsonStructureAnnotationOfType(@Nonnull IG5Type type) {
        Set<G5Annotation> annotations = this.getBslHelper().getMetaObjectForType(type.getSpec()).getAnnotations();
        return StreamSupport.stream(annotations)
                .filter(annotation -> (Object) annotation instanceof G5JsonObjectAnnotation)
                .map(annotation -> (G5JsonObjectAnnotation) (Object) annotation)
                .findAny().orElse(null);
    }

    /**
     * A name that is not a permanent property yields an empty set, so every annotation-based check
     * for it falls back to its default.
     */
    private Set<G5Annotation> annotationsOfField(@Nonnull IG5Type type, @Nonnull String fieldName) {
        ITypeRtMetaProperty<?> metaProperty = this.getBslHelper()
                .getMetaObjectForType(type.getSpec()).findPermanentMetaProperty(fieldName);

        return metaProperty != null ? metaProperty.getAnnotations() : Collections.emptySet();
    }

    /**
     * An options entry for the type replaces the annotations completely. If options ignore only
     * "a" for type T, a field "b" carrying an ignore annotation is still written.
     */
    private boolean isFieldMarkedIgnored(IG5Type type,
                                         String fieldName) {
        IG5Set<String> ignoredFields = this.options.getIgnoredProperties().get(type);

        Set<G5Annotation> fieldAnnotations = this.annotationsOfField(type, fieldName);
        boolean ignoredByAnnotation = StreamSupport.stream(fieldAnnotations)
                .anyMatch(v -> (Object) v instanceof G5JsonIgnorePropertyAnnotation);

        return ignoredFields != null
                ? ignoredFields.contains(fieldName)
                : ignoredByAnnotation;
    }

    /**
     * One annotation flag drives both skipUndefined and skipEmptyCollections. Each can be
     * overridden separately by its own option.
     */
    private boolean shouldSkipValue(IG5Type type, Object value) {
        boolean isSkipAnnotationActive = this.isSkipAnnotationActive(type);

        // Аннотация влияет на настройку по умолчанию, только если явно не переопределена настройками.
        boolean skipUndefined = this.options.getSkipUndefined() != null
                ? this.options.getSkipUndefined()
                : isSkipAnnotationActive;
        boolean skipEmptyCollections = this.options.getSkipEmptyCollections() != null
                ? this.options.getSkipEmptyCollections()
                : isSkipAnnotationActive;

        // Undefined is detected by identity with its singleton instance.
        if (skipUndefined && value == UndefinedG5Type.UndefinedValue.INSTANCE) {
            return true;
        }

        // Only values assignable to IG5ReadableCollection are checked for emptiness. Other empty
        // values are written.
        if (skipEmptyCollections && IG5ReadableCollection.class.isAssignableFrom(value.getClass())) {
            IG5ReadableCollection collection = (IG5ReadableCollection) value;

            return collection.isEmpty();
        }

        return false;
    }

    /**
     * False when the type carries no JSON object annotation.
     */
    private boolean isSkipAnnotationActive(IG5Type type) {
        G5JsonObjectAnnotation annotation = this.jsonStructureAnnotationOfType(type);
        return annotation != null && annotation.isSkipEmptyValues();
    }

    /**
     * Works like the ignore check: an options set for the type decides alone. Without one, the
     * field is raw if any of its property annotations has isValueRaw set.
     */
    private boolean isFieldMarkedRaw(IG5Type type,
                                     String fieldName) {
        IG5Set<String> rawByOptions = this.options.getRawProperties().get(type);

        if (rawByOptions != null) {
            return rawByOptions.contains(fieldName);
        }

        Set<G5Annotation> annotations = this.annotationsOfField(type, fieldName);
        return StreamSupport.stream(annotations)
                .filter(annotation -> (Object) annotation instanceof G5JsonPropertyAnnotation)
                .map(annotation -> (G5JsonPropertyAnnotation) (Object) annotation)
                .anyMatch(G5JsonPropertyAnnotation::isValueRaw);
    }

    /**
     * Unlike the ignore and raw checks, an options map for the type only wins when it contains
     * this field. Otherwise the name comes from the annotation.
     */
    private String getFieldNameToWrite(IG5Type type,
                                       String fieldName) {
        // Кастомные настройки в приоритете над аннотацией.
        IG5Map<String, String> substitutions = this.options.getUsePropertiesNames()
                .get(type);

        if (substitutions != null && substitutions.containsKey(fieldName)) {
            return substitutions.get(fieldName);
        }

        Set<G5Annotation> annotations = this.annotationsOfField(type, fieldName);
        // Uses the name from the first property annotation found. A null, empty or whitespace-only
        // name falls back to the field name.
        String name = StreamSupport.stream(annotations)
                .filter(annotation -> (Object) annotation instanceof G5JsonPropertyAnnotation)
                .map(annotation -> (G5JsonPropertyAnnotation) (Object) annotation)
                .map(G5JsonPropertyAnnotation::getName).findFirst().orElse(null);

        return name != null && !name.trim().equals("")
                ? name
                : fieldName;
    }

    /**
     * Запись любой коллекции платформы в виде JSON массива.
     */
    private void writeIG5Collection(G5JsonWriter jsonWriter,
                                    @SuppressWarnings("rawtypes") Object collectionObject) {
        IG5ReadableCollection collection = (IG5ReadableCollection) collectionObject;

        jsonWriter.writeArrayStart();
        for (Object value : collection) {
            this.writeAnyObjectToJson(value, false);
        }
        jsonWriter.writeArrayEnd();
    }

    /**
     * Pairs a match predicate with a write action for the ordered dispatch list.
     */
    private static final class ValueWriter {
        private final Function<Object, Boolean> predicate;
        private final BiConsumer<G5JsonWriter, Object> writerWrapper;

        private <T> ValueWriter(Class<T> clazz,
                                BiConsumer<G5JsonWriter, Object> writer) {
            // Matches the runtime class by assignability, so implementations and subclasses of the
            // given class also match.
            this.predicate = v -> clazz.isAssignableFrom(v.getClass());
            this.writerWrapper = writer;
        }

        /**
         * Used for tests that are not a single class check, such as structure objects or
         * serialization supports.
         */
        private ValueWriter(Function<Object, Boolean> predicate,
                            BiConsumer<G5JsonWriter, Object> writer) {
            this.predicate = predicate;
            this.writerWrapper = writer;
        }

        public boolean isMatch(Object value) {
            return this.predicate.apply(value);
        }

        public void write(G5JsonWriter writer, Object value) {
            this.writerWrapper.accept(writer, value);
        }
    }
}
