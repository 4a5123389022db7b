/*
 * Models an annotated constructor declaration. Its parameters are held as an IParameterCollection,
 * and it also gives a visibility scope and an annotation target.
 */
package com.e1c.g5rt.xbsl.language.model;

import com.e1c.g5rt.types.G5AnnotationType;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.xbsl.api.IParameterCollection;

public interface ObjectConstructor extends Declaration,IAnnotated{

	IParameterCollection getCtor();

	void setCtor(IParameterCollection value);

	VisibilityScope getScope();

	G5AnnotationType.G5AnnotationTarget annotationTarget();

	String toString();
}
