package com.e1c.g5rt.xbsl.language.model;

import org.eclipse.emf.common.util.EList;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Block</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.Block#getStatements <em>Statements</em>}</li>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.Block#getVarCount <em>Var Count</em>}</li>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.Block#isTerminal <em>Terminal</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.e1c.g5rt.xbsl.language.model.ModelPackage#getBlock()
 * @model
 * @generated
 */
public interface Block extends AstNode {
    /**
     * Returns the value of the '<em><b>Statements</b></em>' containment reference list.
     * The list contents are of type {@link com.e1c.g5rt.xbsl.language.model.Statement}.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Statements</em>' containment reference list isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     *
     * @return the value of the '<em>Statements</em>' containment reference list.
     * @see com.e1c.g5rt.xbsl.language.model.ModelPackage#getBlock_Statements()
     * @model containment="true"
     * @generated
     */
    EList<Statement> getStatements();

    /**
     * Returns the value of the '<em><b>Var Count</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Var Count</em>' attribute isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     *
     * @return the value of the '<em>Var Count</em>' attribute.
     * @see #setVarCount(int)
     * @see com.e1c.g5rt.xbsl.language.model.ModelPackage#getBlock_VarCount()
     * @model
     * @generated
     */
    int getVarCount();

    /**
     * Sets the value of the '{@link com.e1c.g5rt.xbsl.language.model.Block#getVarCount <em>Var Count</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @param value the new value of the '<em>Var Count</em>' attribute.
     * @see #getVarCount()
     * @generated
     */
    void setVarCount(int value);

    /**
     * Returns the value of the '<em><b>Terminal</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Terminal</em>' attribute isn't clear,
     * there really should be more of a description here...
     * </p>
     * <!-- end-user-doc -->
     *
     * @return the value of the '<em>Terminal</em>' attribute.
     * @see #setTerminal(boolean)
     * @see com.e1c.g5rt.xbsl.language.model.ModelPackage#getBlock_Terminal()
     * @model
     * @generated
     */
    boolean isTerminal();

    /**
     * Sets the value of the '{@link com.e1c.g5rt.xbsl.language.model.Block#isTerminal <em>Terminal</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @param value the new value of the '<em>Terminal</em>' attribute.
     * @see #isTerminal()
     * @generated
     */
    void setTerminal(boolean value);

} // Block
