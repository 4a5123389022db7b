package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.xbsl.language.model.CaseStatement;
import com.e1c.g5rt.xbsl.language.model.ElsePartStatement;
import com.e1c.g5rt.xbsl.language.model.Expression;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.WhenPartStatement;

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
 * An implementation of the model object '<em><b>CaseStatement</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link CaseStatementImpl#getSource <em>Source</em>}</li>
 *   <li>{@link CaseStatementImpl#getWhenParts <em>WhenParts</em>}</li>
 *   <li>{@link CaseStatementImpl#getElsePart <em>ElsePart</em>}</li>
 * </ul>
 *
 * @generated
 */
public class CaseStatementImpl extends StatementImpl implements CaseStatement {
	/**
	 * The cached value of the '{@link #getSource() <em>Source</em>}' containment reference.
	 *
	 * @generated
	 * @ordered
	 */
	protected Expression source;

	/**
	 * The cached value of the '{@link #getWhenParts() <em>WhenParts</em>}' list.
	 *
	 * @generated
	 * @ordered
	 */
	protected EList<WhenPartStatement> whenParts;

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
	protected CaseStatementImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.CASE_STATEMENT;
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
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldSource, newSource);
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
				msgs = ((InternalEObject) source).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			}
			if (newSource != null) {
				msgs = ((InternalEObject) newSource).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			}
			msgs = basicSetSource(newSource, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newSource, newSource));
		}
	}

	/**
	 * @generated
	 */
	@Override
	public EList<WhenPartStatement> getWhenParts() {
		if (whenParts == null) {
			whenParts = new EObjectContainmentEList<WhenPartStatement>(WhenPartStatement.class, this, 1);
		}
		return whenParts;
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
		sb.append("case ").append(this.getSource());
		for (WhenPartStatement whenPart : this.getWhenParts()) {
			sb.append("\n").append(whenPart);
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
				return basicSetSource(null, msgs);
			case 1:
				return ((InternalEList<?>) getWhenParts()).basicRemove(otherEnd, msgs);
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
				return getSource();
			case 1:
				return getWhenParts();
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
				setSource((Expression) newValue);
				return;
			case 1:
				getWhenParts().clear();
				getWhenParts().addAll((Collection<? extends WhenPartStatement>) newValue);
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
				setSource((Expression) null);
				return;
			case 1:
				getWhenParts().clear();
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
				return source != null;
			case 1:
				return whenParts != null && !whenParts.isEmpty();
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

} //CaseStatementImpl
