/*
 * Builds an immutable description of a structure's fields and constructors. The Builder gives each
 * added field a sequential order number and keeps the fields in insertion order. It indexes each
 * field by its English name and, for multilingual names, also by its Russian name. Constructors
 * are described by functions that the Builder runs at once, passing itself as
 * AddConstructorServices, so their arguments resolve by name or index among the fields added so
 * far. build() hands the field list, an immutable copy of the name index and the built constructor
 * list to GenStructureLayoutEx, whose accessors return them unchanged.
 */
package com.e1c.g5rt.types.struct.layout;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.struct.G5Structure;
import com.e1c.g5rt.types.struct.exceptions.FieldNotFoundException;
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

public final class GenStructureLayoutEx implements IStructureLayoutSpecEx {
	private final G5TypeSpec typeSpec;
	private final List<? extends Field> fields;
	/**
	 * Maps each English name, and the Russian name of each multilingual field, to its Field. If a
	 * later field reuses a name, the entry points to the later field while both stay in fields.
	 */
	private final Map<String, Field> fieldIx;
	private final List<? extends Constructor> constructors;
	private final Set<G5Annotation> annotations;
	private final IStructuralTypeRuntimeSupport factory;

	private GenStructureLayoutEx(G5TypeSpec typeSpec, List<? extends Field> fields, Map<String, Field> fieldIx, List<? extends Constructor> constructors, Set<G5Annotation> annotations, IStructuralTypeRuntimeSupport factory) {
		this.typeSpec = typeSpec;
		this.fields = fields;
		this.fieldIx = fieldIx;
		this.constructors = constructors;
		this.annotations = annotations;
		this.factory = factory;
	}
	
	@Override
	public G5TypeSpec typeSpec() {
		return typeSpec;
	}

	@Override
	public List<? extends Field> fields() {
		return fields;
	}
	
	@Override
	public Field findField(String fieldName) {
		return fieldIx.get(fieldName);
	}

	@Override
	public Collection<? extends Constructor> constructors() {
		return constructors;
	}

	@Override
	public IStructuralTypeRuntimeSupport javaCtor() {
		return factory;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		GenStructureLayoutEx that = (GenStructureLayoutEx) o;
		// Compares everything except the runtime support, so two layouts that differ only in
		// factory are equal.
		return typeSpec.equals(that.typeSpec) && fields.equals(that.fields) && fieldIx.equals(that.fieldIx) && constructors.equals(that.constructors) && annotations.equals(that.annotations);
	}

	@Override
	public int hashCode() {
		return Objects.hash(typeSpec, fields, fieldIx, constructors, annotations);
	}

	@Override
	public Set<G5Annotation> getAnnotations() {
		return annotations;
	}

	private static abstract class FieldImplBase implements Field {
		/**
		 * Order sits in the low 16 bits and the flags in bits 17 and 18. For example, order 3 that
		 * is read-only but not override packs to 3 | 131072 = 131075, and order() masks it back to
		 * 3.
		 */
		private static final int IS_READ_ONLY_MASK = (1 << 17);
		private static final int IS_OVERRIDE_MASK = (1 << 18);

		protected final int orderAndFlags;
		protected final Term names;
		protected final Set<? extends IG5TypeRef> types;
		protected final Set<G5Annotation> annotations;

		private FieldImplBase(int order, boolean isReadOnly, boolean isOverride, Term names, Set<? extends IG5TypeRef> types, Set<G5Annotation> annotations) {
			orderAndFlags = order | (isReadOnly ? IS_READ_ONLY_MASK : 0) | (isOverride ? IS_OVERRIDE_MASK : 0);
			this.names = names;
			this.types = types;
			this.annotations = annotations;
		}

		@Override
		public int order() {
			// Only the low 16 bits come back, so order numbers round-trip unchanged for 0..65535.
			return orderAndFlags & 0xFFFF;
		}
		
		@Override
		public Term names() {
			return names;
		}
		
		@Override
		public Set<? extends IG5TypeRef> types() {
			return types;
		}
		
		@Override
		public boolean isReadOnly() {
			// Both flag bits lie below the sign bit, so a set flag always gives a positive result.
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
		public String toString() {
			return names.toString();
		}
	}
	
