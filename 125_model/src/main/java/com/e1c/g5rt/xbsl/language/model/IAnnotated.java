/*
 * Node carrying annotation syntax, a settable set of bound G5Annotation values and an annotation
 * target; BslModelUtils.getAnnotation searches its annotation list.
 */
package com.e1c.g5rt.xbsl.language.model;

import com.e1c.g5rt.types.G5AnnotationType;
import com.e1c.g5rt.types.vals.G5Annotation;

import java.util.Set;

import org.eclipse.emf.common.util.EList;

public interface IAnnotated extends AstNode {
    public EList<Annotation> getAnnotations();

    public Set<G5Annotation> getBindedAnnotations();

    public void setBindedAnnotations(Set<G5Annotation> annotations);

    public G5AnnotationType.G5AnnotationTarget annotationTarget();
}
