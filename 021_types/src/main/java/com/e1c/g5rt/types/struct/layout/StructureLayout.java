/*
 * Builds and holds an immutable description of a structural type's fields and constructors. A
 * Builder collects fields in call order, numbering each from a counter and indexing it under its
 * English alias and, for a bilingual Term, its Russian alias too. Constructors are added through
 * AddConstructorServices, which the Builder itself implements, so argument factories resolve names
 * and indexes against the fields added so far. A field must therefore be added before any
 * constructor that refers to it, because arguments are resolved at the moment addConstructor is
 * called. build() then freezes the collected parts into a StructureLayout whose name lookups go
 * through the index.
 */
package com.e1c.g5rt.types.struct.layout;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.struct.IG5StructuralType;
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

/**
 * Неизменяемый класс, содержащий описание полей и параметров конструкторов структурного типа.
 */
public final class StructureLayout implements IStructureLayout {

  private final IG5StructuralType type;
  private final List<? extends Field> fields;
  /**
   * Maps every alias of every field to that field, so both language aliases of a bilingual field
   * point to the same instance.
   */
  private final Map<String, Field> fieldIx;
  private final List<? extends Constructor> constructors;
  private final Set<G5Annotation> annotations;

  private StructureLayout(
    IG5StructuralType type,
    List<? extends Field> fields,
    Map<String, Field> fieldIx,
    List<? extends Constructor> constructors,
    Set<G5Annotation> annotations
  ) {
    this.type = type;
    this.fields = fields;
    this.fieldIx = fieldIx;
    this.constructors = constructors;
    this.annotations = annotations;
  }

  @Override
  public IG5StructuralType type() {
    return type;
  }

  @Override
  public List<? extends Field> fields() {
    return fields;
  }

  @Override
  public Field findField(String fieldName) {
    // Exact key match on one alias; an unknown name gives null rather than an exception.
    return fieldIx.get(fieldName);
  }

  @Override
  public Collection<? extends Constructor> constructors() {
    return constructors;
  }

  @Override
  public boolean equals(Object o) {
    if(this == o) return true;
    if(o == null || getClass() != o.getClass()) return false;
    StructureLayout that = (StructureLayout) o;
    // Value equality over all five parts, so layouts built by the same sequence of builder calls
    // for equal types and annotations compare equal.
    return type.equals(that.type)
      && fields.equals(that.fields)
      && fieldIx.equals(that.fieldIx)
      && constructors.equals(that.constructors)
      && annotations.equals(that.annotations);
  }

  @Override
  public int hashCode() {
    return Objects.hash(type, fields, fieldIx, constructors, annotations);
  }

  @Override
  public Set<G5Annotation> getAnnotations() {
    return annotations;
  }

  /**
   * Packs the position and three flags into one int: bits 0 to 15 hold the order and bits 17, 18
   * and 19 hold read-only, has-init and override. Example: order 3, read-only and override gives 3
   * | 131072 | 524288 = 655363, and order() reads back 655363 & 0xffff = 3. The order must fit in
   * 16 bits to read back unchanged.
   */
  private static final class FieldImpl implements IStructureLayout.Field {

    private static final int IS_READ_ONLY_MASK = 1 << 17;
    private static final int HAS_INIT_MASK = 1 << 18;
    private static final int IS_OVERRIDE_MASK = 1 << 19;

    private final int orderAndFlags;
    private final Term names;
    private final G5TypeSet types;
    private final Set<G5Annotation> annotations;

    private FieldImpl(
      int order,
      Term names,
      G5TypeSet types,
      boolean isReadOnly,
      boolean isOverride,
      boolean hasInitValue,
      Set<G5Annotation> annotations
    ) {
      // Bitwise OR keeps each flag on its own bit, so flags never change an order below 65536.
      this.orderAndFlags = order
        | (isReadOnly ? IS_READ_ONLY_MASK : 0)
        | (hasInitValue ? HAS_INIT_MASK : 0)
        | (isOverride ? IS_OVERRIDE_MASK : 0);
      this.names = names;
      this.types = types;
      this.annotations = annotations;
    }

    @Override
    public int order() {
      // Masks away the flag bits; 0xffff keeps only the low 16 bits.
      return orderAndFlags & 0xffff;
    }

    @Override
    public Term names() {
      return names;
    }

    @Override
    public G5TypeSet types() {
      return types;
    }

    @Override
    public boolean isReadOnly() {
      // All masks lie below bit 31, so a result greater than zero is the same as a nonzero bit
      // test.
      return (orderAndFlags & IS_READ_ONLY_MASK) > 0;
    }

    @Override
    public boolean isOverride() {
      return (orderAndFlags & IS_OVERRIDE_MASK) > 0;
    }

    @Override
    public boolean hasInitialValue() {
      return (orderAndFlags & HAS_INIT_MASK) > 0;
    }

