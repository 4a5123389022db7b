/*
 * Describes an enum type node with a list of EnumItem entries and a settable G5EnumType, narrowing
 * BslType's getType.
 */
package com.e1c.g5rt.xbsl.language.model;

import com.e1c.g5rt.types.G5EnumType;

import org.eclipse.emf.common.util.EList;

public interface BslEnum extends BslType {
    EList<EnumItem> getItems();

    G5EnumType getType();

    void setType(G5EnumType value);

    String toString();
}
