/*
 * Describes the immutable layout of a structural type: its ordered fields, a lookup index from
 * field names to fields, its constructors, its annotations and its runtime support. A layout is
 * made only through the nested Builder. Each added field takes the next sequential order number
 * and is indexed under its English name and, for multi-language names, its Russian name.
 * Constructor argument lists are resolved against the fields the builder holds at the moment the
 * constructor is added, so fields must be added first. Fields come in two kinds: one computes its
 * initial value through a supplier on each request, the other holds a value fixed when the layout
 * is built.
 */
package com.e1c.g5rt.types.struct.layout;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.facets.IValueFacet;
import com.e1c.g5rt.types.struct.G5Structure;
import com.e1c.g5rt.types.struct.IG5StructuralType;
import com.e1c.g5rt.types.struct.exceptions.FieldNotFoundException;
import com.e1c.g5rt.types.utils.QName;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.G5Preconditions;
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
import java8.util.function.Supplier;
import java8.util.stream.IntStreams;

/**
 * Equality and hash code cover the type, fields, index, constructors and annotations; the runtime
 * support is excluded, so layouts that differ only in runtime support compare equal.
 */
public final class StructureLayoutEx implements IStructureLayoutEx {

  private final IG5StructuralType type;
  /**
   * Ordered by insertion. Because the builder's counter starts at zero and is advanced once per
   * added field, a field's order() normally equals its position in this list.
   */
  private final List<? extends Field> fields;
  /**
   * A multi-language field appears here under two keys, its English and its Russian name, both
   * mapping to the same Field instance.
   */
  private final Map<String, Field> fieldIx;
  private final List<? extends Constructor> constructors;
  private final Set<G5Annotation> annotations;
  private final IStructuralTypeRuntimeSupport runtimeSupport;

  private StructureLayoutEx(
      IG5StructuralType type,
      List<? extends Field> fields,
      Map<String, Field> fieldIx,
      List<? extends Constructor> constructors,
      Set<G5Annotation> annotations,
      IStructuralTypeRuntimeSupport runtimeSupport
  ) {
    this.type = type;
    this.fields = fields;
    this.fieldIx = fieldIx;
    this.constructors = constructors;
    this.annotations = annotations;
    this.runtimeSupport = runtimeSupport;
  }

