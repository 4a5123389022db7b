/*
 * A structural type accepts only G5Structure values whose own type can be assigned to it. The
 * nested interfaces add access to a layout, and SelfLayoutEx narrows that layout to the extended
 * form.
 */
package com.e1c.g5rt.types.struct;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.struct.layout.IStructureLayout;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutEx;

public interface IG5StructuralType extends IG5Type {

	@Override
	default boolean canValueBeAssigned(Object value) {
		return value instanceof G5Structure && ((G5Structure) value).getG5Type().canBeAssignedTo(this);
	}

	interface SelfLayout extends IG5StructuralType {
		IStructureLayout getLayout();
	}

	interface SelfLayoutEx extends SelfLayout {
		@Override
		IStructureLayoutEx getLayout();
	}

}
