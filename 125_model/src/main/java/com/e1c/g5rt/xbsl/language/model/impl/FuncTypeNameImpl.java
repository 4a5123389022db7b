package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.xbsl.language.model.CompoundTypeName;
import com.e1c.g5rt.xbsl.language.model.FuncTypeName;
import com.e1c.g5rt.xbsl.language.model.GenTypeName;
import com.e1c.g5rt.xbsl.language.model.ITypeName;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.TypeName;
import com.e1c.g5rt.xbsl.language.model.internal.ModelHelper;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>FuncTypeName</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link FuncTypeNameImpl#getRet <em>Ret</em>}</li>
 *   <li>{@link FuncTypeNameImpl#getParams <em>Params</em>}</li>
 *   <li>{@link FuncTypeNameImpl#getG5Type <em>G5Type</em>}</li>
 * </ul>
 *
 * @generated
 */
public class FuncTypeNameImpl extends ReferenceImpl implements FuncTypeName {
	/**
	 * The cached value of the '{@link #getRet() <em>Ret</em>}' containment reference.
	 *
	 * @generated
	 * @ordered
	 */
	protected CompoundTypeName ret;

	/**
	 * The cached value of the '{@link #getParams() <em>Params</em>}' list.
	 *
	 * @generated
	 * @ordered
	 */
	protected EList<CompoundTypeName> params;

	/**
	 * The default value of the '{@link #getG5Type() <em>G5Type</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected static final G5GenType G5_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getG5Type() <em>G5Type</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected G5GenType g5Type = G5_TYPE_EDEFAULT;

	/**
	 * @generated
	 */
	protected FuncTypeNameImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.FUNC_TYPE_NAME;
	}

	/**
	 * @generated
	 */
	@Override
	public CompoundTypeName getRet() {
		return ret;
	}

	/**
	 * Stores the child and queues the SET notification; the caller attaches or detaches it.
	 *
	 * @generated
	 */
	public NotificationChain basicSetRet(CompoundTypeName newRet, NotificationChain msgs) {
		CompoundTypeName oldRet = ret;
		ret = newRet;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldRet, newRet);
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
	public void setRet(CompoundTypeName newRet) {
		if (newRet != ret) {
			NotificationChain msgs = null;
			if (ret != null) {
				msgs = ((InternalEObject) ret).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			}
			if (newRet != null) {
				msgs = ((InternalEObject) newRet).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			}
			msgs = basicSetRet(newRet, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newRet, newRet));
		}
	}

	/**
	 * @generated
	 */
	@Override
	public EList<CompoundTypeName> getParams() {
		if (params == null) {
			params = new EObjectContainmentEList<CompoundTypeName>(CompoundTypeName.class, this, 1);
		}
		return params;
	}

	/**
	 * @generated
	 */
	@Override
	public G5GenType getG5Type() {
		return g5Type;
	}

	/**
	 * @generated
	 */
	@Override
	public void setG5Type(G5GenType newG5Type) {
		G5GenType oldG5Type = g5Type;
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
		return null;
	}

	/**
	 * @generated NOT
	 */
	@Override
	public TypeName asType() {
		return null;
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
		return "(" + ModelHelper.join(this.getParams(), ", ") + ") -> " + this.getRet();
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				return basicSetRet(null, msgs);
			case 1:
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
				return getRet();
			case 1:
				return getParams();
			case 2:
				return getG5Type();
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
				setRet((CompoundTypeName) newValue);
				return;
			case 1:
				getParams().clear();
				getParams().addAll((Collection<? extends CompoundTypeName>) newValue);
				return;
			case 2:
				setG5Type((G5GenType) newValue);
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
				setRet((CompoundTypeName) null);
				return;
			case 1:
				getParams().clear();
				return;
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
			case 0:
				return ret != null;
			case 1:
				return params != null && !params.isEmpty();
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
					return 1;
				case 2:
					return 2;
				case 3:
					return 3;
				default:
					return -1;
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
			case 4:
				return toString();
		}
		return super.eInvoke(operationID, arguments);
	}

} //FuncTypeNameImpl
