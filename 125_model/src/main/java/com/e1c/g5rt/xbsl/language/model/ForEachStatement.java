/*
 * For statement that carries a settable collection expression.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface ForEachStatement extends ForStatement {
    Expression getCollection();

    void setCollection(Expression value);

    String toString();
}
