/*
 * A return statement node that carries the expression it returns, set through a single settable
 * slot.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface ReturnStatement extends Statement{

	Expression getExpression();

	void setExpression(Expression value);

	String toString();
}
