package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.UndefinedLiteral;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>UndefinedLiteral</b></em>'.
 *
 * @generated
 */
public class UndefinedLiteralImpl extends LiteralImpl implements UndefinedLiteral {
	/**
	 * @generated
	 */
	protected UndefinedLiteralImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.UNDEFINED_LITERAL;
	}

	/**
	 * @generated NOT
	 */
	@Override
	public UndefinedG5Type.UndefinedValue getValue() {
		return this.value();
	}

	/**
	 * @generated NOT
	 */
	@Override
	public UndefinedG5Type.UndefinedValue value() {
		return UndefinedG5Type.VALUE_INSTANCE;
	}

	/**
	 * @generated NOT
	 */
	@Override
	public String toString() {
		return "undefined";
	}

	/**
	 * @generated
	 */
	@Override
	public Object eInvoke(int operationID, EList<?> arguments) throws InvocationTargetException {
		switch (operationID) {
			case 0:
				return getValue();
			case 1:
				return value();
			case 2:
				return toString();
		}
		return super.eInvoke(operationID, arguments);
	}

} //UndefinedLiteralImpl
