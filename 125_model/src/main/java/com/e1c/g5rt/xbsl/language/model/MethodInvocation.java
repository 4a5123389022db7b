/*
 * Models a method call as an AST node: a prefix access of type T, an argument container, generic
 * arguments, and settable slots for the compile-time method and the generic method the call is
 * bound to.
 */
package com.e1c.g5rt.xbsl.language.model;

import com.e1c.g5rt.types.IGeneric;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaMethod;

import org.eclipse.emf.common.util.EList;

public interface MethodInvocation<T extends VariableAccess> extends Invocation, Reference{

	T getPrefix();

	void setPrefix(T value);

	ParamsContainer getParams();

	void setParams(ParamsContainer value);

	EList<GenParam> getGenParams();

	ICompileTimeMetaMethod getMethod();

	void setMethod(ICompileTimeMetaMethod value);

	IGeneric getGenMethod();

	void setGenMethod(IGeneric value);

	String toString();
}
