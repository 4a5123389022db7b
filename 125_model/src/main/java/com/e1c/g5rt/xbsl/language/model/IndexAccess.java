/*
 * Chain part indexing a settable source with a settable index expression, and storing the key's
 * TypeInfo.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface IndexAccess extends ChainPart, Access {
    Expression getSource();

    void setSource(Expression value);

    Expression getIndex();

    void setIndex(Expression value);

    TypeInfo getKeyType();

    void setKeyType(TypeInfo value);

    String toString();
}
