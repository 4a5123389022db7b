package com.e1c.g5rt.types.struct.layout;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.struct.IG5StructuralType;
import com.e1c.g5rt.types.struct.exceptions.LayoutNotFoundException;

/**
 * Поставщик описаний полей (layout) структурных типов.
 */
public interface IStructureLayoutProvider {

	/**
	 * The layout of the type, or null if none is known.
	 */
	@Nullable
	IStructureLayout findLayout(IG5StructuralType type);

	/**
	 * Turns a missing layout into LayoutNotFoundException instead of returning null.
	 */
	default IStructureLayout getLayout(IG5StructuralType type) {
		IStructureLayout result = findLayout(type);
		// Only null counts as missing. The exception carries the type for its message.
		if (result == null) {
			throw new LayoutNotFoundException(type);
		}
		return result;
	}
}
