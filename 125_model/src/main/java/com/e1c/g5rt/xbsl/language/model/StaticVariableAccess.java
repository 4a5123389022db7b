/*
 * A named variable access that can point to a local VariableDeclaration, with object and eval
 * context flags and a read-only IPName variable name.
 */
package com.e1c.g5rt.xbsl.language.model;

import com.e1c.g5rt.types.utils.IPName;

public interface StaticVariableAccess extends IFullNamedElement, VariableAccess{

	VariableDeclaration getLocalDeclaration();

	void setLocalDeclaration(VariableDeclaration value);

	boolean isObjectContext();

	void setObjectContext(boolean value);

	boolean isEvalContext();

	void setEvalContext(boolean value);

	IPName getVarName();

	String toString();
}
