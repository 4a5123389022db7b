package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaProperty;
import com.e1c.g5rt.xbsl.language.model.CompoundTypeName;
import com.e1c.g5rt.xbsl.language.model.DeclarationKind;
import com.e1c.g5rt.xbsl.language.model.Expression;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.TypeInfo;
import com.e1c.g5rt.xbsl.language.model.VariableDeclaration;
import com.e1c.g5rt.xbsl.language.model.internal.ModelHelper;
import com.google.common.base.Objects;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Variable Declaration</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.impl.VariableDeclarationImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.impl.VariableDeclarationImpl#getTypes <em>Types</em>}</li>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.impl.VariableDeclarationImpl#getProperty <em>Property</em>}</li>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.impl.VariableDeclarationImpl#getBindedType <em>Binded Type</em>}</li>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.impl.VariableDeclarationImpl#getInitValue <em>Init Value</em>}</li>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.impl.VariableDeclarationImpl#getTypeInfo <em>Type Info</em>}</li>
 * </ul>
 *
 * @generated
 */
public class VariableDeclarationImpl extends DeclarationImpl implements VariableDeclaration
{
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getTypes() <em>Types</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTypes()
	 * @generated
	 * @ordered
	 */
	protected CompoundTypeName types;

	/**
	 * The default value of the '{@link #getProperty() <em>Property</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getProperty()
	 * @generated
	 * @ordered
	 */
	protected static final ICompileTimeMetaProperty PROPERTY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProperty() <em>Property</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getProperty()
	 * @generated
	 * @ordered
	 */
	protected ICompileTimeMetaProperty property = PROPERTY_EDEFAULT;

