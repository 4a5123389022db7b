/*
 * Holds the runtime value of a structural type as a fixed array of field values indexed by each
 * field's order in the layout. Builder collects the values and rejects a second assignment to a
 * field. build then asks the layout's runtime support for an instance, whose constructor runs init
 * to fill defaults, check facets and mark the structure initialized. Every write goes through
 * doSetFieldValue, which checks the value against the field's declared types and applies primary
 * facets, while validate applies secondary facets afterwards. A null slot means the field is not
 * initialized.
 */
package com.e1c.g5rt.types.struct;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.facets.FacetViolationsException;
import com.e1c.g5rt.types.facets.IValueFacet;
import com.e1c.g5rt.types.struct.exceptions.FieldFacetsViolationsException;
import com.e1c.g5rt.types.struct.exceptions.FieldIsAlreadyInitializedException;
import com.e1c.g5rt.types.struct.exceptions.FieldIsNotInitializedException;
import com.e1c.g5rt.types.struct.exceptions.FieldIsReadOnlyException;
import com.e1c.g5rt.types.struct.exceptions.IncompatibleValueTypeException;
import com.e1c.g5rt.types.struct.layout.IStructuralTypeRuntimeSupport;
import com.e1c.g5rt.types.struct.layout.IStructureLayout;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutEx;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutSpec;
import com.e1c.g5rt.types.struct.layout.StructureLayout;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.utils.common.Term;
import com.google.common.base.Preconditions;

import java.util.Arrays;
import java.util.Collection;

import java8.util.Objects;

public class G5Structure implements IG5TypeHolder {

	private final IStructureLayoutEx layout;
	private final Object[] fieldValues;
	private boolean initialized;

	/**
	 * Abstract type specs are refused. The values are then copied through init into a fresh array
	 * sized to the layout, rather than keeping the caller's array.
	 */
	protected G5Structure(IStructureLayoutEx layout, Object[] fieldValues) {

		if (layout.type() instanceof G5TypeSpec && ((G5TypeSpec) layout.type()).isAbstract()) {
			throw new IllegalStateException("Abstract type '" + layout.type() + "' values can not be instantiated ");
		}

		this.layout = layout;
		this.fieldValues = new Object[layout.fields().size()];

		init(fieldValues);

	}

	/**
	 * Every slot starts null and initialized stays false, so until init runs, read-only fields
	 * stay writable and getFieldValue rejects the empty slots.
	 */
	protected G5Structure(IStructureLayoutEx layout) {
		this.layout = layout;
		this.fieldValues = new Object[layout.fields().size()];
	}

	/**
	 * Exactly one entry per field is required. For each field a non-null supplied value wins;
	 * otherwise the field's initial value is computed, and if it has none,
	 * FieldIsNotInitializedException is thrown at once. Facet violations are instead collected
	 * across all fields and thrown together, so one bad field does not hide the others.
	 * initialized is set only after every field succeeds, which is why the setFieldValue calls
	 * here can still write read-only fields.
	 */
	protected final void init(Object[] fieldValues) {
		if (fieldValues.length < layout.fields().size()) {
			throw new IllegalArgumentException("Not enough field values, expected " + layout.fields().size() + " but was " + fieldValues.length);
		} else if (fieldValues.length > layout.fields().size()) {
			throw new IllegalArgumentException("Too many field values, expected " + layout.fields().size() + " but was " + fieldValues.length);
		}
		var violations = FieldFacetsViolationsException.builder();
		for (var field: layout.fields()) {
			try {
				if (isFieldInitialized(fieldValues, field)) {
					var fieldValue = fieldValues[field.order()];
					setFieldValue(field, fieldValue);
				} else if (field.hasInitialValue()) {
					var initValue = field.computeInitValue();
					setFieldValue(field, initValue);
				} else {
					throw new FieldIsNotInitializedException(field);
				}
			} catch (FieldFacetsViolationsException e) {
				violations.add(e.violations);
			}
		}
		if (!violations.isEmpty()) {
			throw violations.build();
		}
		initialized = true;
	}

	@Override
	public IG5StructuralType getG5Type() {
		return layout.type();
	}

	public IStructureLayoutEx getLayout() {
		return layout;
	}

	/**
	 * Builds a structure of another layout by copying each of that layout's fields from this one,
	 * looked up by name; build then runs the new structure's own init on the copied values.
	 */
	public final G5Structure getSubStructureByLayout(IStructureLayoutEx subStructureLayout) {
		Builder<?, ?> subStructureBuilder = builder(subStructureLayout);
		for (var field : subStructureLayout.fields()) {
			subStructureBuilder.setField(field, getFieldValue(field.names()));
		}
		return subStructureBuilder.build();
	}

