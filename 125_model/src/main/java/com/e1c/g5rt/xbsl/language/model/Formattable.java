/*
 * Expression applying a settable format string to a settable source expression.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface Formattable extends Expression {
    Expression getSource();

    void setSource(Expression value);

    String getFormatString();

    void setFormatString(String value);
}
