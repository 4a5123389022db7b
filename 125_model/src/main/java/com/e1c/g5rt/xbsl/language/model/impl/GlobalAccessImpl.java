package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.xbsl.language.model.GlobalAccess;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>GlobalAccess</b></em>'.
 *
 * @generated
 */
public class GlobalAccessImpl extends ExpressionImpl implements GlobalAccess {
	/**
	 * @generated
	 */
	protected GlobalAccessImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.GLOBAL_ACCESS;
	}

	/**
	 * @generated NOT
	 */
	@Override
	public String toString() {
		return "global";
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

} //GlobalAccessImpl
