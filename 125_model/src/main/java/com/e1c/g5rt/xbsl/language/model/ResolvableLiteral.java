/*
 * A resolvable literal stored as a prefix string and a content string, both of them settable.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface ResolvableLiteral extends ICommonResolvableLiteral{

	String getPrefix();

	void setPrefix(String value);

	String getContent();

	void setContent(String value);

	String toString();
}
