package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.xbsl.language.model.ElsIfPartStatement;
import com.e1c.g5rt.xbsl.language.model.ElsePartStatement;
import com.e1c.g5rt.xbsl.language.model.IfPartStatement;
import com.e1c.g5rt.xbsl.language.model.IfStatement;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;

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
 * An implementation of the model object '<em><b>IfStatement</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link IfStatementImpl#getIfPart <em>IfPart</em>}</li>
 *   <li>{@link IfStatementImpl#getElsIfParts <em>ElsIfParts</em>}</li>
 *   <li>{@link IfStatementImpl#getElsePart <em>ElsePart</em>}</li>
 * </ul>
 *
 * @generated
 */
public class IfStatementImpl extends StatementImpl implements IfStatement {
	/**
	 * The cached value of the '{@link #getIfPart() <em>IfPart</em>}' containment reference.
	 *
	 * @generated
	 * @ordered
	 */
	protected IfPartStatement ifPart;

	/**
	 * The cached value of the '{@link #getElsIfParts() <em>ElsIfParts</em>}' list.
	 *
	 * @generated
	 * @ordered
	 */
	protected EList<ElsIfPartStatement> elsIfParts;

	/**
	 * The cached value of the '{@link #getElsePart() <em>ElsePart</em>}' containment reference.
	 *
	 * @generated
	 * @ordered
	 */
	protected ElsePartStatement elsePart;

	/**
	 * @generated
	 */
	protected IfStatementImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.IF_STATEMENT;
	}

	/**
	 * @generated
	 */
	@Override
	public IfPartStatement getIfPart() {
		return ifPart;
	}

	/**
	 * Stores the child and queues the SET notification; the caller attaches or detaches it.
	 *
	 * @generated
	 */
	public NotificationChain basicSetIfPart(IfPartStatement newIfPart, NotificationChain msgs) {
		IfPartStatement oldIfPart = ifPart;
		ifPart = newIfPart;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldIfPart, newIfPart);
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
	public void setIfPart(IfPartStatement newIfPart) {
		if (newIfPart != ifPart) {
			NotificationChain msgs = null;
			if (ifPart != null) {
				msgs = ((InternalEObject) ifPart).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			}
			if (newIfPart != null) {
				msgs = ((InternalEObject) newIfPart).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			}
			msgs = basicSetIfPart(newIfPart, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newIfPart, newIfPart));
		}
	}

	/**
	 * @generated
	 */
	@Override
	public EList<ElsIfPartStatement> getElsIfParts() {
		if (elsIfParts == null) {
			elsIfParts = new EObjectContainmentEList<ElsIfPartStatement>(ElsIfPartStatement.class, this, 1);
		}
		return elsIfParts;
	}

	/**
	 * @generated
	 */
	@Override
	public ElsePartStatement getElsePart() {
		return elsePart;
	}

	/**
	 * Stores the child and queues the SET notification; the caller attaches or detaches it.
	 *
	 * @generated
	 */
	public NotificationChain basicSetElsePart(ElsePartStatement newElsePart, NotificationChain msgs) {
		ElsePartStatement oldElsePart = elsePart;
		elsePart = newElsePart;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldElsePart, newElsePart);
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
	public void setElsePart(ElsePartStatement newElsePart) {
		if (newElsePart != elsePart) {
			NotificationChain msgs = null;
			if (elsePart != null) {
				msgs = ((InternalEObject) elsePart).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			}
			if (newElsePart != null) {
				msgs = ((InternalEObject) newElsePart).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			}
			msgs = basicSetElsePart(newElsePart, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newElsePart, newElsePart));
		}
	}

	/**
	 * @generated NOT
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(this.getIfPart());
		for (ElsIfPartStatement elsIfPart : this.getElsIfParts()) {
			sb.append("\n").append(elsIfPart);
		}
		if (this.getElsePart() != null) {
			sb.append("\n").append(this.getElsePart());
		}
		return sb.append("\n;").toString();
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				return basicSetIfPart(null, msgs);
			case 1:
				return ((InternalEList<?>) getElsIfParts()).basicRemove(otherEnd, msgs);
			case 2:
				return basicSetElsePart(null, msgs);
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
				return getIfPart();
			case 1:
				return getElsIfParts();
			case 2:
				return getElsePart();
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
				setIfPart((IfPartStatement) newValue);
				return;
			case 1:
				getElsIfParts().clear();
				getElsIfParts().addAll((Collection<? extends ElsIfPartStatement>) newValue);
				return;
			case 2:
				setElsePart((ElsePartStatement) newValue);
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
				setIfPart((IfPartStatement) null);
				return;
			case 1:
				getElsIfParts().clear();
				return;
			case 2:
				setElsePart((ElsePartStatement) null);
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
				return ifPart != null;
			case 1:
				return elsIfParts != null && !elsIfParts.isEmpty();
			case 2:
				return elsePart != null;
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
				return toString();
		}
		return super.eInvoke(operationID, arguments);
	}

} //IfStatementImpl
