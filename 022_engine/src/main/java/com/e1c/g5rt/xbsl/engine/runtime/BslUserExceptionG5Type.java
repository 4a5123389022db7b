/*
 * Gives every user exception type the standard exception base set, whatever its name, scope or
 * owner.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.ExceptionG5Type;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.BslObjectType;

import java.util.Set;

public class BslUserExceptionG5Type extends BslObjectType {
	public BslUserExceptionG5Type(Term ownName,
			QNames name, VisibilityScope scope, String uniqueId, QNames ownerName)
	{
		super(ownName, name, scope, uniqueId, ownerName);
	}

	@Override
	public Set<? extends IG5Type> getBaseTypes() {
		return ExceptionG5Type.typeSet();
	}
}
