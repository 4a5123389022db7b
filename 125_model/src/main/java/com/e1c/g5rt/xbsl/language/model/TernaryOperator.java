/*
 * A ternary expression with three child expressions: the condition, and the values for the true
 * and false outcomes.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface TernaryOperator extends Expression{

	Expression getCondition();

	void setCondition(Expression value);

	Expression getTrueExpression();

	void setTrueExpression(Expression value);

	Expression getFalseExpression();

	void setFalseExpression(Expression value);

	String toString();
}