	private static final class FieldWithInitSupplier extends FieldImplBase {
		/**
		 * Computes the initial value from the field's type set on each computeInitValue call; a
		 * null function means the field has no initial value.
		 */
		private final Function<G5TypeSet, Object> init;

		private FieldWithInitSupplier(int order, Term names, Set<? extends IG5TypeRef> types, boolean isReadOnly, boolean isOverride, Set<G5Annotation> annotations, Function<G5TypeSet, Object> init) {
			super(order, isReadOnly, isOverride, names, types, annotations);
			this.init = init;
		}
		
		@Override
		public boolean hasInitialValue() {
			return init != null;
		}
		
		@Override
		public Object computeInitValue(G5TypeSet fieldTypes) {
			return init.apply(fieldTypes);
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;
			FieldWithInitSupplier field = (FieldWithInitSupplier) o;
			// init is compared with its own equals, which for lambdas is identity, so fields built
			// from separate lambda instances are not equal.
			return orderAndFlags == field.orderAndFlags && Objects.equals(names, field.names) && Objects.equals(types, field.types) && Objects.equals(annotations, field.annotations) && Objects.equals(init, field.init);
		}

		@Override
		public int hashCode() {
			return Objects.hash(orderAndFlags, names, types, annotations, init);
		}
	}

	private static final class FieldWithInitValue extends FieldImplBase {
		/**
		 * Fixed initial value returned as is; null marks a field without one, which is what the
		 * init-less addField overloads produce.
		 */
		private final Object init;

		private FieldWithInitValue(int order, Term names, Set<? extends IG5TypeRef> types, boolean isReadOnly, boolean isOverride, Set<G5Annotation> annotations, Object init) {
			super(order, isReadOnly, isOverride, names, types, annotations);
			this.init = init;
		}

		@Override
		public boolean hasInitialValue() {
			return init != null;
		}
		
		@Override
		public Object computeInitValue(G5TypeSet fieldTypes) {
			// The type set is ignored, and the same stored object is handed out on every call.
			return init;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;
			FieldWithInitValue field = (FieldWithInitValue) o;
			return orderAndFlags == field.orderAndFlags && Objects.equals(names, field.names) && Objects.equals(types, field.types) && Objects.equals(annotations, field.annotations) && Objects.equals(init, field.init);
		}

		@Override
		public int hashCode() {
			return Objects.hash(orderAndFlags, names, types, annotations, init);
		}
	}

	private static final class ConstructorImpl implements Constructor {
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

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;
			ConstructorImpl that = (ConstructorImpl) o;
			// Equality and hash cover only the argument list; annotations are left out.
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
			return useFieldInitAsDefaultValue == that.useFieldInitAsDefaultValue && Objects.equals(field, that.field) && Objects.equals(annotations, that.annotations);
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
	 * Uses the given runtime support; the one-argument builder(type) uses G5Structure's default
	 * instance instead.
	 */
	public static Builder builder(G5TypeSpec type, IStructuralTypeRuntimeSupport factory) {
		return new Builder(type, factory);
	}

	public static Builder builder(G5TypeSpec type) {
		return new Builder(type, G5Structure.DefaultStructuralTypeRuntimeSupport.INSTANCE);
	}

	public static final class Builder implements AddConstructorServices {
		private final G5TypeSpec typeSpec;
		private final List<Field> fields = new ArrayList<>();
		private final Map<String, Field> fieldIx = new HashMap<>();
		private final ImmutableList.Builder<Constructor> constructors = ImmutableList.builder();
		private Set<G5Annotation> annotations = Collections.emptySet();
		/**
		 * Shared by every add path, so order numbers start at 0 and follow the order of the
		 * addField calls, whichever overload is used.
		 */
		private final Counter fieldsCounter = new Counter();
		private final IStructuralTypeRuntimeSupport factory;

		private Builder(G5TypeSpec typeSpec, IStructuralTypeRuntimeSupport factory) {
			// Only the factory is null-checked; typeSpec is stored as given.
			G5Preconditions.checkArgumentNotNull(factory);
			this.typeSpec = typeSpec;
			this.factory = factory;
		}

