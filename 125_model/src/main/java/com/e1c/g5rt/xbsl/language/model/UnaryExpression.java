package com.e1c.g5rt.xbsl.language.model;

/**
 * <p>
 * A representation of the model object '<em><b>Unary Expression</b></em>'.
 * </p>
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.e1c.g5rt.xbsl.language.model.UnaryExpression#getOperation
 * <em>Operation</em>}</li>
 * <li>{@link com.e1c.g5rt.xbsl.language.model.UnaryExpression#getOperand
 * <em>Operand</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.e1c.g5rt.xbsl.language.model.ModelPackage#getUnaryExpression()
 * @model
 * @generated
 */
public interface UnaryExpression extends Expression {
	/**
	 * Returns the value of the '<em><b>Operation</b></em>' attribute. The literals
	 * are from the enumeration
	 * {@link com.e1c.g5rt.xbsl.language.model.UnaryOperation}. <p> If the meaning of
	 * the '<em>Operation</em>' attribute isn't clear, there really should be more of a
	 * description here... </p> <!-- begin-user-doc --> <!-- end-user-doc --> <p>
	 *
	 * @return the value of the '<em>Operation</em>' attribute.
	 * @see com.e1c.g5rt.xbsl.language.model.UnaryOperation
	 * @see #setOperation(UnaryOperation)
	 * @see com.e1c.g5rt.xbsl.language.model.ModelPackage#getUnaryExpression_Operation
	 * ()
	 * @model
	 * @generated
	 */
	UnaryOperation getOperation();

	/**
	 * Sets the value of the '
	 * {@link com.e1c.g5rt.xbsl.language.model.UnaryExpression#getOperation
	 * <em>Operation</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * <p>
	 *
	 * @param value the new value of the '<em>Operation</em>' attribute.
	 * @see com.e1c.g5rt.xbsl.language.model.UnaryOperation
	 * @see #getOperation()
	 * @generated
	 */
	void setOperation(UnaryOperation value);

	/**
	 * Returns the value of the '<em><b>Operand</b></em>' containment reference. <p> If
	 * the meaning of the '<em>Operand</em>' containment reference isn't clear, there
	 * really should be more of a description here... </p> <!-- begin-user-doc -->
	 * <!-- end-user-doc --> <p>
	 *
	 * @return the value of the '<em>Operand</em>' containment reference.
	 * @see #setOperand(Expression)
	 * @see com.e1c.g5rt.xbsl.language.model.ModelPackage#getUnaryExpression_Operand()
	 * @model containment="true"
	 * @generated
	 */
	Expression getOperand();

	/**
	 * Sets the value of the '
	 * {@link com.e1c.g5rt.xbsl.language.model.UnaryExpression#getOperand
	 * <em>Operand</em>}' containment reference. <!-- begin-user-doc --> <!--
	 * end-user-doc --> <p>
	 *
	 * @param value the new value of the '<em>Operand</em>' containment reference.
	 * @see #getOperand()
	 * @generated
	 */
	void setOperand(Expression value);

	@Override
	String toString();

} // UnaryExpression
