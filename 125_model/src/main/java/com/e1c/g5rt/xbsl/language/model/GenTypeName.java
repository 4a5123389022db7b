/*
 * Generic type name: a base TypeName, a list of generic parameters and a settable G5GenType that
 * narrows ITypeName's G5 type.
 */
package com.e1c.g5rt.xbsl.language.model;

import com.e1c.g5rt.types.G5GenType;

import org.eclipse.emf.common.util.EList;

public interface GenTypeName extends ITypeName {
    TypeName getType();

    void setType(TypeName value);

    EList<GenParam> getParams();

    G5GenType getG5Type();

    void setG5Type(G5GenType value);

    TypeName getRawType();

    String toString();
}
