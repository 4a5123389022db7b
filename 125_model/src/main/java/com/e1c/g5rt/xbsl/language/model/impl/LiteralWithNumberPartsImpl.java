package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.xbsl.language.model.LiteralWithNumberParts;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>LiteralWithNumberParts</b></em>'.
 *
 * @generated
 */
public class LiteralWithNumberPartsImpl extends LiteralImpl implements LiteralWithNumberParts {
	/**
	 * @generated
	 */
	protected LiteralWithNumberPartsImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.LITERAL_WITH_NUMBER_PARTS;
	}

	/**
	 * @generated NOT
	 */
	@Override
	public String toString() {
		return String.valueOf(this.getValue());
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

} //LiteralWithNumberPartsImpl
