package com.e1c.g5rt.xbsl.language.model;

/**
 * <p>
 * A representation of the model object '<em><b>While Statement</b></em>'.
 * </p>
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.e1c.g5rt.xbsl.language.model.WhileStatement#getPredicate
 * <em>Predicate</em>}</li>
 * </ul>
 * </p>
 * @see com.e1c.g5rt.xbsl.language.model.ModelPackage#getWhileStatement()
 * @model
 * @generated
 */
public interface WhileStatement extends LoopStatement {
	/**
	 * Returns the value of the '<em><b>Predicate</b></em>' containment reference. <p>
	 * If the meaning of the '<em>Predicate</em>' containment reference isn't clear,
	 * there really should be more of a description here... </p> <!-- begin-user-doc -->
	 * <!-- end-user-doc --> <p>
	 *
	 * @return the value of the '<em>Predicate</em>' containment reference.
	 * @see #setPredicate(Expression)
	 * @see com.e1c.g5rt.xbsl.language.model.ModelPackage#getWhileStatement_Predicate()
	 * @model containment="true"
	 * @generated
	 */
	Expression getPredicate();

	/**
	 * Sets the value of the '
	 * {@link com.e1c.g5rt.xbsl.language.model.WhileStatement#getPredicate
	 * <em>Predicate</em>}' containment reference. <!-- begin-user-doc -->
	 * <!-- end-user-doc --> <p>
	 *
	 * @param value the new value of the '<em>Predicate</em>' containment reference.
	 * @see #getPredicate()
	 * @generated
	 */
	void setPredicate(Expression value);

	@Override
	String toString();

} // WhileStatement
