package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.xbsl.language.model.Expression;
import com.e1c.g5rt.xbsl.language.model.ForEachStatement;
import com.e1c.g5rt.xbsl.language.model.ForStatement;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.VariableDeclaration;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>ForEachStatement</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link ForEachStatementImpl#getVariableDeclaration <em>VariableDeclaration</em>}</li>
 *   <li>{@link ForEachStatementImpl#getCollection <em>Collection</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ForEachStatementImpl extends LoopStatementImpl implements ForEachStatement {
	/**
	 * The cached value of the '{@link #getVariableDeclaration() <em>VariableDeclaration</em>}' containment reference.
	 *
	 * @generated
	 * @ordered
	 */
	protected VariableDeclaration variableDeclaration;

	/**
	 * The cached value of the '{@link #getCollection() <em>Collection</em>}' containment reference.
	 *
	 * @generated
	 * @ordered
	 */
	protected Expression collection;

	/**
	 * @generated
	 */
	protected ForEachStatementImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.FOR_EACH_STATEMENT;
	}

	/**
	 * @generated
	 */
	@Override
	public VariableDeclaration getVariableDeclaration() {
		return variableDeclaration;
	}

	/**
	 * Stores the child and queues the SET notification; the caller attaches or detaches it.
	 *
	 * @generated
	 */
	public NotificationChain basicSetVariableDeclaration(VariableDeclaration newVariableDeclaration, NotificationChain msgs) {
		VariableDeclaration oldVariableDeclaration = variableDeclaration;
		variableDeclaration = newVariableDeclaration;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldVariableDeclaration, newVariableDeclaration);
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
	public void setVariableDeclaration(VariableDeclaration newVariableDeclaration) {
		if (newVariableDeclaration != variableDeclaration) {
			NotificationChain msgs = null;
			if (variableDeclaration != null) {
				msgs = ((InternalEObject) variableDeclaration).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			}
			if (newVariableDeclaration != null) {
				msgs = ((InternalEObject) newVariableDeclaration).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			}
			msgs = basicSetVariableDeclaration(newVariableDeclaration, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newVariableDeclaration, newVariableDeclaration));
		}
	}

	/**
	 * @generated
	 */
	@Override
	public Expression getCollection() {
		return collection;
	}

	/**
	 * Stores the child and queues the SET notification; the caller attaches or detaches it.
	 *
	 * @generated
	 */
	public NotificationChain basicSetCollection(Expression newCollection, NotificationChain msgs) {
		Expression oldCollection = collection;
		collection = newCollection;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldCollection, newCollection);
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
	public void setCollection(Expression newCollection) {
		if (newCollection != collection) {
			NotificationChain msgs = null;
			if (collection != null) {
				msgs = ((InternalEObject) collection).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			}
			if (newCollection != null) {
				msgs = ((InternalEObject) newCollection).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			}
			msgs = basicSetCollection(newCollection, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newCollection, newCollection));
		}
	}

	/**
	 * @generated NOT
	 */
	@Override
	public String toString() {
		return "for " + this.getVariableDeclaration() + " in " + this.getCollection() + "\n" + this.getBodyStatements() + "\n;";
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				return basicSetVariableDeclaration(null, msgs);
			case 2:
				return basicSetCollection(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getVariableDeclaration();
			case 2:
				return getCollection();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setVariableDeclaration((VariableDeclaration) newValue);
				return;
			case 2:
				setCollection((Expression) newValue);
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
			case 1:
				setVariableDeclaration((VariableDeclaration) null);
				return;
			case 2:
				setCollection((Expression) null);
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
			case 1:
				return variableDeclaration != null;
			case 2:
				return collection != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		if (baseClass == ForStatement.class) {
			switch (derivedFeatureID) {
				case 1:
					return 1;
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
		if (baseClass == ForStatement.class) {
			switch (baseFeatureID) {
				case 1:
					return 1;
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
	public Object eInvoke(int operationID, EList<?> arguments) throws InvocationTargetException {
		switch (operationID) {
			case 0:
				return toString();
		}
		return super.eInvoke(operationID, arguments);
	}

} //ForEachStatementImpl
