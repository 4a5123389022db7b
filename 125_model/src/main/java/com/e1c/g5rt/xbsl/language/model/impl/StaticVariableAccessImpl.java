package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.types.utils.IPName;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaProperty;
import com.e1c.g5rt.xbsl.language.model.Access;
import com.e1c.g5rt.xbsl.language.model.Expression;
import com.e1c.g5rt.xbsl.language.model.IFullNamedElement;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.Reference;
import com.e1c.g5rt.xbsl.language.model.Statement;
import com.e1c.g5rt.xbsl.language.model.StaticVariableAccess;
import com.e1c.g5rt.xbsl.language.model.TypeInfo;
import com.e1c.g5rt.xbsl.language.model.VariableAccess;
import com.e1c.g5rt.xbsl.language.model.VariableDeclaration;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Static Variable Access</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * </p>
 *
 */
public class StaticVariableAccessImpl extends IFullNamedElementImpl implements StaticVariableAccess {
	/**
	 * The default value of the '{@link #getTypeInfo() <em>Type Info</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTypeInfo()
	 * @generated
	 * @ordered
	 */
	protected static final TypeInfo TYPE_INFO_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTypeInfo() <em>Type Info</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTypeInfo()
	 * @generated
	 * @ordered
	 */
	protected TypeInfo typeInfo = TYPE_INFO_EDEFAULT;

	/**
	 * The default value of the '{@link #getValue() <em>Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getValue()
	 * @generated
	 * @ordered
	 */
	protected static final Object VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getValue() <em>Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getValue()
	 * @generated
	 * @ordered
	 */
	protected Object value = VALUE_EDEFAULT;

	/**
	 * The default value of the '{@link #isValueComputed() <em>Value Computed</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isValueComputed()
	 * @generated
	 * @ordered
	 */
	protected static final boolean VALUE_COMPUTED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isValueComputed() <em>Value Computed</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isValueComputed()
	 * @generated
	 * @ordered
	 */
	protected boolean valueComputed = VALUE_COMPUTED_EDEFAULT;

	/**
	 * The default value of the '{@link #getVariable() <em>Variable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getVariable()
	 * @generated
	 * @ordered
	 */
	protected static final ICompileTimeMetaProperty VARIABLE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getVariable() <em>Variable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getVariable()
	 * @generated
	 * @ordered
	 */
	protected ICompileTimeMetaProperty variable = VARIABLE_EDEFAULT;

	/**
	 * The default value of the '{@link #isSingletonAccess() <em>Singleton Access</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isSingletonAccess()
	 * @generated
	 * @ordered
	 */
	protected static final boolean SINGLETON_ACCESS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isSingletonAccess() <em>Singleton Access</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isSingletonAccess()
	 * @generated
	 * @ordered
	 */
	protected boolean singletonAccess = SINGLETON_ACCESS_EDEFAULT;

