package com.e1c.g5rt.types.struct.layout;

import com.e1c.g5rt.types.struct.G5Structure;

/**
 * Создание значений структурного типа во время исполнения: позволяет типу создавать значения
 * своего класса-наследника {@link G5Structure}.
 */
public interface IStructuralTypeRuntimeSupport {

	/**
	 * Creates a value of the layout's type; the field values are in field order, null for a field
	 * that takes its initial value.
	 */
	G5Structure createInstance(IStructureLayoutEx layout, Object[] fieldValues);
}
