/*
 * Function type name: a return CompoundTypeName, a list of parameter CompoundTypeNames and a
 * settable G5GenType that narrows ITypeName's G5 type.
 */
package com.e1c.g5rt.xbsl.language.model;

import com.e1c.g5rt.types.G5GenType;

import org.eclipse.emf.common.util.EList;

public interface FuncTypeName extends ITypeName {
    CompoundTypeName getRet();

    void setRet(CompoundTypeName value);

    EList<CompoundTypeName> getParams();

    G5GenType getG5Type();

    void setG5Type(G5GenType value);

    String toString();
}
