/*
 * Invocation node for a collection initializer: element expressions, generic arguments, a settable
 * InitializerKind, and two flags recording whether type0 and type1 are computed from the items.
 */
package com.e1c.g5rt.xbsl.language.model;

import org.eclipse.emf.common.util.EList;

public interface CollectionInitializer extends Invocation {
    EList<Expression> getParams();

    EList<GenParam> getGenArgs();

    InitializerKind getKind();

    void setKind(InitializerKind value);

    boolean isType0ComputedFromItems();

    void setType0ComputedFromItems(boolean value);

    boolean isType1ComputedFromItems();

    void setType1ComputedFromItems(boolean value);

    String toString();
}
