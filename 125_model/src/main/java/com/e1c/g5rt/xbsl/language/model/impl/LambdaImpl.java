package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.xbsl.api.ICompileTimeMetaProperty;
import com.e1c.g5rt.xbsl.language.model.Expression;
import com.e1c.g5rt.xbsl.language.model.Lambda;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.Parameter;
import com.e1c.g5rt.xbsl.language.model.TypeInfo;
import com.e1c.g5rt.xbsl.language.model.internal.ModelHelper;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Lambda</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link LambdaImpl#getTypeInfo <em>TypeInfo</em>}</li>
 *   <li>{@link LambdaImpl#getValue <em>Value</em>}</li>
 *   <li>{@link LambdaImpl#isValueComputed <em>ValueComputed</em>}</li>
 *   <li>{@link LambdaImpl#getParameters <em>Parameters</em>}</li>
 *   <li>{@link LambdaImpl#getReturnType <em>ReturnType</em>}</li>
 *   <li>{@link LambdaImpl#getReturnTypeComputed <em>ReturnTypeComputed</em>}</li>
 *   <li>{@link LambdaImpl#getHasRetValue <em>HasRetValue</em>}</li>
 *   <li>{@link LambdaImpl#getExtContext <em>ExtContext</em>}</li>
 * </ul>
 *
 * @generated
 */
public class LambdaImpl extends CodeContainerImpl implements Lambda {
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
	 * The cached value of the '{@link #getParameters() <em>Parameters</em>}' list.
	 *
	 * @generated
	 * @ordered
	 */
	protected EList<Parameter> parameters;

	/**
	 * The default value of the '{@link #getReturnType() <em>ReturnType</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected static final TypeInfo RETURN_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReturnType() <em>ReturnType</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected TypeInfo returnType = RETURN_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getReturnTypeComputed() <em>ReturnTypeComputed</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected static final TypeInfo RETURN_TYPE_COMPUTED_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReturnTypeComputed() <em>ReturnTypeComputed</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected TypeInfo returnTypeComputed = RETURN_TYPE_COMPUTED_EDEFAULT;

	/**
	 * The default value of the '{@link #getHasRetValue() <em>HasRetValue</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected static final Boolean HAS_RET_VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHasRetValue() <em>HasRetValue</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected Boolean hasRetValue = HAS_RET_VALUE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getExtContext() <em>ExtContext</em>}' list.
	 *
	 * @generated
	 * @ordered
	 */
	protected EList<ICompileTimeMetaProperty> extContext;

	/**
	 * @generated
	 */
	protected LambdaImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.LAMBDA;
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
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldTypeInfo, typeInfo));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldValue, value));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldValueComputed, valueComputed));
		}
	}

	/**
	 * @generated
	 */
	@Override
	public EList<Parameter> getParameters() {
		if (parameters == null) {
			parameters = new EObjectContainmentEList<Parameter>(Parameter.class, this, 6);
		}
		return parameters;
	}

	/**
	 * @generated
	 */
	@Override
	public TypeInfo getReturnType() {
		return returnType;
	}

	/**
	 * @generated
	 */
	@Override
	public void setReturnType(TypeInfo newReturnType) {
		TypeInfo oldReturnType = returnType;
		returnType = newReturnType;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldReturnType, returnType));
		}
	}

	/**
	 * @generated
	 */
	@Override
	public TypeInfo getReturnTypeComputed() {
		return returnTypeComputed;
	}

	/**
	 * @generated
	 */
	@Override
	public void setReturnTypeComputed(TypeInfo newReturnTypeComputed) {
		TypeInfo oldReturnTypeComputed = returnTypeComputed;
		returnTypeComputed = newReturnTypeComputed;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldReturnTypeComputed, returnTypeComputed));
		}
	}

	/**
	 * @generated
	 */
	@Override
	public Boolean getHasRetValue() {
		return hasRetValue;
	}

	/**
	 * @generated
	 */
	@Override
	public void setHasRetValue(Boolean newHasRetValue) {
		Boolean oldHasRetValue = hasRetValue;
		hasRetValue = newHasRetValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldHasRetValue, hasRetValue));
		}
	}

	/**
	 * @generated
	 */
	@Override
	public EList<ICompileTimeMetaProperty> getExtContext() {
		if (extContext == null) {
			extContext = new EDataTypeEList<ICompileTimeMetaProperty>(ICompileTimeMetaProperty.class, this, 10);
		}
		return extContext;
	}

	/**
	 * @generated NOT
	 */
	@Override
	public String toString() {
		return "(" + ModelHelper.join(this.getParameters(), ", ") + ") -> " + this.getStatements();
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 6:
				return ((InternalEList<?>) getParameters()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 3:
				return getTypeInfo();
			case 4:
				return getValue();
			case 5:
				return isValueComputed();
			case 6:
				return getParameters();
			case 7:
				return getReturnType();
			case 8:
				return getReturnTypeComputed();
			case 9:
				return getHasRetValue();
			case 10:
				return getExtContext();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 3:
				setTypeInfo((TypeInfo) newValue);
				return;
			case 4:
				setValue((Object) newValue);
				return;
			case 5:
				setValueComputed((Boolean) newValue);
				return;
			case 6:
				getParameters().clear();
				getParameters().addAll((Collection<? extends Parameter>) newValue);
				return;
			case 7:
				setReturnType((TypeInfo) newValue);
				return;
			case 8:
				setReturnTypeComputed((TypeInfo) newValue);
				return;
			case 9:
				setHasRetValue((Boolean) newValue);
				return;
			case 10:
				getExtContext().clear();
				getExtContext().addAll((Collection<? extends ICompileTimeMetaProperty>) newValue);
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
			case 3:
				setTypeInfo(TYPE_INFO_EDEFAULT);
				return;
			case 4:
				setValue(VALUE_EDEFAULT);
				return;
			case 5:
				setValueComputed(VALUE_COMPUTED_EDEFAULT);
				return;
			case 6:
				getParameters().clear();
				return;
			case 7:
				setReturnType(RETURN_TYPE_EDEFAULT);
				return;
			case 8:
				setReturnTypeComputed(RETURN_TYPE_COMPUTED_EDEFAULT);
				return;
			case 9:
				setHasRetValue(HAS_RET_VALUE_EDEFAULT);
				return;
			case 10:
				getExtContext().clear();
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
			case 3:
				return TYPE_INFO_EDEFAULT == null ? typeInfo != null : !TYPE_INFO_EDEFAULT.equals(typeInfo);
			case 4:
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
			case 5:
				return valueComputed != VALUE_COMPUTED_EDEFAULT;
			case 6:
				return parameters != null && !parameters.isEmpty();
			case 7:
				return RETURN_TYPE_EDEFAULT == null ? returnType != null : !RETURN_TYPE_EDEFAULT.equals(returnType);
			case 8:
				return RETURN_TYPE_COMPUTED_EDEFAULT == null ? returnTypeComputed != null : !RETURN_TYPE_COMPUTED_EDEFAULT.equals(returnTypeComputed);
			case 9:
				return HAS_RET_VALUE_EDEFAULT == null ? hasRetValue != null : !HAS_RET_VALUE_EDEFAULT.equals(hasRetValue);
			case 10:
				return extContext != null && !extContext.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		if (baseClass == Expression.class) {
			switch (derivedFeatureID) {
				case 3:
					return 0;
				case 4:
					return 1;
				case 5:
					return 2;
				default:
					return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * @generated
	 */
	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		if (baseClass == Expression.class) {
			switch (baseFeatureID) {
				case 0:
					return 3;
				case 1:
					return 4;
				case 2:
					return 5;
				default:
					return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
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

} //LambdaImpl
