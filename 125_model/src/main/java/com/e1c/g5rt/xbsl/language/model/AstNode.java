package com.e1c.g5rt.xbsl.language.model;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Ast Node</b></em>'.
 * <!-- end-user-doc -->
 *
 *
 * @see com.e1c.g5rt.xbsl.language.model.ModelPackage#getAstNode()
 * @model abstract="true"
 * @generated
 */
public interface AstNode extends EObject {
} // AstNode
