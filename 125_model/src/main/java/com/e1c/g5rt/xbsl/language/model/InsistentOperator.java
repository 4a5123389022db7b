/*
 * Chain part and access that wraps one settable source expression.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface InsistentOperator extends ChainPart, Access {
    Expression getSource();

    void setSource(Expression value);

    String toString();
}
