package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.types.IGeneric;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaMethod;
import com.e1c.g5rt.xbsl.language.model.ChainPart;
import com.e1c.g5rt.xbsl.language.model.DynamicFeature;
import com.e1c.g5rt.xbsl.language.model.DynamicMethodInvocation;
import com.e1c.g5rt.xbsl.language.model.DynamicVariableAccess;
import com.e1c.g5rt.xbsl.language.model.Expression;
import com.e1c.g5rt.xbsl.language.model.FeatureName;
import com.e1c.g5rt.xbsl.language.model.GenParam;
import com.e1c.g5rt.xbsl.language.model.Method;
import com.e1c.g5rt.xbsl.language.model.MethodInvocation;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.ParamsContainer;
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
 * An implementation of the model object '<em><b>DynamicMethodInvocation</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link DynamicMethodInvocationImpl#isStatic <em>Static</em>}</li>
 *   <li>{@link DynamicMethodInvocationImpl#getPrefix <em>Prefix</em>}</li>
 *   <li>{@link DynamicMethodInvocationImpl#getParams <em>Params</em>}</li>
 *   <li>{@link DynamicMethodInvocationImpl#getGenParams <em>GenParams</em>}</li>
 *   <li>{@link DynamicMethodInvocationImpl#getMethod <em>Method</em>}</li>
 *   <li>{@link DynamicMethodInvocationImpl#getGenMethod <em>GenMethod</em>}</li>
 * </ul>
 *
 * @generated
 */
public class DynamicMethodInvocationImpl extends ChainPartImpl implements DynamicMethodInvocation {
	/**
	 * The default value of the '{@link #isStatic() <em>Static</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected static final boolean STATIC_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isStatic() <em>Static</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected boolean static_ = STATIC_EDEFAULT;

	/**
	 * The cached value of the '{@link #getPrefix() <em>Prefix</em>}' containment reference.
	 *
	 * @generated
	 * @ordered
	 */
	protected DynamicVariableAccess prefix;

	/**
	 * The cached value of the '{@link #getParams() <em>Params</em>}' containment reference.
	 *
	 * @generated
	 * @ordered
	 */
	protected ParamsContainer params;

	/**
	 * The cached value of the '{@link #getGenParams() <em>GenParams</em>}' list.
	 *
	 * @generated
	 * @ordered
	 */
	protected EList<GenParam> genParams;

	/**
	 * The default value of the '{@link #getMethod() <em>Method</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected static final ICompileTimeMetaMethod METHOD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMethod() <em>Method</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected ICompileTimeMetaMethod method = METHOD_EDEFAULT;

	/**
	 * The default value of the '{@link #getGenMethod() <em>GenMethod</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected static final IGeneric GEN_METHOD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getGenMethod() <em>GenMethod</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected IGeneric genMethod = GEN_METHOD_EDEFAULT;

	/**
	 * @generated
	 */
	protected DynamicMethodInvocationImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.DYNAMIC_METHOD_INVOCATION;
	}

	/**
	 * @generated
	 */
	@Override
	public boolean isStatic() {
		return static_;
	}

	/**
	 * @generated
	 */
	@Override
	public void setStatic(boolean newStatic) {
		boolean oldStatic = static_;
		static_ = newStatic;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldStatic, static_));
		}
	}

	/**
	 * @generated
	 */
	@Override
	public DynamicVariableAccess getPrefix() {
		return prefix;
	}

	/**
	 * Stores the child and queues the SET notification; the caller attaches or detaches it.
	 *
	 * @generated
	 */
	public NotificationChain basicSetPrefix(DynamicVariableAccess newPrefix, NotificationChain msgs) {
		DynamicVariableAccess oldPrefix = prefix;
		prefix = newPrefix;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldPrefix, newPrefix);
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
	public void setPrefix(DynamicVariableAccess newPrefix) {
		if (newPrefix != prefix) {
			NotificationChain msgs = null;
			if (prefix != null) {
				msgs = ((InternalEObject) prefix).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			}
			if (newPrefix != null) {
				msgs = ((InternalEObject) newPrefix).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			}
			msgs = basicSetPrefix(newPrefix, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 4, newPrefix, newPrefix));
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
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 5, oldParams, newParams);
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
				msgs = ((InternalEObject) params).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
			}
			if (newParams != null) {
				msgs = ((InternalEObject) newParams).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
			}
			msgs = basicSetParams(newParams, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 5, newParams, newParams));
		}
	}

	/**
	 * @generated
	 */
	@Override
	public EList<GenParam> getGenParams() {
		if (genParams == null) {
			genParams = new EObjectContainmentEList<GenParam>(GenParam.class, this, 6);
		}
		return genParams;
	}

	/**
	 * @generated
	 */
	@Override
	public ICompileTimeMetaMethod getMethod() {
		return method;
	}

	/**
	 * @generated
	 */
	@Override
	public void setMethod(ICompileTimeMetaMethod newMethod) {
		ICompileTimeMetaMethod oldMethod = method;
		method = newMethod;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldMethod, method));
		}
	}

	/**
	 * @generated
	 */
	@Override
	public IGeneric getGenMethod() {
		return genMethod;
	}

	/**
	 * @generated
	 */
	@Override
	public void setGenMethod(IGeneric newGenMethod) {
		IGeneric oldGenMethod = genMethod;
		genMethod = newGenMethod;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldGenMethod, genMethod));
		}
	}

	/**
	 * @generated NOT
	 */
	@Override
	public boolean isSafe() {
		return this.getPrefix().isSafe();
	}

	/**
	 * @generated NOT
	 */
	@Override
	public FeatureName getName() {
		return this.getPrefix().getName();
	}

	/**
	 * @generated NOT
	 */
	@Override
	public String toString() {
		return ModelHelper.toStringMI(this);
	}

	/**
	 * @generated NOT
	 */
	@Override
	public Expression getSource() {
		return this.getPrefix().getSource();
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 4:
				return basicSetPrefix(null, msgs);
			case 5:
				return basicSetParams(null, msgs);
			case 6:
				return ((InternalEList<?>) getGenParams()).basicRemove(otherEnd, msgs);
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
				return isStatic();
			case 4:
				return getPrefix();
			case 5:
				return getParams();
			case 6:
				return getGenParams();
			case 7:
				return getMethod();
			case 8:
				return getGenMethod();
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
				setStatic((Boolean) newValue);
				return;
			case 4:
				setPrefix((DynamicVariableAccess) newValue);
				return;
			case 5:
				setParams((ParamsContainer) newValue);
				return;
			case 6:
				getGenParams().clear();
				getGenParams().addAll((Collection<? extends GenParam>) newValue);
				return;
			case 7:
				setMethod((ICompileTimeMetaMethod) newValue);
				return;
			case 8:
				setGenMethod((IGeneric) newValue);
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
				setStatic(STATIC_EDEFAULT);
				return;
			case 4:
				setPrefix((DynamicVariableAccess) null);
				return;
			case 5:
				setParams((ParamsContainer) null);
				return;
			case 6:
				getGenParams().clear();
				return;
			case 7:
				setMethod(METHOD_EDEFAULT);
				return;
			case 8:
				setGenMethod(GEN_METHOD_EDEFAULT);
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
				return static_ != STATIC_EDEFAULT;
			case 4:
				return prefix != null;
			case 5:
				return params != null;
			case 6:
				return genParams != null && !genParams.isEmpty();
			case 7:
				return METHOD_EDEFAULT == null ? method != null : !METHOD_EDEFAULT.equals(method);
			case 8:
				return GEN_METHOD_EDEFAULT == null ? genMethod != null : !GEN_METHOD_EDEFAULT.equals(genMethod);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		if (baseClass == DynamicFeature.class) {
			switch (derivedFeatureID) {
				case 3:
					return 3;
				default:
					return -1;
			}
		}
		if (baseClass == MethodInvocation.class) {
			switch (derivedFeatureID) {
				case 4:
					return 3;
				case 5:
					return 4;
				case 6:
					return 5;
				case 7:
					return 6;
				case 8:
					return 7;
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
		if (baseClass == DynamicFeature.class) {
			switch (baseFeatureID) {
				case 3:
					return 3;
				default:
					return -1;
			}
		}
		if (baseClass == MethodInvocation.class) {
			switch (baseFeatureID) {
				case 3:
					return 4;
				case 4:
					return 5;
				case 5:
					return 6;
				case 6:
					return 7;
				case 7:
					return 8;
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
	public int eDerivedOperationID(int baseOperationID, Class<?> baseClass) {
		if (baseClass == ChainPart.class) {
			switch (baseOperationID) {
				case 0:
					return 7;
				default:
					return super.eDerivedOperationID(baseOperationID, baseClass);
			}
		}
		if (baseClass == DynamicFeature.class) {
			switch (baseOperationID) {
				case 1:
					return 5;
				case 2:
					return 6;
				case 3:
					return 8;
				default:
					return -1;
			}
		}
		if (baseClass == MethodInvocation.class) {
			switch (baseOperationID) {
				case 0:
					return 8;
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
			case 1:
				return isSafe();
			case 2:
				return getName();
			case 3:
				return toString();
			case 4:
				return toString();
			case 5:
				return isSafe();
			case 6:
				return getName();
			case 7:
				return getSource();
			case 8:
				return toString();
		}
		return super.eInvoke(operationID, arguments);
	}

} //DynamicMethodInvocationImpl
