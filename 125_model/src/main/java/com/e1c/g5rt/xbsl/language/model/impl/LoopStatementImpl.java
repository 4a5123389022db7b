package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.xbsl.language.model.LoopBodyStatements;
import com.e1c.g5rt.xbsl.language.model.LoopStatement;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>LoopStatement</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link LoopStatementImpl#getBodyStatements <em>BodyStatements</em>}</li>
 * </ul>
 *
 * @generated
 */
public abstract class LoopStatementImpl extends StatementImpl implements LoopStatement {
	/**
	 * The cached value of the '{@link #getBodyStatements() <em>BodyStatements</em>}' containment reference.
	 *
	 * @generated
	 * @ordered
	 */
	protected LoopBodyStatements bodyStatements;

	/**
	 * @generated
	 */
	protected LoopStatementImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.LOOP_STATEMENT;
	}

	/**
	 * @generated
	 */
	@Override
	public LoopBodyStatements getBodyStatements() {
		return bodyStatements;
	}

	/**
	 * Stores the child and queues the SET notification; the caller attaches or detaches it.
	 *
	 * @generated
	 */
	public NotificationChain basicSetBodyStatements(LoopBodyStatements newBodyStatements, NotificationChain msgs) {
		LoopBodyStatements oldBodyStatements = bodyStatements;
		bodyStatements = newBodyStatements;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldBodyStatements, newBodyStatements);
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
	public void setBodyStatements(LoopBodyStatements newBodyStatements) {
		if (newBodyStatements != bodyStatements) {
			NotificationChain msgs = null;
			if (bodyStatements != null) {
				msgs = ((InternalEObject) bodyStatements).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			}
			if (newBodyStatements != null) {
				msgs = ((InternalEObject) newBodyStatements).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			}
			msgs = basicSetBodyStatements(newBodyStatements, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newBodyStatements, newBodyStatements));
		}
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				return basicSetBodyStatements(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getBodyStatements();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setBodyStatements((LoopBodyStatements) newValue);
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
				setBodyStatements((LoopBodyStatements) null);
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
				return bodyStatements != null;
		}
		return super.eIsSet(featureID);
	}

} //LoopStatementImpl
