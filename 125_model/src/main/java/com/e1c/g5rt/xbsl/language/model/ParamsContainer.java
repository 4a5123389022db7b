/*
 * Holds a call's named arguments in an EList and exposes them by index, by size and through
 * iteration, along with a binding flag.
 */
package com.e1c.g5rt.xbsl.language.model;

import java.util.Iterator;

import org.eclipse.emf.common.util.EList;

public interface ParamsContainer extends AstNode, Iterable<NamedParam>{

	EList<NamedParam> getParams();

	boolean isBinded();

	void setBinded(boolean value);

	int size();

	NamedParam get(int index);

	Iterator<NamedParam> iterator();

	String toString();
}