  /* implements */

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
    // Exact key lookup in either language; returns null for an unknown name instead of throwing,
    // unlike the builder's lookups.
    return fieldIx.get(fieldName);
  }

  @Override
  public Collection<? extends Constructor> constructors() {
    return constructors;
  }

  @Override
  public IStructuralTypeRuntimeSupport runtimeSupport() {
    return runtimeSupport;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    StructureLayoutEx that = (StructureLayoutEx) o;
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

  /* fields */

  private static abstract class FieldImplBase implements Field {

    /**
     * The order number lives in the low 16 bits of orderAndFlags and the two boolean flags sit
     * above it in bits 17 and 18, so all three share one int.
     */
    private static final int IS_READ_ONLY_MASK = 1 << 17;
    private static final int IS_OVERRIDE_MASK = 1 << 18;

    protected final int orderAndFlags;
    protected final Term names;
    protected final G5TypeSet types;
    protected final Set<G5Annotation> annotations;

    private final ImmutableList<IValueFacet<?>> primaryFacets;
    private final ImmutableList<IValueFacet<?>> secondaryFacets;

    private FieldImplBase(
        int order,
        boolean isReadOnly,
        boolean isOverride,
        Term names,
        G5TypeSet types,
        Set<G5Annotation> annotations,
        Collection<IValueFacet<?>> primaryFacets,
        Collection<IValueFacet<?>> secondaryFacets
    ) {
      // Example: order 3, read-only true, override false gives 3 | 131072 = 131075; order() masks
      // it back to 3 and isReadOnly() sees bit 17 set.
      this.orderAndFlags = order
          | (isReadOnly ? IS_READ_ONLY_MASK : 0)
          | (isOverride ? IS_OVERRIDE_MASK : 0);
      this.names = names;
      this.types = types;
      // Copying into Guava immutable collections detaches the field from the caller's collections,
      // so later changes to them do not alter the field or its equality.
      this.annotations = ImmutableSet.copyOf(annotations);
      this.primaryFacets = ImmutableList.copyOf(primaryFacets);
      this.secondaryFacets = ImmutableList.copyOf(secondaryFacets);
    }

    @Override
    public int order() {
      // Keeps only the low 16 bits, discarding the flag bits.
      return orderAndFlags & 0x0000FFFF;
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
      // The comparison with zero holds because both masks are positive bits below the sign bit.
      return (orderAndFlags & IS_READ_ONLY_MASK) > 0;
    }

    @Override
    public boolean isOverride() {
      return (orderAndFlags & IS_OVERRIDE_MASK) > 0;
    }

    @Override
    public Set<G5Annotation> getAnnotations() {
      return annotations;
    }

    @Override
    public Collection<IValueFacet<?>> primaryFacets() {
      return primaryFacets;
    }

    @Override
    public Collection<IValueFacet<?>> secondaryFacets() {
      return secondaryFacets;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      // Uses instanceof so subclasses can reuse this check; each subclass then adds its own
      // instanceof test, which makes a supplier-based field and a value-based field never equal to
      // each other.
      if (!(o instanceof FieldImplBase)) return false;
      FieldImplBase that = (FieldImplBase) o;
      return orderAndFlags == that.orderAndFlags
          && Objects.equals(names, that.names)
          && Objects.equals(types, that.types)
          && Objects.equals(annotations, that.annotations)
          && Objects.equals(primaryFacets, that.primaryFacets)
          && Objects.equals(secondaryFacets, that.secondaryFacets);
    }

    @Override
    public int hashCode() {
      return Objects.hash(orderAndFlags, names, types, annotations, primaryFacets, secondaryFacets);
    }

    @Override
    public String toString() {
      // Prints the field's names, which is what appears in messages that show a Field.
      return names.toString();
    }
  }

  /**
   * Поле с вычисляемым инициализирующим значением по умолчанию.
   */
  private static final class FieldWithInitSupplier extends FieldImplBase {

    /**
     * May be null, meaning the field has no initial value; callers should check hasInitialValue()
     * before computeInitValue(), which would otherwise throw NullPointerException.
     */
    private final Supplier<Object> initFn;

    private FieldWithInitSupplier(
        int order,
        Term names,
        G5TypeSet types,
        boolean isReadOnly,
        boolean isOverride,
        Set<G5Annotation> annotations,
        Collection<IValueFacet<?>> primaryFacets,
        Collection<IValueFacet<?>> secondaryFacets,
        Supplier<Object> initFn
    ) {
      super(order, isReadOnly, isOverride, names, types, annotations, primaryFacets, secondaryFacets);
      this.initFn = initFn;
    }

    @Override
    public boolean hasInitialValue() {
      return initFn != null;
    }

    @Override
    public Object computeInitValue() {
      // Runs the supplier on every call, so each call can yield a freshly computed value.
      return initFn.get();
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof FieldWithInitSupplier)) return false;
      if (!super.equals(o)) return false;
      FieldWithInitSupplier that = (FieldWithInitSupplier) o;
      // Equality invokes both suppliers and compares what they return at that moment, so two
      // fields with different supplier objects are equal when their current results are equal.
      return Objects.equals(
          (initFn == null) ? null : initFn.get(),
          (that.initFn == null) ? null : that.initFn.get()
      );
    }

    @Override
    public int hashCode() {
      // Only the base fields are hashed, since hashing the supplier object would break consistency
      // with the result-based equality above.
      return super.hashCode();
    }
  }

  /**
   * Поле, со значением по умолчанию, которое доступно на момент создания слоя.
   */
  private static final class FieldWithInitValue extends FieldImplBase {

    private final Object initValue;

    private FieldWithInitValue(
        int order,
        Term names,
        G5TypeSet types,
        boolean isReadOnly,
        boolean isOverride,
        Set<G5Annotation> annotations,
        Collection<IValueFacet<?>> primaryFacets,
        Collection<IValueFacet<?>> secondaryFacets,
        Object initValue) {
      super(order, isReadOnly, isOverride, names, types, annotations, primaryFacets, secondaryFacets);
      this.initValue = initValue;
    }

    @Override
    public boolean hasInitialValue() {
      // A null value is treated as having no initial value, so null cannot serve as a default for
      // this kind of field.
      return initValue != null;
    }

    @Override
    public Object computeInitValue() {
      return initValue;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof FieldWithInitValue)) return false;
      if (!super.equals(o)) return false;
      FieldWithInitValue that = (FieldWithInitValue) o;
      return Objects.equals(initValue, that.initValue);
    }

    @Override
    public int hashCode() {
      return Objects.hash(super.hashCode(), initValue);
    }
  }

  /* constructors */

  private static final class ConstructorImpl implements Constructor {

    /**
     * Arguments keep the order in which the constructor's argument function returned them.
     */
    private final List<? extends ConstructorArg> args;
    private final Set<G5Annotation> annotations;

    private ConstructorImpl(Collection<? extends ConstructorArg> args, Set<G5Annotation> annotations) {
      this.args = G5Lists.compact(args);
      this.annotations = annotations;
    }

    @Override
    public List<? extends ConstructorArg> args() {
      return args;
    }

    // annotations do not take part in equality
    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      ConstructorImpl that = (ConstructorImpl) o;
      return Objects.equals(args, that.args);
    }

    @Override
    public int hashCode() {
      return Objects.hash(args);
    }

    @Override
    public Set<G5Annotation> getAnnotations() {
      return annotations;
    }
  }

  private static final class ConstructorArgImpl implements ConstructorArg {

    /**
     * The argument is bound to the Field object itself, so its equality includes the whole field
     * definition.
     */
    private final Field field;
    /**
     * Meaning described on addAllArgsConstructor: when true, an argument whose field has its own
     * default need not be supplied.
     */
    private final boolean useFieldInitAsDefaultValue;
    private final Set<G5Annotation> annotations;

    public ConstructorArgImpl(Field field, boolean useFieldInitAsDefaultValue, Set<G5Annotation> annotations) {
      this.field = field;
      this.useFieldInitAsDefaultValue = useFieldInitAsDefaultValue;
      this.annotations = annotations;
    }

    @Override
    public Field field() {
      return field;
    }

    @Override
    public boolean useFieldInitAsDefaultValue() {
      return useFieldInitAsDefaultValue;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      ConstructorArgImpl that = (ConstructorArgImpl) o;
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

  /* builder*/

  public static Builder builder(IG5StructuralType type, IStructuralTypeRuntimeSupport factory) {
    // The given runtime support ends up in the built layout's runtimeSupport(); it must not be
    // null.
    return new Builder(type, factory);
  }

  public static Builder builder(IG5StructuralType type) {
    // Falls back to the shared default runtime support from G5Structure.
    return new Builder(type, G5Structure.DefaultStructuralTypeRuntimeSupport.INSTANCE);
  }

  public static final class Builder implements AddConstructorServices {

    private final IG5StructuralType type;
    private final List<Field> fields = new ArrayList<>();
    private final Map<String, Field> fieldIx = new HashMap<>();
    /**
     * Guava's builder allows build() to be called more than once, so every build() snapshot gets
     * the constructors added so far.
     */
    private final ImmutableList.Builder<Constructor> constructors = ImmutableList.builder();
    /**
     * Stored as given and passed to the layout without copying.
     */
    private Set<G5Annotation> annotations = Collections.emptySet();
    /**
     * Shared by both field kinds, so order numbers are one sequence across all fields of the
     * layout.
     */
    private final Counter fieldsCounter = new Counter();
    private final IStructuralTypeRuntimeSupport factory;

    private Builder(IG5StructuralType type, IStructuralTypeRuntimeSupport factory) {
      // Only the runtime support is checked for null; the type is accepted as given.
      G5Preconditions.checkArgumentNotNull(factory);
      this.type = type;
      this.factory = factory;
    }

    public Builder setAnnotations(Set<G5Annotation> annotations) {
      this.annotations = annotations;
      return this;
    }

    public IG5StructuralType type() {
      return type;
    }

    /**
     * The field-adding overloads all funnel into two full-arity methods, one per field kind;
     * omitted parts default to no annotations, no facets, not override and no initial value.
     */
    public Builder addField(Term fieldNames, IG5Type type, boolean isReadOnly, boolean isOverride) {
      return addField(fieldNames, type.asTypeSet(), isReadOnly, isOverride, ImmutableSet.of(), ImmutableList.of(),
          ImmutableList.of(), null);
    }

    public Builder addField(Term fieldNames, IG5Type type, boolean isReadOnly) {
      return addField(fieldNames, type, isReadOnly, false);
    }

    public Builder addField(Term fieldNames, Set<IG5Type> types, boolean isReadOnly) {
      // Unlike the single-type overloads without an initial value, this one creates a value-based
      // field with a null value; both kinds then report no initial value.
      return addFieldWithInitValue(fieldNames, types, isReadOnly, false, null);
    }

    public Builder addField(
        Term fieldNames,
        IG5Type type,
        boolean isReadOnly,
        Supplier<Object> initFn) {
      return addField(fieldNames, type.asTypeSet(), isReadOnly, initFn);
    }

    public Builder addField(
        Term fieldNames,
        Set<IG5Type> types,
        boolean isReadOnly,
        Supplier<Object> initFn) {
      return addField(fieldNames, types, isReadOnly, false, ImmutableSet.of(), ImmutableList.of(),
          ImmutableList.of(), initFn);
    }

    public Builder addField(
        Term fieldNames,
        Set<IG5Type> types,
        boolean isReadOnly,
        boolean isOverride,
        Supplier<Object> initFn
    ) {
      return addField(fieldNames, types, isReadOnly, isOverride, ImmutableSet.of(), ImmutableList.of(),
          ImmutableList.of(), initFn);
    }

    public Builder addField(
        Term fieldNames,
        IG5Type type,
        boolean isReadOnly,
        boolean isOverride,
        Set<G5Annotation> annotations
    ) {
      return addField(fieldNames, type.asTypeSet(), isReadOnly, isOverride, annotations);
    }

    public Builder addField(
        Term fieldNames,
        Set<IG5Type> types,
        boolean isReadOnly,
        boolean isOverride,
        Set<G5Annotation> annotations
    ) {
      return addField(fieldNames, types, isReadOnly, isOverride, annotations, ImmutableList.of(),
          ImmutableList.of(), null);
    }

    public Builder addField(
        Term fieldNames,
        Set<IG5Type> types,
        boolean isReadOnly,
        Set<G5Annotation> annotations,
        Supplier<Object> initFn) {
      return addField(fieldNames, types, isReadOnly, false, annotations, initFn);
    }

    public Builder addField(
        Term fieldNames,
        Set<IG5Type> types,
        boolean isReadOnly,
        boolean isOverride,
        Set<G5Annotation> annotations,
        Supplier<Object> initFn
    ) {
      return addField(fieldNames, types, isReadOnly, isOverride, annotations, ImmutableList.of(),
          ImmutableList.of(), initFn);
    }

    public Builder addField(
        Term fieldNames,
        Set<IG5Type> types,
        boolean isReadOnly,
        Collection<IValueFacet<?>> primaryFacets,
        Collection<IValueFacet<?>> secondaryFacets
    ) {
      return addField(fieldNames, types, isReadOnly, false, ImmutableSet.of(), primaryFacets, secondaryFacets, null);
    }

    public Builder addField(
        Term fieldNames,
        Set<IG5Type> types,
        boolean isReadOnly,
        boolean isOverride,
        Collection<IValueFacet<?>> primaryFacets,
        Collection<IValueFacet<?>> secondaryFacets
    ) {
      return addField(fieldNames, types, isReadOnly, isOverride, ImmutableSet.of(), primaryFacets, secondaryFacets,
          null);
    }

    public Builder addField(
        Term fieldNames,
        Set<IG5Type> types,
        boolean isReadOnly,
        boolean isOverride,
        Set<G5Annotation> annotations,
        Collection<IValueFacet<?>> primaryFacets,
        Collection<IValueFacet<?>> secondaryFacets,
        Supplier<Object> initFn
    ) {
      // The order number is taken here, before the field is added, so a constructor that throws
      // still advances the counter.
      Field field = new FieldWithInitSupplier(
          fieldsCounter.next(),
          fieldNames,
          G5TypeSet.typeSet(types),
          isReadOnly,
          isOverride,
          annotations,
          primaryFacets,
          secondaryFacets,
          initFn
      );
      return doAddField(field);
    }

    public Builder addFieldWithInitValue(Term fieldNames, IG5Type type, boolean isReadOnly, Object initValue) {
      return addFieldWithInitValue(fieldNames, type.asTypeSet(), isReadOnly, false, ImmutableSet.of(),
          ImmutableList.of(), ImmutableList.of(), initValue);
    }

    public Builder addFieldWithInitValue(Term fieldNames, Set<IG5Type> types, boolean isReadOnly, Object initValue) {
      return addFieldWithInitValue(fieldNames, types, isReadOnly, false, initValue);
    }

    public Builder addFieldWithInitValue(
        Term fieldNames,
        Set<IG5Type> types,
        boolean isReadOnly,
        boolean isOverride,
        Object initValue
    ) {
      return addFieldWithInitValue(fieldNames, types, isReadOnly, isOverride, ImmutableSet.of(),
          ImmutableList.of(), ImmutableList.of(), initValue);
    }

    public Builder addFieldWithInitValue(
        Term fieldNames,
        Set<IG5Type> types,
        boolean isReadOnly,
        Set<G5Annotation> annotations,
        Object initValue
    ) {
      return addFieldWithInitValue(fieldNames, types, isReadOnly, false, annotations, initValue);
    }

    public Builder addFieldWithInitValue(
        Term fieldNames,
        Set<IG5Type> types,
        boolean isReadOnly,
        boolean isOverride,
        Set<G5Annotation> annotations,
        Object initValue
    ) {
      return addFieldWithInitValue(fieldNames, types, isReadOnly, isOverride, annotations, ImmutableList.of(),
          ImmutableList.of(), initValue);
    }

    public Builder addFieldWithInitValue(
        Term fieldNames,
        Set<IG5Type> types,
        boolean isReadOnly,
        boolean isOverride,
        Set<G5Annotation> annotations,
        Collection<IValueFacet<?>> primaryFacets,
        Collection<IValueFacet<?>> secondaryFacets,
        Object initValue
    ) {
      Field field = new FieldWithInitValue(
          fieldsCounter.next(),
          fieldNames,
          G5TypeSet.typeSet(types),
          isReadOnly,
          isOverride,
          annotations,
          primaryFacets,
          secondaryFacets,
          initValue
      );
      return doAddField(field);
    }

    /**
     * Appends the field and indexes it. A second field with an already used name replaces the
     * earlier one in the index while both stay in the fields list.
     */
    private Builder doAddField(Field field) {
      fields.add(field);
      fieldIx.put(field.names().en(), field);
      // Single-language names are indexed only by their English form.
      if (!field.names().isSingleLanguage()) {
        fieldIx.put(field.names().ru(), field);
      }
      return this;
    }

    public List<Field> getFields() {
      // A read-only view over the live list, so it reflects fields added after this call.
      return Collections.unmodifiableList(fields);
    }

    public Builder addNoArgsConstructor() {
      // Produces a constructor with an empty argument list.
      return addConstructor(services -> Collections.emptyList());
    }

    public Builder addAllArgsConstructor() {
      return addAllArgsConstructor(false);
    }

    /**
     * @param useFieldInitAsDefaultValue true — параметры конструктора, инициализируемые полями с собственным значением по умолчанию,
     *                                   не являются обязательными.
     */
    public Builder addAllArgsConstructor(boolean useFieldInitAsDefaultValue) {
      // Takes one argument per field present at this moment, in field order, starting at index 0.
      // Fields added afterwards are not part of this constructor, so it must be added after the
      // last field.
      return addConstructor(services ->
          IntStreams.range(0, fields.size()).boxed()
              .map(i -> services.createArg(i, useFieldInitAsDefaultValue))
              .toList()
      );
    }

    public Builder addAllArgsConstructor(boolean useFieldInitAsDefaultValue, Set<G5Annotation> annotations) {
      return addConstructor(
          services -> IntStreams.range(0, fields.size()).boxed()
              .map(i -> services.createArg(i, useFieldInitAsDefaultValue))
              .toList(),
          annotations
      );
    }

    /**
     * Resolves the name immediately and throws FieldNotFoundException if no such field has been
     * added yet.
     */
    public Builder addConstructor(Term fieldName) {
      return addConstructor(services -> ImmutableList.of(services.createArg(fieldName)));
    }

    public Builder addConstructor(
        Function<AddConstructorServices, Collection<? extends ConstructorArg>> args,
        Set<G5Annotation> annotations
    ) {
      // The argument function runs right now, with this builder as the services, so it sees only
      // the fields already added.
      constructors.add(new ConstructorImpl(args.apply(this), annotations));
      return this;
    }

    public Builder addConstructor(Function<AddConstructorServices, Collection<? extends ConstructorArg>> args) {
      return addConstructor(args, Collections.emptySet());
    }

    @Override
    public ConstructorArg createArg(Term fieldNames, boolean useFieldInitAsDefaultValue, Set<G5Annotation> annotations) {
      // Looks the field up by its English name first, then by its Russian name.
      return new ConstructorArgImpl(getField(fieldNames), useFieldInitAsDefaultValue, annotations);
    }

    @Override
    public ConstructorArg createArg(int fieldIndex, boolean useFieldInitAsDefaultValue, Set<G5Annotation> annotations) {
      // Indexes the field list directly; an index outside 0..size-1 throws
      // IndexOutOfBoundsException from List.get.
      return new ConstructorArgImpl(fields.get(fieldIndex), useFieldInitAsDefaultValue, annotations);
    }

    public StructureLayoutEx build() {
      // Takes a snapshot: the name index is copied into an ImmutableMap and the constructors are
      // built from the current list. The builder stays usable, and later additions do not affect
      // layouts already built.
      return new StructureLayoutEx(
          type,
          G5Lists.compact(fields),
          ImmutableMap.copyOf(fieldIx),
          constructors.build(),
          annotations,
          factory
      );
    }

    private Field getField(Term fieldQNames) {
      // Example: a Term whose English form is absent from the index but whose Russian form is
      // present resolves on the second lookup; only when both miss is the exception thrown.
      Field field = fieldIx.get(fieldQNames.en());
      if (field != null) return field;
      field = fieldIx.get(fieldQNames.ru());
      if (field != null) return field;
      throw new FieldNotFoundException(StructureLayout.formatFieldName(fieldQNames));
    }

    private Field getField(QName fieldQName) {
      Field field = fieldIx.get(fieldQName);
      if (field != null) return field;
      throw new FieldNotFoundException(fieldQName.getFullName());
    }

    private static final class Counter {

      /**
       * Starts at zero, so the first field gets order 0.
       */
      private int value;

      private int next() {
        // Post-increment returns the current value and then advances it, giving 0, 1, 2 and so on.
        return value++;
      }
    }
  }

  /**
   * Offers two ways to make a constructor argument, by field name or by position in the field
   * list; the builder implements this and passes itself to argument functions.
   */
  public interface AddConstructorServices {
    ConstructorArg createArg(Term fieldName, boolean useFieldInitAsDefaultValue, Set<G5Annotation> annotations);

    /**
     * Defaults to no annotations on the argument.
     */
    default ConstructorArg createArg(Term fieldName, boolean useFieldInitAsDefaultValue) {
      return createArg(fieldName, useFieldInitAsDefaultValue, Collections.emptySet());
    }

    default ConstructorArg createArg(Term fieldName) {
      // Defaults to a required argument, one that does not fall back to the field's initial value.
      return createArg(fieldName, false);
    }

    ConstructorArg createArg(int fieldIndex, boolean useFieldInitAsDefaultValue, Set<G5Annotation> annotations);

    default ConstructorArg createArg(int fieldIndex, boolean useFieldInitAsDefaultValue) {
      // Defaults to no annotations, as in the name-based form.
      return createArg(fieldIndex, useFieldInitAsDefaultValue, Collections.emptySet());
    }

    default ConstructorArg createArg(int fieldIndex) {
      // Defaults to a required argument, mirroring the name-based form.
      return createArg(fieldIndex, false);
    }
  }
}
