package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.xbsl.language.model.GenParam;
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
 * An implementation of the model object '<em><b>GenTypeName</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link GenTypeNameImpl#getType <em>Type</em>}</li>
 *   <li>{@link GenTypeNameImpl#getParams <em>Params</em>}</li>
 *   <li>{@link GenTypeNameImpl#getG5Type <em>G5Type</em>}</li>
 * </ul>
 *
 * @generated
 */
public class GenTypeNameImpl extends ReferenceImpl implements GenTypeName {
	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' containment reference.
	 *
	 * @generated
	 * @ordered
	 */
	protected TypeName type;

	/**
	 * The cached value of the '{@link #getParams() <em>Params</em>}' list.
	 *
	 * @generated
	 * @ordered
	 */
	protected EList<GenParam> params;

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
	protected GenTypeNameImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.GEN_TYPE_NAME;
	}

	/**
	 * @generated
	 */
	@Override
	public TypeName getType() {
		return type;
	}

	/**
	 * Stores the child and queues the SET notification; the caller attaches or detaches it.
	 *
	 * @generated
	 */
	public NotificationChain basicSetType(TypeName newType, NotificationChain msgs) {
		TypeName oldType = type;
		type = newType;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldType, newType);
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
	public void setType(TypeName newType) {
		if (newType != type) {
			NotificationChain msgs = null;
			if (type != null) {
				msgs = ((InternalEObject) type).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			}
			if (newType != null) {
				msgs = ((InternalEObject) newType).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			}
			msgs = basicSetType(newType, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newType, newType));
		}
	}

	/**
	 * @generated
	 */
	@Override
	public EList<GenParam> getParams() {
		if (params == null) {
			params = new EObjectContainmentEList<GenParam>(GenParam.class, this, 1);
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
		return this.getType();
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
		return this;
	}

	/**
	 * @generated NOT
	 */
	@Override
	public String toString() {
		return this.getType() + "<" + ModelHelper.join(this.getParams(), ", ") + ">";
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				return basicSetType(null, msgs);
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
				return getType();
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
				setType((TypeName) newValue);
				return;
			case 1:
				getParams().clear();
				getParams().addAll((Collection<? extends GenParam>) newValue);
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
				setType((TypeName) null);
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
				return type != null;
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
					return 4;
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
				return getRawType();
			case 5:
				return toString();
		}
		return super.eInvoke(operationID, arguments);
	}

} //GenTypeNameImpl
