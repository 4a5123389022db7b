package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.types.utils.Namespace;
import com.e1c.g5rt.types.utils.PNamespace;
import com.e1c.g5rt.xbsl.language.model.BslModelUtils;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.NamespaceName;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;

/**
 * An implementation of the model object '<em><b>NamespaceName</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link NamespaceNameImpl#getNamespace <em>Namespace</em>}</li>
 *   <li>{@link NamespaceNameImpl#getResolvedNamespace <em>ResolvedNamespace</em>}</li>
 * </ul>
 *
 * @generated
 */
public class NamespaceNameImpl extends AstNodeImpl implements NamespaceName {
	/**
	 * The cached value of the '{@link #getNamespace() <em>Namespace</em>}' list.
	 *
	 * @generated
	 * @ordered
	 */
	protected EList<String> namespace;

	/**
	 * The default value of the '{@link #getResolvedNamespace() <em>ResolvedNamespace</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected static final Namespace RESOLVED_NAMESPACE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getResolvedNamespace() <em>ResolvedNamespace</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected Namespace resolvedNamespace = RESOLVED_NAMESPACE_EDEFAULT;

	/**
	 * @generated
	 */
	protected NamespaceNameImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.NAMESPACE_NAME;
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
	public Namespace getResolvedNamespace() {
		return resolvedNamespace;
	}

	/**
	 * @generated
	 */
	@Override
	public void setResolvedNamespace(Namespace newResolvedNamespace) {
		Namespace oldResolvedNamespace = resolvedNamespace;
		resolvedNamespace = newResolvedNamespace;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldResolvedNamespace, resolvedNamespace));
		}
	}

	/**
	 * @generated NOT
	 */
	@Override
	public PNamespace asNamespace() {
		return BslModelUtils.asNamespace(this);
	}

	/**
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) {
			return super.toString();
		}

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (namespace: ");
		result.append(namespace);
		result.append(", resolvedNamespace: ");
		result.append(resolvedNamespace);
		result.append(')');
		return result.toString();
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
				return getResolvedNamespace();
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
				setResolvedNamespace((Namespace) newValue);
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
				setResolvedNamespace(RESOLVED_NAMESPACE_EDEFAULT);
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
				return RESOLVED_NAMESPACE_EDEFAULT == null ? resolvedNamespace != null : !RESOLVED_NAMESPACE_EDEFAULT.equals(resolvedNamespace);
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
				return asNamespace();
		}
		return super.eInvoke(operationID, arguments);
	}

} //NamespaceNameImpl
