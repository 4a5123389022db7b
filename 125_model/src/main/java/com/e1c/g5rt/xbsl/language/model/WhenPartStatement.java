package com.e1c.g5rt.xbsl.language.model;

import org.eclipse.emf.common.util.EList;

/**
 * <p>
 * A representation of the model object '<em><b>When Part Statement</b></em>'.
 * </p>
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.e1c.g5rt.xbsl.language.model.WhenPartStatement#getExpressions
 * <em>Expressions</em>}</li>
 * </ul>
 * </p>
 * @see com.e1c.g5rt.xbsl.language.model.ModelPackage#getWhenPartStatement()
 * @model
 * @generated
 */
public interface WhenPartStatement extends Block {
	/**
	 * Returns the value of the '<em><b>Expressions</b></em>' containment reference
	 * list. The list contents are of type
	 * {@link com.e1c.g5rt.xbsl.language.model.Expression}. <p> If the meaning of the
	 * '<em>Expressions</em>' containment reference list isn't clear, there really
	 * should be more of a description here... </p> <!-- begin-user-doc --> <!--
	 * end-user-doc --> <p>
	 *
	 * @return the value of the '<em>Expressions</em>' containment reference list.
	 * @see com.e1c.g5rt.xbsl.language.model.ModelPackage#getWhenPartStatement_Expressions
	 * ()
	 * @model containment="true"
	 * @generated
	 */
	EList<Expression> getExpressions();

	@Override
	String toString();

} // WhenPartStatement
