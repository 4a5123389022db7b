package com.e1c.g5rt.xbsl.language.model;

/**
 * <p>
 * A representation of the model object '<em><b>Use Statement</b></em>'.
 * </p>
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.e1c.g5rt.xbsl.language.model.UseStatement#getExpression
 * <em>Expression</em>}</li>
 * </ul>
 * </p>
 * @see com.e1c.g5rt.xbsl.language.model.ModelPackage#getUseStatement()
 * @model
 * @generated
 */
public interface UseStatement extends Statement {
	/**
	 * Returns the value of the '<em><b>Expression</b></em>' containment reference. <p> If
	 * the meaning of the '<em>Expression</em>' containment reference isn't clear, there
	 * really should be more of a description here... </p> <!-- begin-user-doc -->
	 * <!-- end-user-doc --> <p>
	 *
	 * @return the value of the '<em>Expression</em>' containment reference.
	 * @see #setExpression(Expression)
	 * @see com.e1c.g5rt.xbsl.language.model.ModelPackage#getUseStatement_Expression()
	 * @model containment="true" required="true"
	 * @generated
	 */
	Expression getExpression();

	/**
	 * Sets the value of the '
	 * {@link com.e1c.g5rt.xbsl.language.model.UseStatement#getExpression
	 * <em>Expression</em>}' containment reference. <!-- begin-user-doc -->
	 * <!-- end-user-doc --> <p>
	 *
	 * @param value the new value of the '<em>Expression</em>' containment reference.
	 * @see #getExpression()
	 * @generated
	 */
	void setExpression(Expression value);

	@Override
	String toString();

} // UseStatement
