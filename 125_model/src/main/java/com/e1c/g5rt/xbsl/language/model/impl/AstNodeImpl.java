package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.xbsl.language.model.AstNode;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>AstNode</b></em>'.
 *
 * @generated
 */
public abstract class AstNodeImpl extends MinimalEObjectImpl.Container implements AstNode {
	/**
	 * @generated
	 */
	protected AstNodeImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.AST_NODE;
	}

} //AstNodeImpl
