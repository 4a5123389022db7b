/*
 * Describes a generated structure type as an immutable value: its ordered fields, an index of
 * fields by en name and, for multi-language terms, by ru name, its constructors and its
 * annotations. Everything is assembled through the nested Builder. Fields have to be added before
 * the constructors that refer to them, because a constructor's arguments are resolved as soon as
 * it is added. This works by applying a caller's function to the builder itself, acting as
 * AddConstructorServices, which looks up fields by name or index. build() then takes the collected
 * fields, index, constructors and annotations into the layout. Each field packs its order and
 * three boolean flags into one int.
 */
package com.e1c.g5rt.types.struct.layout;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.struct.exceptions.FieldNotFoundException;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.utils.common.collections.G5Lists;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import java8.util.function.Function;
import java8.util.stream.IntStreams;

public final class GenStructureLayout implements IStructureLayoutSpec {

    private final G5TypeSpec typeSpec;
    /**
     * Built from fields in the order they were added, each numbered from 0 in that order.
     */
    private final List<? extends Field> fields;
    /**
     * Maps names to fields; if two fields share a name, the later field's entry replaced the
     * earlier one while both stay in fields.
     */
    private final Map<String, Field> fieldIx;
    private final List<? extends Constructor> constructors;
    private final Set<G5Annotation> annotations;

    private GenStructureLayout(
            G5TypeSpec typeSpec,
            List<? extends Field> fields,
            Map<String, Field> fieldIx,
            List<? extends Constructor> constructors,
            Set<G5Annotation> annotations) {

        this.typeSpec = typeSpec;
        this.fields = fields;
        this.fieldIx = fieldIx;
        this.constructors = constructors;
        this.annotations = annotations;
    }

    @Override
    public G5TypeSpec typeSpec() {
        return this.typeSpec;
    }

    @Override
    public List<? extends Field> fields() {
        return this.fields;
    }

    /**
     * Returns null when no field has this name, whereas the builder's own lookups throw
     * FieldNotFoundException.
     */
    @Override
    public Field findField(String fieldName) {
        return this.fieldIx.get(fieldName);
    }

    @Override
    public Collection<? extends Constructor> constructors() {
        return this.constructors;
    }

    /**
     * All five parts count, including the name index, so layouts with the same fields but
     * different annotations are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GenStructureLayout that = (GenStructureLayout) o;
        return typeSpec.equals(that.typeSpec) &&
                fields.equals(that.fields) &&
                fieldIx.equals(that.fieldIx) &&
                constructors.equals(that.constructors) &&
                annotations.equals(that.annotations);
    }

    @Override
    public int hashCode() {
        return Objects.hash(typeSpec, fields, fieldIx, constructors, annotations);
    }

    @Override
    public Set<G5Annotation> getAnnotations() {
        return this.annotations;
    }

    private static final class FieldImpl implements IStructureLayoutSpec.Field {

        /**
         * Flags sit above the 16 order bits, at bits 17 to 19, leaving bit 16 clear.
         */
        private static final int IS_READ_ONLY_MASK = 1 << 17;
        private static final int HAS_INIT_MASK = 1 << 18;
        private static final int IS_OVERRIDE_MASK = 1 << 19;

        /**
         * Order must stay below 65536 for this packing to round-trip. For example, order 5 with
         * read-only and override set packs to 5 | 0x20000 | 0x80000 = 0xA0005, and order() masks
         * that back to 5.
         */
        private final int orderAndFlags;
        private final Term names;
        private final Set<? extends IG5TypeRef> types;
        private final Set<G5Annotation> annotations;

        private FieldImpl(int order, Term names, Set<? extends IG5TypeRef> types,
                          boolean isReadOnly, boolean isOverride, boolean hasInitValue, Set<G5Annotation> annotations) {

            this.orderAndFlags = order | // 16 lower bits - order
                    (isReadOnly ? IS_READ_ONLY_MASK : 0) | // whether field is read-only
                    (hasInitValue ? HAS_INIT_MASK : 0) | // whether field has an initial value
                    (isOverride ? IS_OVERRIDE_MASK : 0); // is override
            this.names = names;
            this.types = types;
            this.annotations = annotations;
        }

        @Override
        public int order() {
            return this.orderAndFlags & 0x0FFFF;
        }

        @Override
        public Term names() {
            return this.names;
        }

        @Override
        public Set<? extends IG5TypeRef> types() {
            return this.types;
        }

        @Override
        public boolean isReadOnly() {
            // The greater-than-zero test works because each mask is a single bit below the sign
            // bit.
            return (this.orderAndFlags & IS_READ_ONLY_MASK) > 0;
        }

        @Override
        public boolean hasInitialValue() {
            return (this.orderAndFlags & HAS_INIT_MASK) > 0;
        }

