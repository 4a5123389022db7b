/*
 * Represents a parsed source module: its syntax errors, a binding flag, its name and owner type,
 * and lists of directives, imports, enums, objects, constants, methods and abstract methods.
 */
package com.e1c.g5rt.xbsl.language.model;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.ModuleName;

import java.util.List;

import org.eclipse.emf.common.util.EList;

public interface Module extends AstNode{

	EList<ISyntaxError> getSyntaxErrors();

	boolean isBinded();

	void setBinded(boolean value);

	ModuleName getName();

	void setName(ModuleName value);

	IG5Type getOwner();

	void setOwner(IG5Type value);

	EList<PreprocessorDirective> getDirectives();

	EList<NamespaceName> getImports();

	EList<BslEnum> getEnums();

	EList<BslObject> getObjects();

	EList<ModuleConst> getConsts();

	EList<Method> getMethods();

	EList<Method> getAbstractMethods();

	/**
	 * Unlike the other collections, this one is declared as a plain java.util.List rather than an
	 * EList.
	 */
	List<BslType> getTypes();
}
