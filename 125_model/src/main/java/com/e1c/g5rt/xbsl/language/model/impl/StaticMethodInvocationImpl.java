package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.types.utils.IPName;
import com.e1c.g5rt.xbsl.language.model.Method;
import com.e1c.g5rt.xbsl.language.model.MethodInvocation;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.StaticMethodInvocation;
import com.e1c.g5rt.xbsl.language.model.StaticVariableAccess;
import com.e1c.g5rt.xbsl.language.model.internal.ModelHelper;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Static Method Invocation</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * </p>
 *
 */
public class StaticMethodInvocationImpl extends MethodInvocationImpl<StaticVariableAccess> implements StaticMethodInvocation {
	/**
	 * The cached value of the '{@link #getLocalDeclaration() <em>Local Declaration</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLocalDeclaration()
	 * @generated
	 * @ordered
	 */
	protected Method localDeclaration;

	/**
	 * The default value of the '{@link #isObjectContext() <em>Object Context</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isObjectContext()
	 * @generated
	 * @ordered
	 */
	protected static final boolean OBJECT_CONTEXT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isObjectContext() <em>Object Context</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isObjectContext()
	 * @generated
	 * @ordered
	 */
	protected boolean objectContext = OBJECT_CONTEXT_EDEFAULT;

	/**
	 * The default value of the '{@link #isEvalContext() <em>Eval Context</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isEvalContext()
	 * @generated
	 * @ordered
	 */
	protected static final boolean EVAL_CONTEXT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isEvalContext() <em>Eval Context</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isEvalContext()
	 * @generated
	 * @ordered
	 */
	protected boolean evalContext = EVAL_CONTEXT_EDEFAULT;

	/**
	 * The default value of the '{@link #isStatic() <em>Static</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isStatic()
	 * @generated
	 * @ordered
	 */
	protected static final boolean STATIC_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isStatic() <em>Static</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isStatic()
	 * @generated
	 * @ordered
	 */
	protected boolean static_ = STATIC_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected StaticMethodInvocationImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.STATIC_METHOD_INVOCATION;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain basicSetPrefix(StaticVariableAccess newPrefix, NotificationChain msgs) {
		return super.basicSetPrefix(newPrefix, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Method getLocalDeclaration() {
		if (localDeclaration != null && localDeclaration.eIsProxy()) {
			InternalEObject oldLocalDeclaration = (InternalEObject)localDeclaration;
			localDeclaration = (Method)eResolveProxy(oldLocalDeclaration);
			if (localDeclaration != oldLocalDeclaration) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 8, oldLocalDeclaration, localDeclaration));
			}
		}
		return localDeclaration;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Method basicGetLocalDeclaration() {
		return localDeclaration;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setLocalDeclaration(Method newLocalDeclaration) {
		Method oldLocalDeclaration = localDeclaration;
		localDeclaration = newLocalDeclaration;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldLocalDeclaration, localDeclaration));
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isObjectContext() {
		return objectContext;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setObjectContext(boolean newObjectContext) {
		boolean oldObjectContext = objectContext;
		objectContext = newObjectContext;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldObjectContext, objectContext));
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isEvalContext() {
		return evalContext;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setEvalContext(boolean newEvalContext) {
		boolean oldEvalContext = evalContext;
		evalContext = newEvalContext;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldEvalContext, evalContext));
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isStatic() {
		return static_;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setStatic(boolean newStatic) {
		boolean oldStatic = static_;
		static_ = newStatic;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldStatic, static_));
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public IPName getName() {
		StaticVariableAccess _prefix = this.getPrefix();
		return _prefix.asName();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		return ModelHelper.toStringMI(this);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 8:
				if (resolve) return getLocalDeclaration();
				return basicGetLocalDeclaration();
			case 9:
				return isObjectContext();
			case 10:
				return isEvalContext();
			case 11:
				return isStatic();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 8:
				setLocalDeclaration((Method)newValue);
				return;
			case 9:
				setObjectContext((Boolean)newValue);
				return;
			case 10:
				setEvalContext((Boolean)newValue);
				return;
			case 11:
				setStatic((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 8:
				setLocalDeclaration((Method)null);
				return;
			case 9:
				setObjectContext(OBJECT_CONTEXT_EDEFAULT);
				return;
			case 10:
				setEvalContext(EVAL_CONTEXT_EDEFAULT);
				return;
			case 11:
				setStatic(STATIC_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 8:
				return localDeclaration != null;
			case 9:
				return objectContext != OBJECT_CONTEXT_EDEFAULT;
			case 10:
				return evalContext != EVAL_CONTEXT_EDEFAULT;
			case 11:
				return static_ != STATIC_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public int eDerivedOperationID(int baseOperationID, Class<?> baseClass) {
		if (baseClass == MethodInvocation.class) {
			switch (baseOperationID) {
				case 0: return 2;
				default: return super.eDerivedOperationID(baseOperationID, baseClass);
			}
		}
		return super.eDerivedOperationID(baseOperationID, baseClass);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eInvoke(int operationID, EList<?> arguments) throws InvocationTargetException {
		switch (operationID) {
			case 1:
				return getName();
			case 2:
				return toString();
		}
		return super.eInvoke(operationID, arguments);
	}

} //StaticMethodInvocationImpl