	public final Object getFieldValue(String fieldName) {
		return getFieldValue(layout.getField(fieldName));
	}

	public final Object getFieldValue(Term fieldNames) {
		return getFieldValue(layout.getField(fieldNames));
	}

	public final Object getFieldValue(IStructureLayoutSpec.Field field) {
		return getFieldValue(field.order());
	}

	/**
	 * An empty slot makes checkNotNull throw NullPointerException instead of returning null, so
	 * reading before init, or reading an unset field, fails immediately.
	 */
	public Object getFieldValue(int order) {
		var result = fieldValues[order];
		Preconditions.checkNotNull(result);
		return result;
	}

	public final void setFieldValue(String fieldName, Object value) {
		setFieldValue(layout.getField(fieldName), value);
	}

	public final void setFieldValue(Term fieldNames, Object value) {
		setFieldValue(layout.getField(fieldNames), value);
	}

	public final void setFieldValue(int order, Object value) {
		setFieldValue(layout.fields().get(order), value);
	}

	/**
	 * After init, read-only fields reject writes; before it, init itself writes through this
	 * method. A facet failure is rethrown with the field attached.
	 */
	public void setFieldValue(IStructureLayoutEx.Field field, Object value) {
		if (initialized && field.isReadOnly()) {
			throw new FieldIsReadOnlyException(field);
		}
		try {
			doSetFieldValue(fieldValues, field, value);
		} catch (FacetViolationsException e) {
			throw new FieldFacetsViolationsException(field, e.violations);
		}
	}

	/**
	 * Тоже самое <code>{@link #setFieldValue(IStructureLayoutEx.Field, Object)}</code>, но игнорирует readonly поля.
	 */
	public void setFieldValueForce(IStructureLayoutEx.Field field, Object value) {
		try {
			doSetFieldValue(fieldValues, field, value);
		} catch (FacetViolationsException e) {
			throw new FieldFacetsViolationsException(field, e.violations);
		}
	}

	public final void validate() {
		validate(false);
	}

	/**
	 * With force, read-only fields are normalized too. Violations from every field are gathered,
	 * keyed by field, and thrown as one exception.
	 */
	public void validate(boolean force) {
		var violations = FieldFacetsViolationsException.builder();
		for (var field: layout.fields()) {
			try {
				validate(field, force);
			} catch (FacetViolationsException e) {
				violations.add(field, e.violations);
			}
		}
		if (!violations.isEmpty()) {
			throw violations.build();
		}
	}

	protected final void validate(IStructureLayoutEx.Field field) {
		validate(field, false);
	}

	/**
	 * Secondary facets are applied to the stored value, and the result is written back only when
	 * it differs by equals, so an unchanged value causes no write.
	 */
	protected void validate(IStructureLayoutEx.Field field, boolean force) {
		if (field.isReadOnly() && !force) {
			return;
		}
		if (field.secondaryFacets().isEmpty()) {
			return;
		}
		var oldValue = fieldValues[field.order()];
		var newValue = IValueFacet.applyFacets(oldValue, field.secondaryFacets());
		if (!Objects.equals(oldValue, newValue)) {
			// Writing back goes through setFieldValue, or setFieldValueForce for read-only fields,
			// so primary facets and type checks are applied to the normalized value.
			if (field.isReadOnly()) {
				setFieldValueForce(field, newValue);
			} else {
				setFieldValue(field, newValue);
			}
		}
	}

