/*
 * Expression pairing a source with a default expression, both settable.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface DefaultOperator extends Expression {
    Expression getSource();

    void setSource(Expression value);

    Expression getDefault();

    void setDefault(Expression value);

    String toString();
}
