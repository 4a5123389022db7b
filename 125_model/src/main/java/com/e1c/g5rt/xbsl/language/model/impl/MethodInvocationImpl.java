/*
 * EMF model object for a method-invocation expression, holding three containment children (a
 * prefix of type T, a params container and a list of generic params) and two plain attributes for
 * the resolved compile-time method and generic method. Setting a containment child runs EMF
 * inverse add/remove on the old and new child, so each child's container link stays correct. Those
 * steps queue their notifications in one chain that is dispatched once at the end. The reflective
 * eGet/eSet/eUnset/eIsSet methods map feature IDs 3 to 7 onto these accessors and pass any other
 * ID to ExpressionImpl, while eInvoke maps operation 0 to toString.
 */
package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.types.IGeneric;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaMethod;
import com.e1c.g5rt.xbsl.language.model.GenParam;
import com.e1c.g5rt.xbsl.language.model.MethodInvocation;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.ParamsContainer;
import com.e1c.g5rt.xbsl.language.model.VariableAccess;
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
 * An implementation of the model object '<em><b>Method Invocation</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.impl.MethodInvocationImpl#getPrefix <em>Prefix</em>}</li>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.impl.MethodInvocationImpl#getParams <em>Params</em>}</li>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.impl.MethodInvocationImpl#getGenParams <em>Gen Params</em>}</li>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.impl.MethodInvocationImpl#getMethod <em>Method</em>}</li>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.impl.MethodInvocationImpl#getGenMethod <em>Gen Method</em>}</li>
 * </ul>
 */
