/*
 * Describes an object type node listing its fields and constructors, with a settable G5SimpleType
 * beside the inherited BslType members.
 */
package com.e1c.g5rt.xbsl.language.model;

import com.e1c.g5rt.types.G5SimpleType;

import org.eclipse.emf.common.util.EList;

public interface BslObject extends BslType {
    EList<ObjectField> getFields();

    EList<ObjectConstructor> getCtors();

    G5SimpleType getType();

    void setType(G5SimpleType value);

    String toString();
}
