/*
 * Models one call argument: an expression value with an optional name, which hasName reports.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface NamedParam extends Reference{

	String getName();

	void setName(String value);

	Expression getValue();

	void setValue(Expression value);

	boolean hasName();

	String toString();
}
