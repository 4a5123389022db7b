package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.xbsl.language.model.FeatureName;
import com.e1c.g5rt.xbsl.language.model.IFullNamedElement;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>FeatureName</b></em>'.
 *
 * @generated
 */
public class FeatureNameImpl extends IFullNamedElementImpl implements FeatureName {
	/**
	 * @generated
	 */
	protected FeatureNameImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.FEATURE_NAME;
	}

	/**
	 * @generated NOT
	 */
	@Override
	public String toString() {
		return "" + this.asName();
	}

	/**
	 * @generated
	 */
	@Override
	public int eDerivedOperationID(int baseOperationID, Class<?> baseClass) {
		if (baseClass == IFullNamedElement.class) {
			switch (baseOperationID) {
				case 3:
					return 4;
				default:
					return super.eDerivedOperationID(baseOperationID, baseClass);
			}
		}
		return super.eDerivedOperationID(baseOperationID, baseClass);
	}

	/**
	 * @generated
	 */
	@Override
	public Object eInvoke(int operationID, EList<?> arguments) throws InvocationTargetException {
		switch (operationID) {
			case 4:
				return toString();
		}
		return super.eInvoke(operationID, arguments);
	}

} //FeatureNameImpl
