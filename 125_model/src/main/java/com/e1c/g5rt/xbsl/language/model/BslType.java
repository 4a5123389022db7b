/*
 * Declares the shared contract of module-level type nodes: a settable name, a method list, a
 * settable compile-time meta object, a G5SimpleType and an annotation target.
 */
package com.e1c.g5rt.xbsl.language.model;

import com.e1c.g5rt.types.G5AnnotationType;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;

import org.eclipse.emf.common.util.EList;

public interface BslType extends ModuleItem {
    String getName();

    void setName(String value);

    EList<Method> getMethods();

    ICompileTimeMetaObject getMetaObject();

    void setMetaObject(ICompileTimeMetaObject value);

    G5SimpleType getType();

    G5AnnotationType.G5AnnotationTarget annotationTarget();
}
