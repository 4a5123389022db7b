/*
 * A throw modeled as an expression node that wraps the expression being thrown.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface ThrowExpression extends Expression{

	Expression getExpression();

	void setExpression(Expression value);

	String toString();
}