	/**
	 * The default value of the '{@link #getBindedType() <em>Binded Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBindedType()
	 * @generated
	 * @ordered
	 */
	protected static final TypeInfo BINDED_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getBindedType() <em>Binded Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBindedType()
	 * @generated
	 * @ordered
	 */
	protected TypeInfo bindedType = BINDED_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getInitValue() <em>Init Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInitValue()
	 * @generated
	 * @ordered
	 */
	protected static final Object INIT_VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInitValue() <em>Init Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInitValue()
	 * @generated
	 * @ordered
	 */
	protected Object initValue = INIT_VALUE_EDEFAULT;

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
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected VariableDeclarationImpl()
	{
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass()
	{
		return ModelPackage.Literals.VARIABLE_DECLARATION;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getName()
	{
		return name;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setName(String newName)
	{
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.VARIABLE_DECLARATION__NAME, oldName, name));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public CompoundTypeName getTypes()
	{
		return types;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetTypes(CompoundTypeName newTypes, NotificationChain msgs)
	{
		CompoundTypeName oldTypes = types;
		types = newTypes;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ModelPackage.VARIABLE_DECLARATION__TYPES, oldTypes, newTypes);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setTypes(CompoundTypeName newTypes)
	{
		if (newTypes != types)
		{
			NotificationChain msgs = null;
			if (types != null)
				msgs = ((InternalEObject)types).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ModelPackage.VARIABLE_DECLARATION__TYPES, null, msgs);
			if (newTypes != null)
				msgs = ((InternalEObject)newTypes).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ModelPackage.VARIABLE_DECLARATION__TYPES, null, msgs);
			msgs = basicSetTypes(newTypes, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.VARIABLE_DECLARATION__TYPES, newTypes, newTypes));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public ICompileTimeMetaProperty getProperty()
	{
		return property;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setProperty(ICompileTimeMetaProperty newProperty)
	{
		ICompileTimeMetaProperty oldProperty = property;
		property = newProperty;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.VARIABLE_DECLARATION__PROPERTY, oldProperty, property));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public TypeInfo getBindedType()
	{
		return bindedType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setBindedType(TypeInfo newBindedType)
	{
		TypeInfo oldBindedType = bindedType;
		bindedType = newBindedType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.VARIABLE_DECLARATION__BINDED_TYPE, oldBindedType, bindedType));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object getInitValue()
	{
		return initValue;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void setInitValue(Object newInitValue)
	{
		Object oldInitValue = initValue;
		initValue = newInitValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModelPackage.VARIABLE_DECLARATION__INIT_VALUE, oldInitValue, initValue));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public TypeInfo getTypeInfo()
	{
		TypeInfo result = null;
		TypeInfo bindedType = this.getBindedType();
		boolean isBindedTypeNull = bindedType == null;
		if (isBindedTypeNull) {
			result = ModelHelper.getTypeInfo(this.getTypes());
		}
		else {
			result = this.getBindedType();
		}
		return result;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public DeclarationKind getKind()
	{
		return DeclarationKind.VAL;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Expression getInitializer()
	{
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean isWriteable()
	{
		// Declaration kind is VAR
		DeclarationKind kind = this.getKind();
		return Objects.equal(kind, DeclarationKind.VAR);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public VisibilityScope getScope()
	{
		// Only local
		return VisibilityScope.LOCAL;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString()
	{
		String name = this.getName();
		String prefix = "" + name;

		String prefixWithSeparator = prefix + ": ";
		CompoundTypeName types = this.getTypes();
		return prefixWithSeparator + types;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
	{
		switch (featureID)
		{
			case ModelPackage.VARIABLE_DECLARATION__TYPES:
				return basicSetTypes(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			case ModelPackage.VARIABLE_DECLARATION__NAME:
				return getName();
			case ModelPackage.VARIABLE_DECLARATION__TYPES:
				return getTypes();
			case ModelPackage.VARIABLE_DECLARATION__PROPERTY:
				return getProperty();
			case ModelPackage.VARIABLE_DECLARATION__BINDED_TYPE:
				return getBindedType();
			case ModelPackage.VARIABLE_DECLARATION__INIT_VALUE:
				return getInitValue();
			case ModelPackage.VARIABLE_DECLARATION__TYPE_INFO:
				return getTypeInfo();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case ModelPackage.VARIABLE_DECLARATION__NAME:
				setName((String)newValue);
				return;
			case ModelPackage.VARIABLE_DECLARATION__TYPES:
				setTypes((CompoundTypeName)newValue);
				return;
			case ModelPackage.VARIABLE_DECLARATION__PROPERTY:
				setProperty((ICompileTimeMetaProperty)newValue);
				return;
			case ModelPackage.VARIABLE_DECLARATION__BINDED_TYPE:
				setBindedType((TypeInfo)newValue);
				return;
			case ModelPackage.VARIABLE_DECLARATION__INIT_VALUE:
				setInitValue(newValue);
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
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			case ModelPackage.VARIABLE_DECLARATION__NAME:
				setName(NAME_EDEFAULT);
				return;
			case ModelPackage.VARIABLE_DECLARATION__TYPES:
				setTypes((CompoundTypeName)null);
				return;
			case ModelPackage.VARIABLE_DECLARATION__PROPERTY:
				setProperty(PROPERTY_EDEFAULT);
				return;
			case ModelPackage.VARIABLE_DECLARATION__BINDED_TYPE:
				setBindedType(BINDED_TYPE_EDEFAULT);
				return;
			case ModelPackage.VARIABLE_DECLARATION__INIT_VALUE:
				setInitValue(INIT_VALUE_EDEFAULT);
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
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case ModelPackage.VARIABLE_DECLARATION__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case ModelPackage.VARIABLE_DECLARATION__TYPES:
				return types != null;
			case ModelPackage.VARIABLE_DECLARATION__PROPERTY:
				return PROPERTY_EDEFAULT == null ? property != null : !PROPERTY_EDEFAULT.equals(property);
			case ModelPackage.VARIABLE_DECLARATION__BINDED_TYPE:
				return BINDED_TYPE_EDEFAULT == null ? bindedType != null : !BINDED_TYPE_EDEFAULT.equals(bindedType);
			case ModelPackage.VARIABLE_DECLARATION__INIT_VALUE:
				return INIT_VALUE_EDEFAULT == null ? initValue != null : !INIT_VALUE_EDEFAULT.equals(initValue);
			case ModelPackage.VARIABLE_DECLARATION__TYPE_INFO:
				return TYPE_INFO_EDEFAULT == null ? getTypeInfo() != null : !TYPE_INFO_EDEFAULT.equals(getTypeInfo());
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eInvoke(int operationID, EList<?> arguments) throws InvocationTargetException
	{
		switch (operationID)
		{
			case ModelPackage.VARIABLE_DECLARATION___GET_KIND:
				return getKind();
			case ModelPackage.VARIABLE_DECLARATION___GET_INITIALIZER:
				return getInitializer();
			case ModelPackage.VARIABLE_DECLARATION___IS_WRITEABLE:
				return isWriteable();
			case ModelPackage.VARIABLE_DECLARATION___GET_SCOPE:
				return getScope();
			case ModelPackage.VARIABLE_DECLARATION___TO_STRING:
				return toString();
		}
		return super.eInvoke(operationID, arguments);
	}

} //VariableDeclarationImpl
