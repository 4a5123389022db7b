/*
 * Statement with settable type info, a value slot and a flag telling whether that value has been
 * computed.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface Expression extends Statement {
    TypeInfo getTypeInfo();

    void setTypeInfo(TypeInfo value);

    Object getValue();

    void setValue(Object value);

    boolean isValueComputed();

    void setValueComputed(boolean value);
}
