package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.types.utils.IPName;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaProperty;
import com.e1c.g5rt.xbsl.language.model.DynamicFeature;
import com.e1c.g5rt.xbsl.language.model.DynamicVariableAccess;
import com.e1c.g5rt.xbsl.language.model.Expression;
import com.e1c.g5rt.xbsl.language.model.FeatureName;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.VariableAccess;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>DynamicVariableAccess</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link DynamicVariableAccessImpl#isStatic <em>Static</em>}</li>
 *   <li>{@link DynamicVariableAccessImpl#getVariable <em>Variable</em>}</li>
 *   <li>{@link DynamicVariableAccessImpl#isSingletonAccess <em>SingletonAccess</em>}</li>
 *   <li>{@link DynamicVariableAccessImpl#getSource <em>Source</em>}</li>
 *   <li>{@link DynamicVariableAccessImpl#isSafe <em>Safe</em>}</li>
 *   <li>{@link DynamicVariableAccessImpl#getName <em>Name</em>}</li>
 * </ul>
 *
 * @generated
 */
public class DynamicVariableAccessImpl extends ChainPartImpl implements DynamicVariableAccess {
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
	 * The default value of the '{@link #getVariable() <em>Variable</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected static final ICompileTimeMetaProperty VARIABLE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getVariable() <em>Variable</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected ICompileTimeMetaProperty variable = VARIABLE_EDEFAULT;

	/**
	 * The default value of the '{@link #isSingletonAccess() <em>SingletonAccess</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected static final boolean SINGLETON_ACCESS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isSingletonAccess() <em>SingletonAccess</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected boolean singletonAccess = SINGLETON_ACCESS_EDEFAULT;

	/**
	 * The cached value of the '{@link #getSource() <em>Source</em>}' containment reference.
	 *
	 * @generated
	 * @ordered
	 */
	protected Expression source;

	/**
	 * The default value of the '{@link #isSafe() <em>Safe</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected static final boolean SAFE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isSafe() <em>Safe</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected boolean safe = SAFE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' containment reference.
	 *
	 * @generated
	 * @ordered
	 */
	protected FeatureName name;

	/**
	 * @generated
	 */
	protected DynamicVariableAccessImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.DYNAMIC_VARIABLE_ACCESS;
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
	public ICompileTimeMetaProperty getVariable() {
		return variable;
	}

	/**
	 * @generated
	 */
	@Override
	public void setVariable(ICompileTimeMetaProperty newVariable) {
		ICompileTimeMetaProperty oldVariable = variable;
		variable = newVariable;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldVariable, variable));
		}
	}

	/**
	 * @generated
	 */
	@Override
	public boolean isSingletonAccess() {
		return singletonAccess;
	}

	/**
	 * @generated
	 */
	@Override
	public void setSingletonAccess(boolean newSingletonAccess) {
		boolean oldSingletonAccess = singletonAccess;
		singletonAccess = newSingletonAccess;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldSingletonAccess, singletonAccess));
		}
	}

	/**
	 * @generated
	 */
	@Override
	public Expression getSource() {
		return source;
	}

	/**
	 * Stores the child and queues the SET notification; the caller attaches or detaches it.
	 *
	 * @generated
	 */
	public NotificationChain basicSetSource(Expression newSource, NotificationChain msgs) {
		Expression oldSource = source;
		source = newSource;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 6, oldSource, newSource);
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
	public void setSource(Expression newSource) {
		if (newSource != source) {
			NotificationChain msgs = null;
			if (source != null) {
				msgs = ((InternalEObject) source).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 6, null, msgs);
			}
			if (newSource != null) {
				msgs = ((InternalEObject) newSource).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 6, null, msgs);
			}
			msgs = basicSetSource(newSource, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 6, newSource, newSource));
		}
	}

	/**
	 * @generated
	 */
	@Override
	public boolean isSafe() {
		return safe;
	}

	/**
	 * @generated
	 */
	@Override
	public void setSafe(boolean newSafe) {
		boolean oldSafe = safe;
		safe = newSafe;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldSafe, safe));
		}
	}

	/**
	 * @generated
	 */
	@Override
	public FeatureName getName() {
		return name;
	}

	/**
	 * Stores the child and queues the SET notification; the caller attaches or detaches it.
	 *
	 * @generated
	 */
	public NotificationChain basicSetName(FeatureName newName, NotificationChain msgs) {
		FeatureName oldName = name;
		name = newName;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 8, oldName, newName);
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
	public void setName(FeatureName newName) {
		if (newName != name) {
			NotificationChain msgs = null;
			if (name != null) {
				msgs = ((InternalEObject) name).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 8, null, msgs);
			}
			if (newName != null) {
				msgs = ((InternalEObject) newName).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 8, null, msgs);
			}
			msgs = basicSetName(newName, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 8, newName, newName));
		}
	}

	/**
	 * @generated NOT
	 */
	@Override
	public String toString() {
		String dot = this.isSafe() ? "?." : ".";
		return this.getSource() + dot + this.getName();
	}

	/**
	 * @generated NOT
	 */
	@Override
	public IPName getVarName() {
		FeatureName name = this.getName();
		return name == null ? null : name.asName();
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 6:
				return basicSetSource(null, msgs);
			case 8:
				return basicSetName(null, msgs);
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
				return getVariable();
			case 5:
				return isSingletonAccess();
			case 6:
				return getSource();
			case 7:
				return isSafe();
			case 8:
				return getName();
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
				setStatic((Boolean) newValue);
				return;
			case 4:
				setVariable((ICompileTimeMetaProperty) newValue);
				return;
			case 5:
				setSingletonAccess((Boolean) newValue);
				return;
			case 6:
				setSource((Expression) newValue);
				return;
			case 7:
				setSafe((Boolean) newValue);
				return;
			case 8:
				setName((FeatureName) newValue);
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
				setVariable(VARIABLE_EDEFAULT);
				return;
			case 5:
				setSingletonAccess(SINGLETON_ACCESS_EDEFAULT);
				return;
			case 6:
				setSource((Expression) null);
				return;
			case 7:
				setSafe(SAFE_EDEFAULT);
				return;
			case 8:
				setName((FeatureName) null);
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
				return VARIABLE_EDEFAULT == null ? variable != null : !VARIABLE_EDEFAULT.equals(variable);
			case 5:
				return singletonAccess != SINGLETON_ACCESS_EDEFAULT;
			case 6:
				return source != null;
			case 7:
				return safe != SAFE_EDEFAULT;
			case 8:
				return name != null;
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
		if (baseClass == VariableAccess.class) {
			switch (derivedFeatureID) {
				case 4:
					return 3;
				case 5:
					return 4;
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
		if (baseClass == VariableAccess.class) {
			switch (baseFeatureID) {
				case 3:
					return 4;
				case 4:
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
	public int eDerivedOperationID(int baseOperationID, Class<?> baseClass) {
		if (baseClass == DynamicFeature.class) {
			switch (baseOperationID) {
				case 1:
					return 1;
				case 2:
					return 2;
				case 3:
					return 6;
				default:
					return -1;
			}
		}
		if (baseClass == VariableAccess.class) {
			switch (baseOperationID) {
				case 0:
					return 5;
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
				return getVarName();
			case 5:
				return getVarName();
			case 6:
				return toString();
		}
		return super.eInvoke(operationID, arguments);
	}

} //DynamicVariableAccessImpl
