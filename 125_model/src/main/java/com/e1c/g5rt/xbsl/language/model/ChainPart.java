/*
 * Expression that exposes the source expression this chain part reads from.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface ChainPart extends Expression {
    Expression getSource();
}
