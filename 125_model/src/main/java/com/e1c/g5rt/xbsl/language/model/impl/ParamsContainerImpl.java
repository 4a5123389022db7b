package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.NamedParam;
import com.e1c.g5rt.xbsl.language.model.ParamsContainer;
import com.e1c.g5rt.xbsl.language.model.internal.ModelHelper;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>ParamsContainer</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link ParamsContainerImpl#getParams <em>Params</em>}</li>
 *   <li>{@link ParamsContainerImpl#isBinded <em>Binded</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ParamsContainerImpl extends AstNodeImpl implements ParamsContainer {
	/**
	 * The cached value of the '{@link #getParams() <em>Params</em>}' list.
	 *
	 * @generated
	 * @ordered
	 */
	protected EList<NamedParam> params;

	/**
	 * The default value of the '{@link #isBinded() <em>Binded</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected static final boolean BINDED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isBinded() <em>Binded</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected boolean binded = BINDED_EDEFAULT;

	/**
	 * @generated
	 */
	protected ParamsContainerImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.PARAMS_CONTAINER;
	}

	/**
	 * @generated
	 */
	@Override
	public EList<NamedParam> getParams() {
		if (params == null) {
			params = new EObjectContainmentEList<NamedParam>(NamedParam.class, this, 0);
		}
		return params;
	}

	/**
	 * @generated
	 */
	@Override
	public boolean isBinded() {
		return binded;
	}

	/**
	 * @generated
	 */
	@Override
	public void setBinded(boolean newBinded) {
		boolean oldBinded = binded;
		binded = newBinded;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldBinded, binded));
		}
	}

	/**
	 * @generated NOT
	 */
	@Override
	public int size() {
		return this.getParams().size();
	}

	/**
	 * @generated NOT
	 */
	@Override
	public NamedParam get(int index) {
		return this.getParams().get(index);
	}

	/**
	 * @generated NOT
	 */
	@Override
	public Iterator<NamedParam> iterator() {
		return this.getParams().iterator();
	}

	/**
	 * @generated NOT
	 */
	@Override
	public String toString() {
		return ModelHelper.toStringPC(this);
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				return ((InternalEList<?>) getParams()).basicRemove(otherEnd, msgs);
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
				return getParams();
			case 1:
				return isBinded();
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
				getParams().clear();
				getParams().addAll((Collection<? extends NamedParam>) newValue);
				return;
			case 1:
				setBinded((Boolean) newValue);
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
				getParams().clear();
				return;
			case 1:
				setBinded(BINDED_EDEFAULT);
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
				return params != null && !params.isEmpty();
			case 1:
				return binded != BINDED_EDEFAULT;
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
				return size();
			case 1:
				return get((Integer) arguments.get(0));
			case 2:
				return iterator();
			case 3:
				return toString();
		}
		return super.eInvoke(operationID, arguments);
	}

} //ParamsContainerImpl
