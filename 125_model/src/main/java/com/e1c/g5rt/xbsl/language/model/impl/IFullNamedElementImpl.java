package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.types.utils.IPName;
import com.e1c.g5rt.types.utils.Namespace;
import com.e1c.g5rt.xbsl.language.model.BslModelUtils;
import com.e1c.g5rt.xbsl.language.model.IFullNamedElement;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;

/**
 * An implementation of the model object '<em><b>IFullNamedElement</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link IFullNamedElementImpl#getNamespace <em>Namespace</em>}</li>
 *   <li>{@link IFullNamedElementImpl#getName <em>Name</em>}</li>
 * </ul>
 *
 * @generated
 */
public abstract class IFullNamedElementImpl extends AstNodeImpl implements IFullNamedElement {
	/**
	 * The cached value of the '{@link #getNamespace() <em>Namespace</em>}' list.
	 *
	 * @generated
	 * @ordered
	 */
	protected EList<String> namespace;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * @generated
	 */
	protected IFullNamedElementImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.IFULL_NAMED_ELEMENT;
	}

	/**
	 * @generated
	 */
	@Override
	public EList<String> getNamespace() {
		if (namespace == null) {
			namespace = new EDataTypeEList<String>(String.class, this, 0);
		}
		return namespace;
	}

	/**
	 * @generated
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * @generated
	 */
	@Override
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldName, name));
		}
	}

	/**
	 * @generated NOT
	 */
	@Override
	public IPName asName() {
		return BslModelUtils.asName(this);
	}

	/**
	 * @generated NOT
	 */
	@Override
	public Boolean isNamespaceEmpty() {
		return BslModelUtils.isNamespaceEmpty(this);
	}

	/**
	 * @generated NOT
	 */
	@Override
	public Boolean isNamespaceSet() {
		return BslModelUtils.isNamespaceSet(this);
	}

	/**
	 * @generated NOT
	 */
	@Override
	public String toString() {
		return "" + this.asName();
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getNamespace();
			case 1:
				return getName();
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
				getNamespace().clear();
				getNamespace().addAll((Collection<? extends String>) newValue);
				return;
			case 1:
				setName((String) newValue);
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
				getNamespace().clear();
				return;
			case 1:
				setName(NAME_EDEFAULT);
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
				return namespace != null && !namespace.isEmpty();
			case 1:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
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
				return asName();
			case 1:
				return isNamespaceEmpty();
			case 2:
				return isNamespaceSet();
			case 3:
				return toString();
		}
		return super.eInvoke(operationID, arguments);
	}

} //IFullNamedElementImpl
