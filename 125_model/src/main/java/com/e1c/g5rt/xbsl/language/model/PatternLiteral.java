/*
 * A resolvable literal whose content is kept as a single settable string.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface PatternLiteral extends IResolvableLiteral{

	String getContent();

	void setContent(String value);

	String toString();
}
