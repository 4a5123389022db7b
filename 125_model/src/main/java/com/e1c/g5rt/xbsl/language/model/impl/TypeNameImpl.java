package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.language.model.GenTypeName;
import com.e1c.g5rt.xbsl.language.model.IFullNamedElement;
import com.e1c.g5rt.xbsl.language.model.ITypeName;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.TypeName;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>TypeName</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link TypeNameImpl#getG5Type <em>G5Type</em>}</li>
 * </ul>
 *
 * @generated
 */
public class TypeNameImpl extends IFullNamedElementImpl implements TypeName {
	/**
	 * The default value of the '{@link #getG5Type() <em>G5Type</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected static final IG5Type G5_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getG5Type() <em>G5Type</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected IG5Type g5Type = G5_TYPE_EDEFAULT;

	/**
	 * @generated
	 */
	protected TypeNameImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.TYPE_NAME;
	}

	/**
	 * @generated
	 */
	@Override
	public IG5Type getG5Type() {
		return g5Type;
	}

	/**
	 * @generated
	 */
	@Override
	public void setG5Type(IG5Type newG5Type) {
		IG5Type oldG5Type = g5Type;
		g5Type = newG5Type;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldG5Type, g5Type));
		}
	}

	/**
	 * @generated NOT
	 */
	@Override
	public TypeName getRawType() {
		return this;
	}

	/**
	 * @generated NOT
	 */
	@Override
	public TypeName asType() {
		return this;
	}

	/**
	 * @generated NOT
	 */
	@Override
	public GenTypeName asGenType() {
		return null;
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
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 2:
				return getG5Type();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 2:
				setG5Type((IG5Type) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 2:
				setG5Type(G5_TYPE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 2:
				return G5_TYPE_EDEFAULT == null ? g5Type != null : !G5_TYPE_EDEFAULT.equals(g5Type);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public int eDerivedOperationID(int baseOperationID, Class<?> baseClass) {
		if (baseClass == ITypeName.class) {
			switch (baseOperationID) {
				case 0:
					return 0;
				case 1:
					return 8;
				case 2:
					return 2;
				case 3:
					return 3;
				default:
					return -1;
			}
		}
		if (baseClass == IFullNamedElement.class) {
			switch (baseOperationID) {
				case 0:
					return 4;
				case 1:
					return 5;
				case 2:
					return 6;
				case 3:
					return 9;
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
			case 0:
				return getG5Type();
			case 1:
				return getRawType();
			case 2:
				return asType();
			case 3:
				return asGenType();
			case 8:
				return getRawType();
			case 9:
				return toString();
		}
		return super.eInvoke(operationID, arguments);
	}

} //TypeNameImpl
