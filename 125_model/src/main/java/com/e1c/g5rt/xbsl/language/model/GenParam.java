/*
 * Generic argument node with a settable name, tested by hasName, and a CompoundTypeName value.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface GenParam extends AstNode {
    String getName();

    void setName(String value);

    CompoundTypeName getValue();

    void setValue(CompoundTypeName value);

    boolean hasName();

    String toString();
}
