/*
 * Models a module-level constant: a variable declaration that is also a module item, with a
 * literal initializer, a declaration kind and an annotation target.
 */
package com.e1c.g5rt.xbsl.language.model;

import com.e1c.g5rt.types.G5AnnotationType;

public interface ModuleConst extends VariableDeclaration,ModuleItem{

	LiteralInitializer getInitializer();

	void setInitializer(LiteralInitializer value);

	DeclarationKind getKind();

	G5AnnotationType.G5AnnotationTarget annotationTarget();

	String toString();
}
