/*
 * Models a string expression assembled from literal text and embedded expressions, with parts, a
 * part-kind mask and a multiline flag; isLiteral and getBinded are read-only.
 */
package com.e1c.g5rt.xbsl.language.model;

import org.eclipse.emf.common.util.EList;

public interface RichString extends Expression{

	EList<Expression> getExpressions();

	EList<String> getLiterals();

	EList<String> getParts();

	EList<RichStrPartKind> getMask();

	boolean isMultiline();

	void setMultiline(boolean value);

	boolean isLiteral();

	String toString();

	String getBinded();
}
