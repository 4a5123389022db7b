package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.xbsl.language.model.Declaration;
import com.e1c.g5rt.xbsl.language.model.DeclarationKind;
import com.e1c.g5rt.xbsl.language.model.DeclareVariableStatement;
import com.e1c.g5rt.xbsl.language.model.Expression;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.VariableDeclaration;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>DeclareVariableStatement</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link DeclareVariableStatementImpl#getInitializer <em>Initializer</em>}</li>
 *   <li>{@link DeclareVariableStatementImpl#getKind <em>Kind</em>}</li>
 * </ul>
 *
 * @generated
 */
public class DeclareVariableStatementImpl extends VariableDeclarationImpl implements DeclareVariableStatement {
	/**
	 * The cached value of the '{@link #getInitializer() <em>Initializer</em>}' containment reference.
	 *
	 * @generated
	 * @ordered
	 */
	protected Expression initializer;

	/**
	 * The default value of the '{@link #getKind() <em>Kind</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected static final DeclarationKind KIND_EDEFAULT = DeclarationKind.VAR;

	/**
	 * The cached value of the '{@link #getKind() <em>Kind</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected DeclarationKind kind = KIND_EDEFAULT;

	/**
	 * @generated
	 */
	protected DeclareVariableStatementImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.DECLARE_VARIABLE_STATEMENT;
	}

	/**
	 * @generated
	 */
	@Override
	public Expression getInitializer() {
		return initializer;
	}

	/**
	 * Stores the child and queues the SET notification; the caller attaches or detaches it.
	 *
	 * @generated
	 */
	public NotificationChain basicSetInitializer(Expression newInitializer, NotificationChain msgs) {
		Expression oldInitializer = initializer;
		initializer = newInitializer;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 6, oldInitializer, newInitializer);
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
	public void setInitializer(Expression newInitializer) {
		if (newInitializer != initializer) {
			NotificationChain msgs = null;
			if (initializer != null) {
				msgs = ((InternalEObject) initializer).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 6, null, msgs);
			}
			if (newInitializer != null) {
				msgs = ((InternalEObject) newInitializer).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 6, null, msgs);
			}
			msgs = basicSetInitializer(newInitializer, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 6, newInitializer, newInitializer));
		}
	}

	/**
	 * @generated
	 */
	@Override
	public DeclarationKind getKind() {
		return kind;
	}

	/**
	 * @generated
	 */
	@Override
	public void setKind(DeclarationKind newKind) {
		DeclarationKind oldKind = kind;
		kind = newKind;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldKind, kind));
		}
	}

	/**
	 * @generated NOT
	 */
	@Override
	public VisibilityScope getScope() {
		return VisibilityScope.LOCAL;
	}

	/**
	 * @generated NOT
	 */
	@Override
	public String toString() {
		String init = this.getInitializer() != null ? " = " + this.getInitializer() : "";
		return this.getKind() + " " + this.getName() + ": " + this.getTypes() + init;
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 6:
				return basicSetInitializer(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 6:
				return getInitializer();
			case 7:
				return getKind();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 6:
				setInitializer((Expression) newValue);
				return;
			case 7:
				setKind((DeclarationKind) newValue);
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
			case 6:
				setInitializer((Expression) null);
				return;
			case 7:
				setKind(KIND_EDEFAULT);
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
			case 6:
				return initializer != null;
			case 7:
				return kind != KIND_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public int eDerivedOperationID(int baseOperationID, Class<?> baseClass) {
		if (baseClass == Declaration.class) {
			switch (baseOperationID) {
				case 0:
					return 6;
				default:
					return super.eDerivedOperationID(baseOperationID, baseClass);
			}
		}
		if (baseClass == VariableDeclaration.class) {
			switch (baseOperationID) {
				case 4:
					return 6;
				case 5:
					return 7;
				default:
					return super.eDerivedOperationID(baseOperationID, baseClass);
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
			case 6:
				return getScope();
			case 7:
				return toString();
		}
		return super.eInvoke(operationID, arguments);
	}

} //DeclareVariableStatementImpl
