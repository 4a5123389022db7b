/*
 * Models an annotated method parameter with an optional literal initializer, a declaration kind, a
 * visibility scope and an annotation target; hasDefaultValue has no setter of its own.
 */
package com.e1c.g5rt.xbsl.language.model;

import com.e1c.g5rt.types.G5AnnotationType;
import com.e1c.g5rt.types.utils.VisibilityScope;

public interface Parameter extends VariableDeclaration,IAnnotated{

	LiteralInitializer getInitializer();

	void setInitializer(LiteralInitializer value);

	DeclarationKind getKind();

	boolean hasDefaultValue();

	VisibilityScope getScope();

	G5AnnotationType.G5AnnotationTarget annotationTarget();

	String toString();
}
