/*
 * Expression node that declares nothing beyond toString.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface EmptyExpression extends Expression {
    String toString();
}
