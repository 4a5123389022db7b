/*
 * Holds a settable source expression and a settable CompoundTypeName giving the cast's target
 * types.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface CastExpression extends Expression {
    CompoundTypeName getTypes();

    void setTypes(CompoundTypeName value);

    Expression getSource();

    void setSource(Expression value);

    String toString();
}
