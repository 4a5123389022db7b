/*
 * A method invocation whose prefix is a StaticVariableAccess. It adds a local Method declaration,
 * object-context, eval-context and static flags, and a read-only IPName name.
 */
package com.e1c.g5rt.xbsl.language.model;

import com.e1c.g5rt.types.utils.IPName;

public interface StaticMethodInvocation extends MethodInvocation<StaticVariableAccess>{

	Method getLocalDeclaration();

	void setLocalDeclaration(Method value);

	boolean isObjectContext();

	void setObjectContext(boolean value);

	boolean isEvalContext();

	void setEvalContext(boolean value);

	boolean isStatic();

	void setStatic(boolean isStatic);

	IPName getName();

	String toString();
}
