package com.e1c.g5rt.xbsl.language.model;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Access</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see com.e1c.g5rt.xbsl.language.model.ModelPackage#getAccess()
 * @model abstract="true"
 * @generated
 */
public interface Access extends Expression {
} // Access
