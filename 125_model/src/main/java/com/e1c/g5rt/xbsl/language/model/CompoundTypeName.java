/*
 * Groups a list of type names into one node that also reports type info, a size and an unknown
 * flag.
 */
package com.e1c.g5rt.xbsl.language.model;

import org.eclipse.emf.common.util.EList;

public interface CompoundTypeName extends AstNode {
    EList<ITypeName> getTypeNames();

    TypeInfo getTypeInfo();

    boolean isUnknown();

    String toString();

    int size();
}
