package com.e1c.g5rt.xbsl.language.model;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Boolean Literal</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.BooleanLiteral#isIsTrue <em>Is True</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.e1c.g5rt.xbsl.language.model.ModelPackage#getBooleanLiteral()
 * @model
 * @generated
 */
public interface BooleanLiteral extends Literal {
    /**
     * Returns the value of the '<em><b>Is True</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Is True</em>' attribute isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     *
     * @return the value of the '<em>Is True</em>' attribute.
     * @see #setIsTrue(boolean)
     * @see com.e1c.g5rt.xbsl.language.model.ModelPackage#getBooleanLiteral_IsTrue()
     * @model
     * @generated
     */
    boolean isIsTrue();

    /**
     * Sets the value of the '{@link com.e1c.g5rt.xbsl.language.model.BooleanLiteral#isIsTrue <em>Is True</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @param value the new value of the '<em>Is True</em>' attribute.
     * @see #isIsTrue()
     * @generated
     */
    void setIsTrue(boolean value);

    /**
     * Returns the boolean value of the literal.
     *
     * @return the boolean value of the literal.
     */
    Boolean value();

    /**
     * Returns the boolean value of the literal.
     *
     * @return the boolean value of the literal.
     */
    @Override
    Boolean getValue();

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

} // BooleanLiteral
