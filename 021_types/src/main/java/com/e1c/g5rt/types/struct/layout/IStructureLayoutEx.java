/*
 * Adds lookup by multilingual Term, runtime support and field facets to the layout. Both getField
 * overloads turn a null lookup into FieldNotFoundException, and the Term variant formats the names
 * through StructureLayout.formatFieldName.
 */
package com.e1c.g5rt.types.struct.layout;

import com.e1c.g5rt.types.facets.IValueFacet;
import com.e1c.g5rt.types.struct.exceptions.FieldNotFoundException;
import com.e1c.g5rt.utils.common.Term;

import java.util.Collection;
import java.util.List;

public interface IStructureLayoutEx extends IStructureLayout {
	@Override
	List<? extends Field> fields();

	@Override
	default Field getField(String fieldName) {
		Field field = findField(fieldName);
		if (field == null) {
			throw new FieldNotFoundException(fieldName);
		}
		return field;
	}

	@Override
	default Field getField(Term fieldNames) {
		final Field field = findField(fieldNames);
		if (field == null) {
			throw new FieldNotFoundException(StructureLayout.formatFieldName(fieldNames));
		}
		return field;
	}

	@Override
	Field findField(String key);
	
	@Override
	default Field findField(Term fieldNames) {
		// альтернативный поиск по русскому имени, когда англоязычный вернул null
		Field enField = findField(fieldNames.en());
		if (enField != null) {
			return enField;
		}
		Field ruField = findField(fieldNames.ru());
		if (ruField != null) {
			return ruField;
		}
		// Null only when neither name is indexed; callers that want an exception use
		// getField(Term).
		return null;
	}

	@Override
	Collection<? extends Constructor> constructors();
	
	IStructuralTypeRuntimeSupport runtimeSupport();

	interface Field extends IStructureLayout.Field {
		/**
		 * Takes no type set, unlike computeInitValue(G5TypeSet) in GenStructureLayoutEx's fields.
		 */
		Object computeInitValue();

		/** 
		 * Набор аспектов, связанный с полем сам по себе.
		 */
		Collection<IValueFacet<?>> primaryFacets();
		
		/**
		 * Дополнительные аспекты, которые связаны с полем.
		 */
		Collection<IValueFacet<?>> secondaryFacets();
	}

	interface Constructor extends IStructureLayout.Constructor {
		@Override
		List<? extends ConstructorArg> args();
	}

	interface ConstructorArg extends IStructureLayout.ConstructorArg {
		@Override
		Field field();
	}
}
