/*
 * Describes a method node that is both a code block and a module item: a name, parameters,
 * compound return types and a link to its ITypeCtMetaMethod. Stored flags cover the static
 * modifier, void return, explicit return type, parameter errors, static state, full binding and
 * errors. Derived queries such as isAbstract, isFunction, hasImplementation and
 * hasOverrideAnnotation sit beside them without setters.
 */
package com.e1c.g5rt.xbsl.language.model;

import com.e1c.g5rt.types.G5AnnotationType;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;

import org.eclipse.emf.common.util.EList;

public interface Method extends CodeContainer, ModuleItem {
    CompoundTypeName getReturnTypes();

    void setReturnTypes(CompoundTypeName value);

    String getName();

    void setName(String value);

    boolean isHasStaticModifier();

    void setHasStaticModifier(boolean value);

    boolean isReturnVoid();

    void setReturnVoid(boolean value);

    boolean isHasReturnType();

    void setHasReturnType(boolean value);

    EList<Parameter> getParameters();

    ITypeCtMetaMethod getMethod();

    void setMethod(ITypeCtMetaMethod value);

    boolean isParamErrors();

    void setParamErrors(boolean value);

    boolean isStatic();

    void setStatic(boolean isStatic);

    boolean isFullBinded();

    void setFullBinded(boolean value);

    boolean isError();

    void setError(boolean value);

    TypeInfo getTypeInfo();

    boolean isAbstract();

    boolean isFunction();

    String getDocComment();

    boolean hasImplementation();

    boolean hasOverrideAnnotation();

    G5AnnotationType.G5AnnotationTarget annotationTarget();

    String toString();
}