		public Builder setAnnotations(Set<G5Annotation> annotations) {
			this.annotations = annotations;
			return this;
		}

		public G5TypeSpec typeSpec() {
			return typeSpec;
		}

		public Builder addField(Term fieldNames, IG5TypeRef type, boolean isReadOnly, boolean isOverride) {
			// Delegates with a null init, so the field reports no initial value.
			return addFieldWithInitValue(fieldNames, type, isReadOnly, isOverride, null);
		}

		public Builder addField(Term fieldNames, Set<? extends IG5TypeRef> types, boolean isReadOnly) {
			return addFieldWithInitValue(fieldNames, types, isReadOnly, false, null, Collections.emptySet());
		}

		public Builder addField(Term fieldNames, Set<? extends IG5TypeRef> types, boolean isReadOnly, Set<G5Annotation> annotations, Supplier<Object> init) {
			return addField(fieldNames, types, isReadOnly, false, init, annotations);
		}
		
		public Builder addField(Term fieldNames, IG5TypeRef type, boolean isReadOnly, Supplier<Object> init) {
			return addField(fieldNames, Collections.singleton(type), isReadOnly, false, init);
		}

		public Builder addFieldWithInitValue(Term fieldNames, IG5TypeRef type, boolean isReadOnly, boolean isOverride, Object init) {
			// ImmutableSet.of rejects a null type with a NullPointerException.
			return addFieldWithInitValue(fieldNames, ImmutableSet.of(type), isReadOnly, isOverride, init);
		}
		
		public Builder addField(Term fieldNames, Set<? extends IG5TypeRef> types, boolean isReadOnly, boolean isOverride, Function<G5TypeSet, Object> init) {
			return addField(fieldNames, types, isReadOnly, isOverride, init, Collections.emptySet());
		}

		public Builder addField(Term fieldNames, Set<? extends IG5TypeRef> types, boolean isReadOnly, boolean isOverride, Supplier<Object> init) {
			return addField(fieldNames, types, isReadOnly, isOverride, init, Collections.emptySet());
		}
		
		public Builder addField(Term fieldNames, Set<? extends IG5TypeRef> types, boolean isReadOnly, Supplier<Object> initFn) {
			return addField(fieldNames, types, isReadOnly, false, initFn);
		}
		
		public Builder addField(Term fieldNames, Set<? extends IG5TypeRef> types, boolean isReadOnly, Function<G5TypeSet, Object> initFn) {
			return addField(fieldNames, types, isReadOnly, false, initFn);
		}

		public Builder addField(Term fieldNames, Set<? extends IG5TypeRef> types, boolean isReadOnly, boolean isOverride, Supplier<Object> init, Set<G5Annotation> annotations) {
			// Wraps the supplier so that the field's type set is ignored; the supplier runs again
			// on each computeInitValue call.
			Field field = new FieldWithInitSupplier(fieldsCounter.next(), fieldNames, types, isReadOnly, isOverride, annotations, fieldTypes -> init.get());
			return addField(field);
		}

		public Builder addField(Term fieldNames, Set<? extends IG5TypeRef> types, boolean isReadOnly, boolean isOverride, Function<G5TypeSet, Object> init, Set<G5Annotation> annotations) {
			Field field = new FieldWithInitSupplier(fieldsCounter.next(), fieldNames, types, isReadOnly, isOverride, annotations, init);
			return addField(field);
		}
	
		public Builder addFieldWithInitValue(Term fieldNames, Set<? extends IG5TypeRef> types, boolean isReadOnly, boolean isOverride, Object init) {
			return addFieldWithInitValue(fieldNames, types, isReadOnly, isOverride, init, Collections.emptySet());
		}

		public Builder addFieldWithInitValue(Term fieldNames, Set<? extends IG5TypeRef> types, boolean isReadOnly, boolean isOverride, Object init, Set<G5Annotation> annotations) {
			Field field = new FieldWithInitValue(fieldsCounter.next(), fieldNames, types, isReadOnly, isOverride, annotations, init);
			return addField(field);
		}
		