        @Override
        public boolean isOverride() {
            return (this.orderAndFlags & IS_OVERRIDE_MASK) > 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            FieldImpl field = (FieldImpl) o;
            // Order is part of equality through orderAndFlags, so two fields with the same names,
            // types and flags but different positions are unequal.
            return orderAndFlags == field.orderAndFlags &&
                    Objects.equals(names, field.names) &&
                    Objects.equals(types, field.types) &&
                    Objects.equals(annotations, field.annotations);
        }

        @Override
        public int hashCode() {
            return Objects.hash(orderAndFlags, names, types, annotations);
        }

        @Override
        public String toString() {
            // Delegates to the names Term itself, not to formatFieldName.
            return this.names.toString();
        }

        @Override
        public Set<G5Annotation> getAnnotations() {
            return this.annotations;
        }
    }

    private static final class ConstructorImpl implements IStructureLayoutSpec.Constructor {

        private final List<? extends ConstructorArg> args;
        private final Set<G5Annotation> annotations;

        private ConstructorImpl(Collection<? extends ConstructorArg> args, Set<G5Annotation> annotations) {
            this.args = G5Lists.compact(args);
            this.annotations = annotations;
        }

        @Override
        public List<? extends ConstructorArg> args() {
            return this.args;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ConstructorImpl that = (ConstructorImpl) o;
            return Objects.equals(args, that.args) && Objects.equals(annotations, that.annotations);
        }

        @Override
        public int hashCode() {
            return Objects.hash(args, annotations);
        }

        @Override
        public Set<G5Annotation> getAnnotations() {
            return this.annotations;
        }
    }

    private static class ConstructorArgImpl implements ConstructorArg {

        private final Field field;
        private final boolean useFieldInitAsDefaultValue;
        private final Set<G5Annotation> annotations;

        public ConstructorArgImpl(Field field, boolean useFieldInitAsDefaultValue, Set<G5Annotation> annotations) {
            this.field = field;
            this.useFieldInitAsDefaultValue = useFieldInitAsDefaultValue;
            this.annotations = annotations;
        }

        @Override
        public Field field() {
            return this.field;
        }

        @Override
        public boolean useFieldInitAsDefaultValue() {
            return this.useFieldInitAsDefaultValue;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ConstructorArgImpl that = (ConstructorArgImpl) o;
            return useFieldInitAsDefaultValue == that.useFieldInitAsDefaultValue &&
                    Objects.equals(field, that.field) &&
                    Objects.equals(annotations, that.annotations);
        }

        @Override
        public int hashCode() {
            return Objects.hash(field, useFieldInitAsDefaultValue, annotations);
        }

        @Override
        public Set<G5Annotation> getAnnotations() {
            return this.annotations;
        }
    }

    public static Builder builder(G5TypeSpec type) {
        return new Builder(type);
    }

    public static final class Builder implements AddConstructorServices {

        private final G5TypeSpec typeSpec;
        /**
         * fields and fieldIx are filled together by addField. A constructor function sees only the
         * fields added before it runs.
         */
        private final List<Field> fields = new ArrayList<>();
        private final Map<String, Field> fieldIx = new HashMap<>();
        private final ImmutableList.Builder<Constructor> constructors = ImmutableList.builder();
        private final ImmutableSet.Builder<G5Annotation> annotations = ImmutableSet.builder();

        /**
         * Supplies each new field's order, starting at 0.
         */
        private final Counter fieldsCounter = new Counter();

        private Builder(G5TypeSpec typeSpec) {
            this.typeSpec = typeSpec;
        }

        public Builder addAnnotations(G5Annotation... annotations) {
            // ImmutableSet.Builder drops repeated annotations.
            this.annotations.add(annotations);
            return this;
        }

        public Builder addField(
                Term fieldNames,
                Set<? extends IG5TypeRef> types,
                boolean isReadOnly,
                boolean isOverride,
                boolean hasInitValue) {

            return addField(fieldNames, types, isReadOnly, isOverride, hasInitValue, ImmutableSet.of());
        }

        public Builder addField(
                Term fieldNames,
                Set<? extends IG5TypeRef> types,
                boolean isReadOnly,
                boolean isOverride,
                boolean hasInitValue,
                Set<G5Annotation> annotations) {

            // The first field added gets order 0, the second 1, and so on, matching its index in
            // fields.
            var field = new FieldImpl(fieldsCounter.next(), fieldNames, types, isReadOnly, isOverride, hasInitValue, annotations);
            fields.add(field);
            fieldIx.put(fieldNames.en(), field);
            // The ru name is indexed only for multi-language terms. A name that is already indexed
            // is overwritten by this field.
            if (!fieldNames.isSingleLanguage()) {
                fieldIx.put(fieldNames.ru(), field);
            }
            return this;
        }

        public Builder addNoArgsConstructor() {
            // The function ignores services and returns an empty argument list.
            return addConstructor(services -> Collections.emptyList());
        }

        public Builder addAllArgsConstructor() {
            return addAllArgsConstructor(false);
        }

        public Builder addAllArgsConstructor(boolean useFieldInitAsDefaultValue) {
            // Resolved immediately over indexes 0 to fields.size() - 1 as they stand now, so
            // fields added later are not part of this constructor. With three fields it yields
            // args for indexes 0, 1 and 2, all with the same useFieldInitAsDefaultValue.
            return addConstructor(services -> IntStreams.range(0, fields.size()).boxed()
                    .map(i -> services.createArg(i, useFieldInitAsDefaultValue))
                    .toList());
        }

        public Builder addConstructor(String fieldName) {
            return addConstructor(services -> ImmutableList.of(services.createArg(fieldName)));
        }

        public Builder addConstructor(Term fieldName) {
            return addConstructor(services -> ImmutableList.of(services.createArg(fieldName)));
        }

        public Builder addConstructor(
                Function<AddConstructorServices, Collection<? extends ConstructorArg>> args) {

            return addConstructor(args, Collections.emptySet());
        }

        public Builder addConstructor(
                Function<AddConstructorServices, Collection<? extends ConstructorArg>> args,
                Set<G5Annotation> annotations) {

            // args.apply(this) runs at once against the builder's current fields. If a name is
            // unknown, FieldNotFoundException propagates here and no constructor is added.
            constructors.add(new ConstructorImpl(args.apply(this), annotations));
            return this;
        }

        @Override
        public ConstructorArg createArg(Term fieldName, boolean useFieldInitAsDefaultValue, Set<G5Annotation> annotations) {
            return new ConstructorArgImpl(getField(fieldName), useFieldInitAsDefaultValue, annotations);
        }

        @Override
        public ConstructorArg createArg(String fieldName, boolean useFieldInitAsDefaultValue, Set<G5Annotation> annotations) {
            return new ConstructorArgImpl(getField(fieldName), useFieldInitAsDefaultValue, annotations);
        }

        @Override
        public ConstructorArg createArg(int fieldIndex, boolean useFieldInitAsDefaultValue, Set<G5Annotation> annotations) {
            // The index must fall within the fields added so far; otherwise List.get throws
            // IndexOutOfBoundsException.
            return new ConstructorArgImpl(fields.get(fieldIndex), useFieldInitAsDefaultValue, annotations);
        }

        /**
         * The name index is copied into an ImmutableMap, and constructors and annotations come
         * from their immutable builders.
         */
        public GenStructureLayout build() {
            return new GenStructureLayout(
                    typeSpec,
                    G5Lists.compact(fields),
                    ImmutableMap.copyOf(fieldIx),
                    constructors.build(),
                    annotations.build());
        }

        private Field getField(String fieldName) {
            Field field = fieldIx.get(fieldName);
            if (field != null) {
                return field;
            } else {
                throw new FieldNotFoundException(fieldName);
            }
        }

        private Field getField(Term fieldNames) {
            // Only the en name is looked up, so the lookup fails when the en part is not indexed,
            // even if the ru part is.
            return getField(fieldNames.en());
        }

        private static final class Counter {

            private int value;

            private int next() {
                // Post-increment: returns the current value, then advances it.
                return value++;
            }
        }
    }

    /**
     * Implemented by Builder. The default overloads fill useFieldInitAsDefaultValue with false and
     * annotations with an empty set.
     */
    public interface AddConstructorServices {
        ConstructorArg createArg(Term fieldName, boolean useFieldInitAsDefaultValue, Set<G5Annotation> annotations);
        default ConstructorArg createArg(Term fieldName, boolean useFieldInitAsDefaultValue) {
            return createArg(fieldName, useFieldInitAsDefaultValue, Collections.emptySet());
        }
        default ConstructorArg createArg(Term fieldName) {
            return createArg(fieldName, false);
        }

        ConstructorArg createArg(String fieldName, boolean useFieldInitAsDefaultValue, Set<G5Annotation> annotations);
        default ConstructorArg createArg(String fieldName, boolean useFieldInitAsDefaultValue) {
            return createArg(fieldName, useFieldInitAsDefaultValue, Collections.emptySet());
        }
        default ConstructorArg createArg(String fieldName) {
            return createArg(fieldName, false);
        }

        ConstructorArg createArg(int fieldIndex, boolean useFieldInitAsDefaultValue, Set<G5Annotation> annotations);
        default ConstructorArg createArg(int fieldIndex, boolean useFieldInitAsDefaultValue) {
            return createArg(fieldIndex, useFieldInitAsDefaultValue, Collections.emptySet());
        }
        default ConstructorArg createArg(int fieldIndex) {
            return createArg(fieldIndex, false);
        }
    }

    public static String formatFieldName(Field field) {
        return formatFieldName(field.names());
    }

    /**
     * Single-language terms show only en. Other terms show en and ru joined by a slash; for
     * example, en "a" and ru "b" give "a/b".
     */
    public static String formatFieldName(Term fieldNames) {
        if (fieldNames.isSingleLanguage()) {
            return fieldNames.en();
        } else {
            return fieldNames.en() + "/" + fieldNames.ru();
        }
    }
}
