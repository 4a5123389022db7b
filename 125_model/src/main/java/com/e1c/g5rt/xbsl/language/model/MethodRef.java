/*
 * Models a method reference expression, written either from a type literal or from a leading
 * static access followed by name segments, with optional generic and method parameter lists and
 * flags for explicit global or object context. Besides these parsed parts it holds bound data
 * filled in later through setters: the type, the parameter collection, the generic method, the
 * local declaration and the object-context, singleton and static flags.
 */
package com.e1c.g5rt.xbsl.language.model;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IGeneric;
import com.e1c.g5rt.xbsl.api.IParameterCollection;

import org.eclipse.emf.common.util.EList;

public interface MethodRef extends Expression, Reference{

	TypeLiteral getTypeLiteral();

	void setTypeLiteral(TypeLiteral value);

	StaticVariableAccess getFirst();

	void setFirst(StaticVariableAccess value);

	EList<FeatureName> getSegments();

	boolean isExplicitGenParams();

	void setExplicitGenParams(boolean value);

	boolean isDotAfterGen();

	void setDotAfterGen(boolean value);

	EList<GenParam> getGenParams();

	boolean isCtor();

	void setCtor(boolean value);

	boolean isExplicitMethodParams();

	void setExplicitMethodParams(boolean value);

	EList<CompoundTypeName> getMethodParams();

	EList<GenParam> getMethGenParams();

	boolean isExplicitGlobalCtx();

	void setExplicitGlobalCtx(boolean value);

	boolean isExplicitObjectCtx();

	void setExplicitObjectCtx(boolean value);

	IG5Type getType();

	void setType(IG5Type value);

	IParameterCollection getMeta();

	void setMeta(IParameterCollection value);

	IGeneric getGenMethod();

	void setGenMethod(IGeneric value);

	boolean isObjectContext();

	void setObjectContext(boolean value);

	boolean isSingletonAccess();

	void setSingletonAccess(boolean value);

	boolean isStatic();

	void setStatic(boolean isStatic);

	Method getLocalDeclaration();

	void setLocalDeclaration(Method value);

	/**
	 * isContext, isInstanceMethodRef and needInstance have no setter in this interface, so callers
	 * can only read them.
	 */
	boolean isContext();

	boolean isInstanceMethodRef();

	boolean needInstance();

	String toString();
}
