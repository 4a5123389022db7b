/*
 * Expression wrapping one settable inner expression as an initializer.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface LiteralInitializer extends Expression {
    Expression getExpression();

    void setExpression(Expression value);

    String toString();
}