		/**
		 * Every addField variant ends here. It appends the field to the ordered list and indexes
		 * it by name; a duplicate name overwrites the index entry but leaves both fields in the
		 * list.
		 */
		private Builder addField(Field field) {
			Term fieldNames = field.names();
			fields.add(field);
			fieldIx.put(fieldNames.en(), field);
			// Single-language names are indexed only under en().
			if (!fieldNames.isSingleLanguage()) {
				fieldIx.put(fieldNames.ru(), field);
			}
			return this;
		}
		
		public List<Field> getFields() {
			// Read-only view over the live list, so fields added later show through it.
			return Collections.unmodifiableList(fields);
		}
		
		public Builder addNoArgsConstructor() {
			return addConstructor(services -> Collections.emptyList());
		}
		
		public Builder addAllArgsConstructor() {
			return addAllArgsConstructor(false);
		}

		public Builder addAllArgsConstructor(boolean useFieldInitAsDefaultValue) {
			// fields.size() is read when this runs, so only fields added before this call become
			// arguments, in their order. For example, with fields a and b added, the constructor
			// gets arguments for indices 0 and 1.
			return addConstructor(services -> IntStreams.range(0, fields.size()).boxed().map(i -> services.createArg(i, useFieldInitAsDefaultValue)).toList());
		}

		public Builder addConstructor(Term fieldName) {
			return addConstructor(services -> ImmutableList.of(services.createArg(fieldName)));
		}
		
		public Builder addConstructor(
			  Function<AddConstructorServices, Collection<? extends ConstructorArg>> args
			, Set<G5Annotation> annotations) {
			// The args function runs now, with this builder as services. Names and indices
			// therefore resolve against fields already added, and a missing name throws
			// FieldNotFoundException at this point.
			constructors.add(new ConstructorImpl(args.apply(this), annotations));
			return this;
		}

		public Builder addConstructor(Function<AddConstructorServices, Collection<? extends ConstructorArg>> args) {
			return addConstructor(args, Collections.emptySet());
		}

		@Override
		public ConstructorArg createArg(Term fieldNames, boolean useFieldInitAsDefaultValue, Set<G5Annotation> annotations) {
			return new ConstructorArgImpl(getField(fieldNames), useFieldInitAsDefaultValue, annotations);
		}

		@Override
		public ConstructorArg createArg(int fieldIndex, boolean useFieldInitAsDefaultValue, Set<G5Annotation> annotations) {
			// An index outside 0..size-1 throws IndexOutOfBoundsException from the list.
			return new ConstructorArgImpl(fields.get(fieldIndex), useFieldInitAsDefaultValue, annotations);
		}

		public GenStructureLayoutEx build() {
			// The name index and the constructors become immutable copies, while annotations and
			// the factory are passed on as they are.
			return new GenStructureLayoutEx(typeSpec, G5Lists.compact(fields), ImmutableMap.copyOf(fieldIx), constructors.build(), annotations, factory);
		}
		
		private Field getField(Term fieldQNames) {
			// Tries the English name first and the Russian name second, matching the keys addField
			// stored.
			Field field = fieldIx.get(fieldQNames.en());
			if (field != null) {
				return field;
			}
			field = fieldIx.get(fieldQNames.ru());
			if (field != null) {
				return field;
			}
			
			throw new FieldNotFoundException(StructureLayout.formatFieldName(fieldQNames));
		}

		private static final class Counter {
			private int value;
			
			/**
			 * Post-increment, so the first call returns 0, then 1, 2 and so on.
			 */
			private int next() {
				return value++;
			}
		}
	}

	/**
	 * Services handed to addConstructor functions; the default overloads fill in no annotations
	 * and a false default-value flag.
	 */
	public interface AddConstructorServices {
		ConstructorArg createArg(Term fieldNames, boolean useFieldInitAsDefaultValue, Set<G5Annotation> annotations);
		default ConstructorArg createArg(Term fieldName, boolean useFieldInitAsDefaultValue) {
			return createArg(fieldName, useFieldInitAsDefaultValue, Collections.emptySet());
		}
		default ConstructorArg createArg(Term fieldName) {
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
}