	/**
	 * The cached value of the '{@link #getLocalDeclaration() <em>Local Declaration</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getLocalDeclaration()
	 * @generated
	 * @ordered
	 */
	protected VariableDeclaration localDeclaration;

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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected StaticVariableAccessImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.STATIC_VARIABLE_ACCESS;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public TypeInfo getTypeInfo() {
		return typeInfo;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setTypeInfo(TypeInfo newTypeInfo) {
		TypeInfo oldTypeInfo = typeInfo;
		typeInfo = newTypeInfo;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldTypeInfo, typeInfo));
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object getValue() {
		return value;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setValue(Object newValue) {
		Object oldValue = value;
		value = newValue;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldValue, value));
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isValueComputed() {
		return valueComputed;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setValueComputed(boolean newValueComputed) {
		boolean oldValueComputed = valueComputed;
		valueComputed = newValueComputed;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldValueComputed, valueComputed));
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public ICompileTimeMetaProperty getVariable() {
		return variable;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setVariable(ICompileTimeMetaProperty newVariable) {
		ICompileTimeMetaProperty oldVariable = variable;
		variable = newVariable;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldVariable, variable));
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isSingletonAccess() {
		return singletonAccess;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setSingletonAccess(boolean newSingletonAccess) {
		boolean oldSingletonAccess = singletonAccess;
		singletonAccess = newSingletonAccess;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldSingletonAccess, singletonAccess));
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public VariableDeclaration getLocalDeclaration() {
		if (localDeclaration != null && localDeclaration.eIsProxy()) {
			InternalEObject oldLocalDeclaration = (InternalEObject)localDeclaration;
			localDeclaration = (VariableDeclaration)eResolveProxy(oldLocalDeclaration);
			if (localDeclaration != oldLocalDeclaration) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 7, oldLocalDeclaration, localDeclaration));
			}
		}
		return localDeclaration;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public VariableDeclaration basicGetLocalDeclaration() {
		return localDeclaration;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setLocalDeclaration(VariableDeclaration newLocalDeclaration) {
		VariableDeclaration oldLocalDeclaration = localDeclaration;
		localDeclaration = newLocalDeclaration;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldLocalDeclaration, localDeclaration));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldObjectContext, objectContext));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldEvalContext, evalContext));
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public IPName getVarName() {
		return this.asName();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		IPName _name = this.asName();
		return ("" + _name);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 2:
				return getTypeInfo();
			case 3:
				return getValue();
			case 4:
				return isValueComputed();
			case 5:
				return getVariable();
			case 6:
				return isSingletonAccess();
			case 7:
				if (resolve) return getLocalDeclaration();
				return basicGetLocalDeclaration();
			case 8:
				return isObjectContext();
			case 9:
				return isEvalContext();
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
			case 2:
				setTypeInfo((TypeInfo)newValue);
				return;
			case 3:
				setValue(newValue);
				return;
			case 4:
				setValueComputed((Boolean)newValue);
				return;
			case 5:
				setVariable((ICompileTimeMetaProperty)newValue);
				return;
			case 6:
				setSingletonAccess((Boolean)newValue);
				return;
			case 7:
				setLocalDeclaration((VariableDeclaration)newValue);
				return;
			case 8:
				setObjectContext((Boolean)newValue);
				return;
			case 9:
				setEvalContext((Boolean)newValue);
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
			case 2:
				setTypeInfo(TYPE_INFO_EDEFAULT);
				return;
			case 3:
				setValue(VALUE_EDEFAULT);
				return;
			case 4:
				setValueComputed(VALUE_COMPUTED_EDEFAULT);
				return;
			case 5:
				setVariable(VARIABLE_EDEFAULT);
				return;
			case 6:
				setSingletonAccess(SINGLETON_ACCESS_EDEFAULT);
				return;
			case 7:
				setLocalDeclaration((VariableDeclaration)null);
				return;
			case 8:
				setObjectContext(OBJECT_CONTEXT_EDEFAULT);
				return;
			case 9:
				setEvalContext(EVAL_CONTEXT_EDEFAULT);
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
			case 2:
				return TYPE_INFO_EDEFAULT == null ? typeInfo != null : !TYPE_INFO_EDEFAULT.equals(typeInfo);
			case 3:
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
			case 4:
				return valueComputed != VALUE_COMPUTED_EDEFAULT;
			case 5:
				return VARIABLE_EDEFAULT == null ? variable != null : !VARIABLE_EDEFAULT.equals(variable);
			case 6:
				return singletonAccess != SINGLETON_ACCESS_EDEFAULT;
			case 7:
				return localDeclaration != null;
			case 8:
				return objectContext != OBJECT_CONTEXT_EDEFAULT;
			case 9:
				return evalContext != EVAL_CONTEXT_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		if (baseClass == Statement.class) {
			switch (derivedFeatureID) {
				default: return -1;
			}
		}
		if (baseClass == Expression.class) {
			switch (derivedFeatureID) {
				case 2: return 0;
				case 3: return 1;
				case 4: return 2;
				default: return -1;
			}
		}
		if (baseClass == Access.class) {
			switch (derivedFeatureID) {
				default: return -1;
			}
		}
		if (baseClass == Reference.class) {
			switch (derivedFeatureID) {
				default: return -1;
			}
		}
		if (baseClass == VariableAccess.class) {
			switch (derivedFeatureID) {
				case 5: return 3;
				case 6: return 4;
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		if (baseClass == Statement.class) {
			switch (baseFeatureID) {
				default: return -1;
			}
		}
		if (baseClass == Expression.class) {
			switch (baseFeatureID) {
				case 0: return 2;
				case 1: return 3;
				case 2: return 4;
				default: return -1;
			}
		}
		if (baseClass == Access.class) {
			switch (baseFeatureID) {
				default: return -1;
			}
		}
		if (baseClass == Reference.class) {
			switch (baseFeatureID) {
				default: return -1;
			}
		}
		if (baseClass == VariableAccess.class) {
			switch (baseFeatureID) {
				case 3: return 5;
				case 4: return 6;
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public int eDerivedOperationID(int baseOperationID, Class<?> baseClass) {
		if (baseClass == IFullNamedElement.class) {
			switch (baseOperationID) {
				case 3: return 6;
				default: return super.eDerivedOperationID(baseOperationID, baseClass);
			}
		}
		if (baseClass == Statement.class) {
			switch (baseOperationID) {
				default: return -1;
			}
		}
		if (baseClass == Expression.class) {
			switch (baseOperationID) {
				default: return -1;
			}
		}
		if (baseClass == Access.class) {
			switch (baseOperationID) {
				default: return -1;
			}
		}
		if (baseClass == Reference.class) {
			switch (baseOperationID) {
				default: return -1;
			}
		}
		if (baseClass == VariableAccess.class) {
			switch (baseOperationID) {
				case 0: return 5;
				default: return -1;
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
			case 5:
				return getVarName();
			case 6:
				return toString();
		}
		return super.eInvoke(operationID, arguments);
	}

} //StaticVariableAccessImpl