    @Override
    public boolean equals(Object o) {
      if(this == o) return true;
      if(o == null || getClass() != o.getClass()) return false;
      FieldImpl field = (FieldImpl) o;
      // Because order and flags share one int, a single comparison covers the position and all
      // three flags.
      return orderAndFlags == field.orderAndFlags
        && Objects.equals(names, field.names)
        && Objects.equals(types, field.types)
        && Objects.equals(annotations, field.annotations);
    }

    @Override
    public int hashCode() {
      return Objects.hash(orderAndFlags, names, types, annotations);
    }

    @Override
    public String toString() {
      // Delegates to the Term's own text.
      return names.toString();
    }

    @Override
    public Set<G5Annotation> getAnnotations() {
      return annotations;
    }
  }

  private static final class ConstructorImpl implements IStructureLayout.Constructor {

    private final List<? extends IStructureLayout.ConstructorArg> args;
    private final Set<G5Annotation> annotations;

    private ConstructorImpl(
      Collection<? extends ConstructorArg> args,
      Set<G5Annotation> annotations
    ) {
      this.args = G5Lists.compact(args);
      this.annotations = annotations;
    }

    @Override
    public List<? extends IStructureLayout.ConstructorArg> args() {
      return args;
    }

    @Override
    public boolean equals(Object o) {
      if(this == o) return true;
      if(o == null || getClass() != o.getClass()) return false;
      ConstructorImpl that = (ConstructorImpl) o;
      return Objects.equals(args, that.args)
        && Objects.equals(annotations, that.annotations);
    }

    @Override
    public int hashCode() {
      return Objects.hash(args, annotations);
    }

    @Override
    public Set<G5Annotation> getAnnotations() {
      return annotations;
    }
  }

  private static class ConstructorArgImpl implements IStructureLayout.ConstructorArg {

    /**
     * Holds the same Field instance that the builder stores in its fields list, so args and the
     * layout's fields refer to shared objects.
     */
    private final IStructureLayout.Field field;
    private final boolean useFieldInitAsDefaultValue;
    private final Set<G5Annotation> annotations;

    public ConstructorArgImpl(IStructureLayout.Field field, boolean useFieldInitAsDefaultValue, Set<G5Annotation> annotations) {
      this.field = field;
      this.useFieldInitAsDefaultValue = useFieldInitAsDefaultValue;
      this.annotations = annotations;
    }

    @Override
    public IStructureLayout.Field field() {
      return field;
    }

    @Override
    public boolean useFieldInitAsDefaultValue() {
      return useFieldInitAsDefaultValue;
    }

    @Override
    public boolean equals(Object o) {
      if(this == o) return true;
      if(o == null || getClass() != o.getClass()) return false;
      ConstructorArgImpl that = (ConstructorArgImpl) o;
      // Equality includes the field's own equality, so two args differ if their fields differ in
      // order or any flag.
      return useFieldInitAsDefaultValue == that.useFieldInitAsDefaultValue
        && Objects.equals(field, that.field)
        && Objects.equals(annotations, that.annotations);
    }

    @Override
    public int hashCode() {
      return Objects.hash(field, useFieldInitAsDefaultValue, annotations);
    }

    @Override
    public Set<G5Annotation> getAnnotations() {
      return annotations;
    }
  }

  /**
   * Each call gives a fresh, empty builder bound to the given type.
   */
  public static Builder builder(IG5StructuralType type) {
    return new Builder(type);
  }

  /**
   * Keeps mutable lists and maps while building; it passes itself as AddConstructorServices to
   * every argument factory.
   */
  public static final class Builder implements AddConstructorServices {

    private final IG5StructuralType type;
    private final List<Field> fields = new ArrayList<>();
    private final Map<String, Field> fieldIx = new HashMap<>();
    private final ImmutableList.Builder<Constructor> constructors = ImmutableList.builder();
    private final ImmutableSet.Builder<G5Annotation> annotations = ImmutableSet.builder();
    /**
     * Yields 0, 1, 2 in addField order, so a field's order() equals its index in fields, which
     * createArg(int) relies on.
     */
    private final Counter fieldsCounter = new Counter();

    private Builder(IG5StructuralType type) {
      this.type = type;
    }

    public Builder addAnnotations(G5Annotation... annotations) {
      this.annotations.add(annotations);
      return this;
    }

    public Builder addAnnotations(Collection<? extends G5Annotation> annotations) {
      this.annotations.addAll(annotations);
      return this;
    }

    public Builder addField(
      Term fieldNames,
      Set<IG5Type> types,
      boolean isReadOnly,
      boolean isOverride,
      boolean hasInitValue
    ) {
      return addField(fieldNames, types, isReadOnly, isOverride, hasInitValue, Collections.emptySet());
    }

    public Builder addField(
      Term fieldNames,
      Set<IG5Type> types,
      boolean isReadOnly,
      boolean isOverride,
      boolean hasInitValue,
      Set<G5Annotation> annotations
    ) {
      // The counter advances before the field is stored, so the new field's order equals the list
      // size before the add.
      final Field field = new FieldImpl(
        fieldsCounter.next(), fieldNames, G5TypeSet.typeSet(types),
        isReadOnly, isOverride, hasInitValue, annotations
      );
      fields.add(field);
      // Every field is indexed by its English alias; a later field with the same alias replaces
      // the index entry, while both stay in the fields list.
      fieldIx.put(fieldNames.en(), field);
      // Only a bilingual Term adds the Russian alias as a second key; a single-language Term is
      // reachable by en() alone.
      if(!fieldNames.isSingleLanguage()) {
        fieldIx.put(fieldNames.ru(), field);
      }
      return this;
    }