	/**
	 * Equality requires the same structural type and element-wise equal field values; hashCode
	 * combines the same two parts so that equal structures hash alike.
	 */
	@Override
	public final boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (!(obj instanceof G5Structure)) {
			return false;
		}
		var other = (G5Structure) obj;
		if (!getG5Type().equals(other.getG5Type())) {
			return false;
		}
		return Arrays.equals(fieldValues, other.fieldValues);
	}

	@Override
	public final int hashCode() {
		var result = Objects.hash(getG5Type());
		result = 31 * result + Arrays.hashCode(fieldValues);
		return result;
	}

	@Override
	public String toString() {
		return toString(layout, fieldValues);
	}

	protected boolean isInitialized() {
		return initialized;
	}

	public static Builder<?, ?> builder(IG5StructuralType.SelfLayoutEx type) {
		return builder(type.getLayout());
	}

	public static Builder<?, ?> builder(IStructureLayoutEx layout) {
		return new Builder<>(layout);
	}

	/**
	 * Self-referencing type parameters let subclasses chain setField calls on their own builder
	 * type and get their own structure type from build. The value slots start null, matching the
	 * not-initialized convention.
	 */
	public static class Builder<STRUCT extends G5Structure, BUILDER extends Builder<STRUCT, BUILDER>> {

		private final IStructureLayoutEx layout;
		private final Object[] fieldValues;

		protected Builder(IStructureLayoutEx layout) {
			this.layout = layout;
			this.fieldValues = new Object[layout.fields().size()];
		}

		@SuppressWarnings("unchecked")
		public BUILDER setField(String fieldName, Object value) {
			return setField(layout.getField(fieldName), value);
		}

		@SuppressWarnings("unchecked")
		public BUILDER setField(Term fieldNames, Object value) {
			return setField(layout.getField(fieldNames), value);
		}

		@SuppressWarnings("unchecked")
		public BUILDER setField(int order, Object value) {
			return setField(layout.fields().get(order), value);
		}

		@SuppressWarnings("unchecked")
		public BUILDER setField(IStructureLayoutEx.Field field, Object value) {
			// A non-null previous value means the field had already been set, so
			// FieldIsAlreadyInitializedException is thrown; the check runs after the store, so by
			// then the new value has already replaced the old one.
			try {
				var oldValue = doSetFieldValue(fieldValues, field, value);
				if (oldValue != null) {
					throw new FieldIsAlreadyInitializedException(field);
				}
				return (BUILDER) this;
			} catch (FacetViolationsException e) {
				throw new FieldFacetsViolationsException(field, e.violations);
			}
		}

		public boolean isFieldInitialized(IStructureLayout.Field field) {
			return G5Structure.isFieldInitialized(fieldValues, field);
		}

		@SuppressWarnings("unchecked")
		public STRUCT build() {
			IStructuralTypeRuntimeSupport ctor = layout.runtimeSupport();
			return (STRUCT) ctor.createInstance(layout, fieldValues);
		}

		@Override
		public String toString() {
			return G5Structure.toString(layout, fieldValues);
		}

	}

	/**
	 * Default runtime support that creates plain G5Structure instances through the checking
	 * constructor; one shared instance serves all callers.
	 */
	public static final class DefaultStructuralTypeRuntimeSupport implements IStructuralTypeRuntimeSupport {

		public static final DefaultStructuralTypeRuntimeSupport INSTANCE = new DefaultStructuralTypeRuntimeSupport();

		private DefaultStructuralTypeRuntimeSupport() {
			// Do nothing
		}

		@Override
		public G5Structure createInstance(IStructureLayoutEx layout, Object[] fieldValues) {
			return new G5Structure(layout, fieldValues);
		}

	}

	/**
	 * The type check comes first, so an incompatible value never reaches the facets. The
	 * facet-adjusted value is stored at field.order(), and the previous slot content is returned,
	 * which is null if the slot was empty.
	 */
	private static Object doSetFieldValue(Object[] fieldValueStorage, IStructureLayoutEx.Field field, Object value) {
		if (checkValueCanBeAssigned(field.types(), value)) {
			value = IValueFacet.applyFacets(value, field.primaryFacets());
			var oldValue = fieldValueStorage[field.order()];
			if (value != oldValue) {
				fieldValueStorage[field.order()] = value;
			}
			return oldValue;
		} else {
			throw new IncompatibleValueTypeException(field, value);
		}
	}

	/**
	 * An empty type collection accepts any value; otherwise a match on any one of the types is
	 * enough.
	 */
	public static boolean checkValueCanBeAssigned(Collection<IG5Type> types, Object value) {
		if (types.isEmpty()) {
			return true;
		}
		for (var type: types) {
			if (type.canValueBeAssigned(value)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Renders each field as "name: value", joined by "; ", and prints "not initialized" for a null
	 * slot.
	 */
	private static String toString(IStructureLayout layout, Object[] fieldValues) {
		var builder = new StringBuilder();
		for (var field: layout.fields()) {
			if (builder.length() > 0) {
				builder.append("; ");
			}
			builder.append(StructureLayout.formatFieldName(field)).append(": ");
			var value = fieldValues[field.order()];
			if (value == null) {
				builder.append("not initialized");
			} else {
				builder.append(Objects.toString(value));
			}
		}
		return builder.toString();
	}

	private static boolean isFieldInitialized(Object[] fieldValues, IStructureLayout.Field field) {
		return fieldValues[field.order()] != null;
	}

}
