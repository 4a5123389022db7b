/*
 * Lambda as both code block and expression: its parameters, a declared and a computed return
 * TypeInfo, a boxed hasRetValue flag and a list of compile-time meta properties as its external
 * context.
 */
package com.e1c.g5rt.xbsl.language.model;

import com.e1c.g5rt.xbsl.api.ICompileTimeMetaProperty;

import org.eclipse.emf.common.util.EList;

public interface Lambda extends CodeContainer, Expression {
    EList<Parameter> getParameters();

    TypeInfo getReturnType();

    void setReturnType(TypeInfo value);

    TypeInfo getReturnTypeComputed();

    void setReturnTypeComputed(TypeInfo value);

    Boolean getHasRetValue();

    void setHasRetValue(Boolean value);

    EList<ICompileTimeMetaProperty> getExtContext();

    String toString();
}
