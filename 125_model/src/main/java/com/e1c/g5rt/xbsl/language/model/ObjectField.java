/*
 * Models an annotated object field: a variable declaration with an optional literal initializer,
 * readonly, required and error flags, a declaration kind, a visibility scope and an annotation
 * target.
 */
package com.e1c.g5rt.xbsl.language.model;

import com.e1c.g5rt.types.G5AnnotationType;
import com.e1c.g5rt.types.utils.VisibilityScope;

public interface ObjectField extends VariableDeclaration,IAnnotated{

	LiteralInitializer getInitializer();

	void setInitializer(LiteralInitializer value);

	boolean isReadonly();

	void setReadonly(boolean value);

	boolean isRequired();

	void setRequired(boolean value);

	boolean isError();

	void setError(boolean value);

	DeclarationKind getKind();

	VisibilityScope getScope();

	G5AnnotationType.G5AnnotationTarget annotationTarget();

	String toString();
}
