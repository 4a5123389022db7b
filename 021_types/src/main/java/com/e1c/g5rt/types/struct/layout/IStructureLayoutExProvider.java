/*
 * Narrows layout lookup to extended layouts: findLayout may return null, and getLayout turns that
 * null into LayoutNotFoundException.
 */
package com.e1c.g5rt.types.struct.layout;

import com.e1c.g5rt.types.struct.IG5StructuralType;
import com.e1c.g5rt.types.struct.exceptions.LayoutNotFoundException;

public interface IStructureLayoutExProvider extends IStructureLayoutProvider {
	@SuppressWarnings("unchecked")
	@Override
	IStructureLayoutEx findLayout(IG5StructuralType type);

	@SuppressWarnings("unchecked")
	@Override
	default IStructureLayoutEx getLayout(IG5StructuralType type) {
		IStructureLayoutEx result = findLayout(type);
		if (result == null) {
			throw new LayoutNotFoundException(type);
		}
		return result;
	}
	
	/**
	 * Returns a layout only for types that carry their own extended layout; for any other type
	 * findLayout gives null and getLayout throws.
	 */
	IStructureLayoutExProvider DUMMY = type -> {
		if (type instanceof IG5StructuralType.SelfLayoutEx) {
			return ((IG5StructuralType.SelfLayoutEx) type).getLayout();
		} else {
			return null;
		}
	};
	
	/**
	 * Every lookup throws, getLayout included, since it calls findLayout.
	 */
	IStructureLayoutExProvider FAILING = type -> { throw new UnsupportedOperationException(); };
}
