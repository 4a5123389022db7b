package com.e1c.g5rt.xbsl.language.model;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Batch Statements</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see com.e1c.g5rt.xbsl.language.model.ModelPackage#getBatchStatements()
 * @model
 * @generated
 */
public interface BatchStatements extends Block {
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

} // BatchStatements