public class MethodInvocationImpl<T extends VariableAccess> extends ExpressionImpl
		implements MethodInvocation<T> {
	/**
	 * The cached value of the '{@link #getPrefix() <em>Prefix</em>}' containment reference.
	 * @see #getPrefix()
	 */
	protected T prefix;

	/**
	 * The cached value of the '{@link #getParams() <em>Params</em>}' containment reference.
	 * @see #getParams()
	 */
	protected ParamsContainer params;

	/**
	 * The cached value of the '{@link #getGenParams() <em>Gen Params</em>}' containment reference list.
	 * @see #getGenParams()
	 */
	protected EList<GenParam> genParams;

	/**
	 * The default value of the '{@link #getMethod() <em>Method</em>}' attribute.
	 * @see #getMethod()
	 */
	protected static final ICompileTimeMetaMethod METHOD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMethod() <em>Method</em>}' attribute.
	 * @see #getMethod()
	 */
	protected ICompileTimeMetaMethod method = METHOD_EDEFAULT;

	/**
	 * The default value of the '{@link #getGenMethod() <em>Gen Method</em>}' attribute.
	 * @see #getGenMethod()
	 */
	protected static final IGeneric GEN_METHOD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getGenMethod() <em>Gen Method</em>}' attribute.
	 * @see #getGenMethod()
	 */
	protected IGeneric genMethod = GEN_METHOD_EDEFAULT;

	/**
	 * Every field starts at null, and the genParams list is created only on first access.
	 */
	protected MethodInvocationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.METHOD_INVOCATION;
	}

	@Override
	public T getPrefix() {
		return prefix;
	}

	/**
	 * Assigns the field without touching the child's container link. When listeners exist, it
	 * appends a SET notification for feature 3 to the given chain, or starts a new chain if msgs
	 * is null. The caller must dispatch the returned chain; both setPrefix and eInverseRemove rely
	 * on this.
	 */
	public NotificationChain basicSetPrefix(T newPrefix, NotificationChain msgs) {
		T oldPrefix = prefix;
		prefix = newPrefix;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldPrefix, newPrefix);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setPrefix(T newPrefix) {
		// The test is by identity. Passing the current prefix again changes nothing but still
		// sends a SET notification with equal old and new values when listeners exist.
		if (newPrefix != prefix) {
			NotificationChain msgs = null;
			// The old child is detached first. The offset EOPPOSITE_FEATURE_BASE - 3 tells it that
			// it was held through feature 3, which has no opposite reference.
			if (prefix != null)
				msgs = ((InternalEObject)prefix).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			if (newPrefix != null)
				msgs = ((InternalEObject)newPrefix).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			// The field is assigned only after both inverse updates have queued their
			// notifications, so a single dispatch delivers them all in order.
			msgs = basicSetPrefix(newPrefix, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newPrefix, newPrefix));
	}

	@Override
	public ParamsContainer getParams() {
		return params;
	}

	/**
	 * Same contract as basicSetPrefix, but for feature 4.
	 */
	public NotificationChain basicSetParams(ParamsContainer newParams, NotificationChain msgs) {
		ParamsContainer oldParams = params;
		params = newParams;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldParams, newParams);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setParams(ParamsContainer newParams) {
		// Follows the same identity test and detach, attach, assign, dispatch order as setPrefix,
		// using feature 4.
		if (newParams != params) {
			NotificationChain msgs = null;
			if (params != null)
				msgs = ((InternalEObject)params).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			if (newParams != null)
				msgs = ((InternalEObject)newParams).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			msgs = basicSetParams(newParams, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, newParams, newParams));
	}

	@Override
	public EList<GenParam> getGenParams() {
		// Lazily created. Because eIsSet treats an empty list as unset, merely reading this getter
		// does not make the feature count as set. The list uses feature 5, so any GenParam added
		// to it becomes contained by this object.
		if (genParams == null) {
			genParams = new EObjectContainmentEList<GenParam>(GenParam.class, this, 5);
		}
		return genParams;
	}

	@Override
	public ICompileTimeMetaMethod getMethod() {
		return method;
	}

	@Override
	public void setMethod(ICompileTimeMetaMethod newMethod) {
		// This is a plain attribute, so there is no inverse bookkeeping. The old value is captured
		// before the overwrite so the notification carries both values, even when they are the
		// same.
		ICompileTimeMetaMethod oldMethod = method;
		method = newMethod;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldMethod, method));
	}

	@Override
	public IGeneric getGenMethod() {
		return genMethod;
	}

	@Override
	public void setGenMethod(IGeneric newGenMethod) {
		// Same pattern as setMethod, for feature 7.
		IGeneric oldGenMethod = genMethod;
		genMethod = newGenMethod;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldGenMethod, genMethod));
	}

	@Override
	public String toString() {
		return ModelHelper.toStringMI(this);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Called when a contained child leaves this object. Features 3 and 4 are cleared through
		// basicSet so that no further inverse calls run, while feature 5 removes only that one
		// element from the list.
		switch (featureID) {
			case 3:
				return basicSetPrefix(null, msgs);
			case 4:
				return basicSetParams(null, msgs);
			case 5:
				return ((InternalEList<?>)getGenParams()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// The resolve and coreType flags do not affect features 3 to 7. Reading feature 5 here
		// creates the list if it is absent.
		switch (featureID) {
			case 3:
				return getPrefix();
			case 4:
				return getParams();
			case 5:
				return getGenParams();
			case 6:
				return getMethod();
			case 7:
				return getGenMethod();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 3:
				setPrefix((T)newValue);
				return;
			case 4:
				setParams((ParamsContainer)newValue);
				return;
			// This replaces the whole list: it is cleared first, then refilled. A newValue that is
			// not a Collection of GenParam fails with a cast exception.
			case 5:
				getGenParams().clear();
				getGenParams().addAll((Collection<? extends GenParam>)newValue);
				return;
			case 6:
				setMethod((ICompileTimeMetaMethod)newValue);
				return;
			case 7:
				setGenMethod((IGeneric)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unsetting the list empties it rather than nulling it, which still satisfies the
		// empty-means-unset rule in eIsSet.
		switch (featureID) {
			case 3:
				setPrefix((T)null);
				return;
			case 4:
				setParams((ParamsContainer)null);
				return;
			case 5:
				getGenParams().clear();
				return;
			case 6:
				setMethod(METHOD_EDEFAULT);
				return;
			case 7:
				setGenMethod(GEN_METHOD_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 3:
				return prefix != null;
			case 4:
				return params != null;
			case 5:
				return genParams != null && !genParams.isEmpty();
			case 6:
				// With METHOD_EDEFAULT null, this reduces to a non-null test, so the feature is
				// set exactly when a method has been assigned.
				return METHOD_EDEFAULT == null ? method != null : !METHOD_EDEFAULT.equals(method);
			case 7:
				return GEN_METHOD_EDEFAULT == null ? genMethod != null : !GEN_METHOD_EDEFAULT.equals(genMethod);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public Object eInvoke(int operationID, EList<?> arguments) throws InvocationTargetException {
		// Operation 0 is answered by toString, which delegates the text to ModelHelper.toStringMI.
		switch (operationID) {
			case 0:
				return toString();
		}
		return super.eInvoke(operationID, arguments);
	}

}
