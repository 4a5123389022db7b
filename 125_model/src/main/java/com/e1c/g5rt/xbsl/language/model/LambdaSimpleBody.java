/*
 * Statement holding a lambda body written as one settable expression.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface LambdaSimpleBody extends Statement {
    Expression getExpression();

    void setExpression(Expression value);

    String toString();
}
