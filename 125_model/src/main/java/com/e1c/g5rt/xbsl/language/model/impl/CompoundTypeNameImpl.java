package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.xbsl.language.model.CompoundTypeName;
import com.e1c.g5rt.xbsl.language.model.ITypeName;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.TypeInfo;
import com.e1c.g5rt.xbsl.language.model.internal.ModelHelper;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>CompoundTypeName</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link CompoundTypeNameImpl#getTypeNames <em>TypeNames</em>}</li>
 *   <li>{@link CompoundTypeNameImpl#getTypeInfo <em>TypeInfo</em>}</li>
 * </ul>
 *
 * @generated
 */
public class CompoundTypeNameImpl extends AstNodeImpl implements CompoundTypeName {
	/**
	 * The cached value of the '{@link #getTypeNames() <em>TypeNames</em>}' list.
	 *
	 * @generated
	 * @ordered
	 */
	protected EList<ITypeName> typeNames;

	/**
	 * The default value of the '{@link #getTypeInfo() <em>TypeInfo</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected static final TypeInfo TYPE_INFO_EDEFAULT = null;

	/**
	 * @generated
	 */
	protected CompoundTypeNameImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.COMPOUND_TYPE_NAME;
	}

	/**
	 * @generated
	 */
	@Override
	public EList<ITypeName> getTypeNames() {
		if (typeNames == null) {
			typeNames = new EObjectContainmentEList<ITypeName>(ITypeName.class, this, 0);
		}
		return typeNames;
	}

	/**
	 * @generated NOT
	 */
	@Override
	public TypeInfo getTypeInfo() {
		return ModelHelper.produceTypeInfo(this);
	}

	/**
	 * @generated NOT
	 */
	@Override
	public boolean isUnknown() {
		return this.getTypeNames().isEmpty();
	}

	/**
	 * @generated NOT
	 */
	@Override
	public String toString() {
		return ModelHelper.join(this.getTypeNames(), "|");
	}

	/**
	 * @generated NOT
	 */
	@Override
	public int size() {
		return this.getTypeNames().size();
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				return ((InternalEList<?>) getTypeNames()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getTypeNames();
			case 1:
				return getTypeInfo();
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
			case 0:
				getTypeNames().clear();
				getTypeNames().addAll((Collection<? extends ITypeName>) newValue);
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
				getTypeNames().clear();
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
				return typeNames != null && !typeNames.isEmpty();
			case 1:
				return TYPE_INFO_EDEFAULT == null ? getTypeInfo() != null : !TYPE_INFO_EDEFAULT.equals(getTypeInfo());
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public Object eInvoke(int operationID, EList<?> arguments) throws InvocationTargetException {
		switch (operationID) {
			case 0:
				return isUnknown();
			case 1:
				return toString();
			case 2:
				return size();
		}
		return super.eInvoke(operationID, arguments);
	}

} //CompoundTypeNameImpl
