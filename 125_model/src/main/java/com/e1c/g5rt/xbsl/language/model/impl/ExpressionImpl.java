package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.xbsl.language.model.Expression;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.TypeInfo;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Expression</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link ExpressionImpl#getTypeInfo <em>TypeInfo</em>}</li>
 *   <li>{@link ExpressionImpl#getValue <em>Value</em>}</li>
 *   <li>{@link ExpressionImpl#isValueComputed <em>ValueComputed</em>}</li>
 * </ul>
 *
 * @generated
 */
public abstract class ExpressionImpl extends StatementImpl implements Expression {
	/**
	 * The default value of the '{@link #getTypeInfo() <em>TypeInfo</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected static final TypeInfo TYPE_INFO_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTypeInfo() <em>TypeInfo</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected TypeInfo typeInfo = TYPE_INFO_EDEFAULT;

	/**
	 * The default value of the '{@link #getValue() <em>Value</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected static final Object VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getValue() <em>Value</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected Object value = VALUE_EDEFAULT;

	/**
	 * The default value of the '{@link #isValueComputed() <em>ValueComputed</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected static final boolean VALUE_COMPUTED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isValueComputed() <em>ValueComputed</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected boolean valueComputed = VALUE_COMPUTED_EDEFAULT;

	/**
	 * @generated
	 */
	protected ExpressionImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.EXPRESSION;
	}

	/**
	 * @generated
	 */
	@Override
	public TypeInfo getTypeInfo() {
		return typeInfo;
	}

	/**
	 * @generated
	 */
	@Override
	public void setTypeInfo(TypeInfo newTypeInfo) {
		TypeInfo oldTypeInfo = typeInfo;
		typeInfo = newTypeInfo;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldTypeInfo, typeInfo));
		}
	}

	/**
	 * @generated
	 */
	@Override
	public Object getValue() {
		return value;
	}

	/**
	 * @generated
	 */
	@Override
	public void setValue(Object newValue) {
		Object oldValue = value;
		value = newValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldValue, value));
		}
	}

	/**
	 * @generated
	 */
	@Override
	public boolean isValueComputed() {
		return valueComputed;
	}

	/**
	 * @generated
	 */
	@Override
	public void setValueComputed(boolean newValueComputed) {
		boolean oldValueComputed = valueComputed;
		valueComputed = newValueComputed;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldValueComputed, valueComputed));
		}
	}

	/**
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) {
			return super.toString();
		}

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (typeInfo: ");
		result.append(typeInfo);
		result.append(", value: ");
		result.append(value);
		result.append(", valueComputed: ");
		result.append(valueComputed);
		result.append(')');
		return result.toString();
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getTypeInfo();
			case 1:
				return getValue();
			case 2:
				return isValueComputed();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setTypeInfo((TypeInfo) newValue);
				return;
			case 1:
				setValue((Object) newValue);
				return;
			case 2:
				setValueComputed((Boolean) newValue);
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
			case 0:
				setTypeInfo(TYPE_INFO_EDEFAULT);
				return;
			case 1:
				setValue(VALUE_EDEFAULT);
				return;
			case 2:
				setValueComputed(VALUE_COMPUTED_EDEFAULT);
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
			case 0:
				return TYPE_INFO_EDEFAULT == null ? typeInfo != null : !TYPE_INFO_EDEFAULT.equals(typeInfo);
			case 1:
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
			case 2:
				return valueComputed != VALUE_COMPUTED_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

} //ExpressionImpl
