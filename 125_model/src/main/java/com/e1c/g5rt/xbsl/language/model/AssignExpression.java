package com.e1c.g5rt.xbsl.language.model;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Assign Expression</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.AssignExpression#getLeft <em>Left</em>}</li>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.AssignExpression#getOperation <em>Operation</em>}</li>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.AssignExpression#getRight <em>Right</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.e1c.g5rt.xbsl.language.model.ModelPackage#getAssignExpression()
 * @model
 * @generated
 */
public interface AssignExpression extends Expression {
    /**
     * Returns the value of the '<em><b>Left</b></em>' containment reference.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Left</em>' containment reference isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     *
     * @return the value of the '<em>Left</em>' containment reference.
     * @see #setLeft(Expression)
     * @see com.e1c.g5rt.xbsl.language.model.ModelPackage#getAssignExpression_Left()
     * @model containment="true"
     * @generated
     */
    Expression getLeft();

    /**
     * Sets the value of the '{@link com.e1c.g5rt.xbsl.language.model.AssignExpression#getLeft <em>Left</em>}' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @param value the new value of the '<em>Left</em>' containment reference.
     * @see #getLeft()
     * @generated
     */
    void setLeft(Expression value);

    /**
     * Returns the value of the '<em><b>Operation</b></em>' attribute.
     * The literals are from the enumeration {@link com.e1c.g5rt.xbsl.language.model.AssignOperation}.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Operation</em>' attribute isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     *
     * @return the value of the '<em>Operation</em>' attribute.
     * @see com.e1c.g5rt.xbsl.language.model.AssignOperation
     * @see #setOperation(AssignOperation)
     * @see com.e1c.g5rt.xbsl.language.model.ModelPackage#getAssignExpression_Operation()
     * @model
     * @generated
     */
    AssignOperation getOperation();

    /**
     * Sets the value of the '{@link com.e1c.g5rt.xbsl.language.model.AssignExpression#getOperation <em>Operation</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @param value the new value of the '<em>Operation</em>' attribute.
     * @see com.e1c.g5rt.xbsl.language.model.AssignOperation
     * @see #getOperation()
     * @generated
     */
    void setOperation(AssignOperation value);

    /**
     * Returns the value of the '<em><b>Right</b></em>' containment reference.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Right</em>' containment reference isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     *
     * @return the value of the '<em>Right</em>' containment reference.
     * @see #setRight(Expression)
     * @see com.e1c.g5rt.xbsl.language.model.ModelPackage#getAssignExpression_Right()
     * @model containment="true"
     * @generated
     */
    Expression getRight();

    /**
     * Sets the value of the '{@link com.e1c.g5rt.xbsl.language.model.AssignExpression#getRight <em>Right</em>}' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @param value the new value of the '<em>Right</em>' containment reference.
     * @see #getRight()
     * @generated
     */
    void setRight(Expression value);

    /**
     * Returns a string representation of the object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @return a string representation of the object.
     * @generated
     */
    @Override
    String toString();

} // AssignExpression
