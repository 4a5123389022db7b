package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.ThisAccess;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>ThisAccess</b></em>'.
 *
 * @generated
 */
public class ThisAccessImpl extends ExpressionImpl implements ThisAccess {
	/**
	 * @generated
	 */
	protected ThisAccessImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.THIS_ACCESS;
	}

	/**
	 * @generated NOT
	 */
	@Override
	public String toString() {
		return "this";
	}

	/**
	 * @generated
	 */
	@Override
	public Object eInvoke(int operationID, EList<?> arguments) throws InvocationTargetException {
		switch (operationID) {
			case 0:
				return toString();
		}
		return super.eInvoke(operationID, arguments);
	}

} //ThisAccessImpl
