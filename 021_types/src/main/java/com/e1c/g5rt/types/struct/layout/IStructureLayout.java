/*
 * Declares the read side of a structure layout bound to a concrete structural type, taking its
 * type spec from that type. findField returns null for an unknown name, and getField turns that
 * null into FieldNotFoundException. The nested Field, Constructor and ConstructorArg narrow the
 * spec types, for example field types to a G5TypeSet.
 */
package com.e1c.g5rt.types.struct.layout;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.struct.IG5StructuralType;
import com.e1c.g5rt.types.struct.exceptions.FieldNotFoundException;

import java.util.Collection;
import java.util.List;

/**
 * Описание поведения структурного типа.
 */
public interface IStructureLayout extends IStructureLayoutSpec {
	@Override
	default G5TypeSpec typeSpec() {
		return type().getSpec();
	}
	
	IG5StructuralType type();
	
	@Override
	List<? extends Field> fields();

	@Override
	@Nullable
	Field findField(String fieldName);
	
	@Override
	default Field getField(String fieldName) {
		Field field = findField(fieldName);
		if (field != null) {
			return field;
		}
		throw new FieldNotFoundException(fieldName);
	}

	@Override
	Collection<? extends Constructor> constructors();

	interface Field extends IStructureLayoutSpec.Field {
		@Override
		G5TypeSet types();
	}
	
	interface Constructor extends IStructureLayoutSpec.Constructor {
		@Override
		List<? extends ConstructorArg> args();
	}
	
	interface ConstructorArg extends IStructureLayoutSpec.ConstructorArg {
		@Override
		Field field();
		
		@Override
		boolean useFieldInitAsDefaultValue();
	}
}
