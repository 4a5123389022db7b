/*
 * Common contract for annotated declarations placed at module level, giving the owning module, a
 * visibility scope and a settable list of resolvable literals.
 */
package com.e1c.g5rt.xbsl.language.model;

import com.e1c.g5rt.types.utils.VisibilityScope;

import java.util.List;

public interface ModuleItem extends Declaration,IAnnotated{

	List<ICommonResolvableLiteral> getResolvableLiterals();

	void setResolvableLiterals(List<ICommonResolvableLiteral> value);

	Module getModule();

	VisibilityScope getScope();
}