    public Builder addNoArgsConstructor() {
      // The factory returns no args, giving a constructor with no parameters.
      return addConstructor((services) -> Collections.emptyList());
    }

    public Builder addAllArgsConstructor() {
      return addAllArgsConstructor(false);
    }

    public Builder addAllArgsConstructor(boolean useFieldInitAsDefaultValue) {
      // The range is taken when addConstructor runs, so the constructor covers only fields added
      // before this call; with three fields it gets args for indexes 0, 1 and 2 in that order.
      return addConstructor((services) ->
        IntStreams.range(0, fields.size())
          .boxed()
          .map((i) -> services.createArg(i, useFieldInitAsDefaultValue))
          .toList());
    }

    public Builder addAllArgsConstructor(boolean useFieldInitAsDefaultValue, Set<G5Annotation> annotations) {
      return addConstructor((services) ->
        IntStreams.range(0, fields.size())
          .boxed()
          .map((i) -> services.createArg(i, useFieldInitAsDefaultValue))
          .toList(), annotations);
    }

    /**
     * Single-parameter constructor; the name must already be indexed or FieldNotFoundException is
     * thrown.
     */
    public Builder addConstructor(String fieldName) {
      return addConstructor(
        (services) ->
          ImmutableList.of(services.createArg(fieldName)));
    }

    public Builder addConstructor(Term fieldName) {
      return addConstructor(
        (services) ->
          ImmutableList.of(services.createArg(fieldName)));
    }

    public Builder addConstructor(Function<AddConstructorServices, Collection<? extends ConstructorArg>> args) {
      return addConstructor(args, Collections.emptySet());
    }

    public Builder addConstructor(Function<AddConstructorServices, Collection<? extends ConstructorArg>> args, Set<G5Annotation> annotations) {
      // The factory runs immediately against the current fields and index; if it throws, no
      // constructor is added.
      this.constructors.add(new ConstructorImpl(args.apply(this), annotations));
      return this;
    }

    @Override
    public ConstructorArg createArg(
      Term fieldName,
      boolean useFieldInitAsDefaultValue,
      Set<G5Annotation> annotations
    ) {
      // Resolves through the English alias only, via the private Term lookup below.
      return new ConstructorArgImpl(getField(fieldName), useFieldInitAsDefaultValue, annotations);
    }

    @Override
    public ConstructorArg createArg(
      String fieldName,
      boolean useFieldInitAsDefaultValue,
      Set<G5Annotation> annotations
    ) {
      return new ConstructorArgImpl(getField(fieldName), useFieldInitAsDefaultValue, annotations);
    }

    @Override
    public ConstructorArg createArg(int fieldIndex, boolean useFieldInitAsDefaultValue, Set<G5Annotation> annotations) {
      // The index refers to insertion order; an out-of-range index fails in the list lookup.
      return new ConstructorArgImpl(fields.get(fieldIndex), useFieldInitAsDefaultValue, annotations);
    }

    public StructureLayout build() {
      // The index is copied into an ImmutableMap and constructors and annotations into immutable
      // collections, so later builder calls do not alter these parts of the built layout.
      return new StructureLayout(
        type,
        G5Lists.compact(fields), ImmutableMap.copyOf(fieldIx),
        constructors.build(),
        annotations.build());
    }

    /**
     * Same exact-match rule as findField, but a miss throws instead of returning null.
     */
    private Field getField(String fieldName) {
      final var field = fieldIx.get(fieldName);
      if(field != null) return field;

      throw new FieldNotFoundException(fieldName);
    }

    /**
     * Unlike findField(Term), there is no fallback to the Russian alias here.
     */
    private Field getField(Term fieldNames) {
      return getField(fieldNames.en());
    }

    /**
     * Внутренний класс настоящего билдера.
     * Этот класс используется для генерации позиционных кодов для полей.
     */
    private static final class Counter {

      /**
       * Starts at zero; post-increment returns the current value and then advances.
       */
      private int value;

      private int next() {
        return value++;
      }
    }
  }

  /**
   * Сервисный интерфейс.
   */
  public interface AddConstructorServices {

    /**
     * Arguments can be named by Term, by String or by field index; the shorter overloads default
     * to no annotations and to not using the field initializer as the default value.
     */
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

  public static String formatFieldName(IStructureLayoutSpec.Field field) {
    return formatFieldName(field.names());
  }

  public static String formatFieldName(Term fieldNames) {
    // A single-language Term is rendered as its English alias alone.
    if(fieldNames.isSingleLanguage()) return fieldNames.en();
    // Joins both aliases for messages, so aliases A and B give "A/B".
    return fieldNames.en() + "/" + fieldNames.ru();
  }
}
