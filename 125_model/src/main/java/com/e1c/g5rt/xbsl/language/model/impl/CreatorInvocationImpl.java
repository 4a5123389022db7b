package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.language.model.CreatorInvocation;
import com.e1c.g5rt.xbsl.language.model.ITypeName;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.ParamsContainer;
import com.e1c.g5rt.xbsl.language.model.TypeName;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>CreatorInvocation</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link CreatorInvocationImpl#getTypeName <em>TypeName</em>}</li>
 *   <li>{@link CreatorInvocationImpl#getParams <em>Params</em>}</li>
 *   <li>{@link CreatorInvocationImpl#getCtor <em>Ctor</em>}</li>
 * </ul>
 *
 * @generated
 */
public class CreatorInvocationImpl extends ExpressionImpl implements CreatorInvocation {
	/**
	 * The cached value of the '{@link #getTypeName() <em>TypeName</em>}' containment reference.
	 *
	 * @generated
	 * @ordered
	 */
	protected ITypeName typeName;

	/**
	 * The cached value of the '{@link #getParams() <em>Params</em>}' containment reference.
	 *
	 * @generated
	 * @ordered
	 */
	protected ParamsContainer params;

	/**
	 * The default value of the '{@link #getCtor() <em>Ctor</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected static final IParameterCollection CTOR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCtor() <em>Ctor</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected IParameterCollection ctor = CTOR_EDEFAULT;

	/**
	 * @generated
	 */
	protected CreatorInvocationImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.CREATOR_INVOCATION;
	}

	/**
	 * @generated
	 */
	@Override
	public ITypeName getTypeName() {
		return typeName;
	}

	/**
	 * Stores the child and queues the SET notification; the caller attaches or detaches it.
	 *
	 * @generated
	 */
	public NotificationChain basicSetTypeName(ITypeName newTypeName, NotificationChain msgs) {
		ITypeName oldTypeName = typeName;
		typeName = newTypeName;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldTypeName, newTypeName);
			if (msgs == null) {
				msgs = notification;
			} else {
				msgs.add(notification);
			}
		}
		return msgs;
	}

	/**
	 * @generated
	 */
	@Override
	public void setTypeName(ITypeName newTypeName) {
		if (newTypeName != typeName) {
			NotificationChain msgs = null;
			if (typeName != null) {
				msgs = ((InternalEObject) typeName).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			}
			if (newTypeName != null) {
				msgs = ((InternalEObject) newTypeName).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			}
			msgs = basicSetTypeName(newTypeName, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newTypeName, newTypeName));
		}
	}

	/**
	 * @generated
	 */
	@Override
	public ParamsContainer getParams() {
		return params;
	}

	/**
	 * Stores the child and queues the SET notification; the caller attaches or detaches it.
	 *
	 * @generated
	 */
	public NotificationChain basicSetParams(ParamsContainer newParams, NotificationChain msgs) {
		ParamsContainer oldParams = params;
		params = newParams;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldParams, newParams);
			if (msgs == null) {
				msgs = notification;
			} else {
				msgs.add(notification);
			}
		}
		return msgs;
	}

	/**
	 * @generated
	 */
	@Override
	public void setParams(ParamsContainer newParams) {
		if (newParams != params) {
			NotificationChain msgs = null;
			if (params != null) {
				msgs = ((InternalEObject) params).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			}
			if (newParams != null) {
				msgs = ((InternalEObject) newParams).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			}
			msgs = basicSetParams(newParams, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 4, newParams, newParams));
		}
	}

	/**
	 * @generated
	 */
	@Override
	public IParameterCollection getCtor() {
		return ctor;
	}

	/**
	 * @generated
	 */
	@Override
	public void setCtor(IParameterCollection newCtor) {
		IParameterCollection oldCtor = ctor;
		ctor = newCtor;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldCtor, ctor));
		}
	}

	/**
	 * @generated NOT
	 */
	@Override
	public String toString() {
		return "new " + this.getTypeName() + "(" + this.getParams() + ")";
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 3:
				return basicSetTypeName(null, msgs);
			case 4:
				return basicSetParams(null, msgs);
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
				return getTypeName();
			case 4:
				return getParams();
			case 5:
				return getCtor();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 3:
				setTypeName((ITypeName) newValue);
				return;
			case 4:
				setParams((ParamsContainer) newValue);
				return;
			case 5:
				setCtor((IParameterCollection) newValue);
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
				setTypeName((ITypeName) null);
				return;
			case 4:
				setParams((ParamsContainer) null);
				return;
			case 5:
				setCtor(CTOR_EDEFAULT);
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
				return typeName != null;
			case 4:
				return params != null;
			case 5:
				return CTOR_EDEFAULT == null ? ctor != null : !CTOR_EDEFAULT.equals(ctor);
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
				return toString();
		}
		return super.eInvoke(operationID, arguments);
	}

} //CreatorInvocationImpl
