/*
 * Type test of a settable source expression against a CompoundTypeName, with a settable negation
 * flag.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface IsExpression extends Expression {
    Expression getSource();

    void setSource(Expression value);

    CompoundTypeName getTypes();

    void setTypes(CompoundTypeName value);

    boolean isNegation();

    void setNegation(boolean value);

    String toString();
}
