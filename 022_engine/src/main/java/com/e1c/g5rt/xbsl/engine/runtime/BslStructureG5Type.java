/*
 * Marks a user structure type as structural and picks its base types by whether it has a default
 * constructor.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.ConstructableG5Type;
import com.e1c.g5rt.types.struct.IG5StructuralType;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.BslObjectType;

import java.util.Set;

public class BslStructureG5Type extends BslObjectType implements IG5StructuralType {
	private final boolean hasDefaultCtor;

	public BslStructureG5Type(Term ownName, QNames name, VisibilityScope scope, String uniqueId, QNames ownerName,
			boolean hasDefaultCtor) {
		super(ownName, name, scope, uniqueId, ownerName);
		this.hasDefaultCtor = hasDefaultCtor;
	}

	@Override
	public Set<? extends IG5Type> getBaseTypes() {
		// With a default constructor the type reports the constructable base set instead of
		// whatever BslObjectType would return.
		return hasDefaultCtor ? ConstructableG5Type.typeSet() : super.getBaseTypes();
	}

}
