/*
 * One enum member: a settable name, a default flag, annotations and a visibility scope; BslEnum
 * lists these.
 */
package com.e1c.g5rt.xbsl.language.model;

import com.e1c.g5rt.types.utils.VisibilityScope;

public interface EnumItem extends Declaration, IAnnotated {
    String getName();

    void setName(String value);

    boolean isDefault();

    void setDefault(boolean value);

    VisibilityScope getScope();

    String toString();
}
