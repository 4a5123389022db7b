/*
 * A common resolvable literal built from a list of string literals and a list of expressions, with
 * a settable cached content string and read-only prefix and content.
 */
package com.e1c.g5rt.xbsl.language.model;

import org.eclipse.emf.common.util.EList;

public interface QueryLiteral extends ICommonResolvableLiteral{

	EList<Expression> getExpressions();

	EList<String> getLiterals();

	String getCachedContent();

	void setCachedContent(String value);

	String getPrefix();

	String getContent();

	String toString();
}
