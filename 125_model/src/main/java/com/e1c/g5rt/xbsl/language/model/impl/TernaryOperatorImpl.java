package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.xbsl.language.model.Expression;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.TernaryOperator;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>TernaryOperator</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link TernaryOperatorImpl#getCondition <em>Condition</em>}</li>
 *   <li>{@link TernaryOperatorImpl#getTrueExpression <em>TrueExpression</em>}</li>
 *   <li>{@link TernaryOperatorImpl#getFalseExpression <em>FalseExpression</em>}</li>
 * </ul>
 *
 * @generated
 */
public class TernaryOperatorImpl extends ExpressionImpl implements TernaryOperator {
	/**
	 * The cached value of the '{@link #getCondition() <em>Condition</em>}' containment reference.
	 *
	 * @generated
	 * @ordered
	 */
	protected Expression condition;

	/**
	 * The cached value of the '{@link #getTrueExpression() <em>TrueExpression</em>}' containment reference.
	 *
	 * @generated
	 * @ordered
	 */
	protected Expression trueExpression;

	/**
	 * The cached value of the '{@link #getFalseExpression() <em>FalseExpression</em>}' containment reference.
	 *
	 * @generated
	 * @ordered
	 */
	protected Expression falseExpression;

	/**
	 * @generated
	 */
	protected TernaryOperatorImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.TERNARY_OPERATOR;
	}

	/**
	 * @generated
	 */
	@Override
	public Expression getCondition() {
		return condition;
	}

	/**
	 * Stores the child and queues the SET notification; the caller attaches or detaches it.
	 *
	 * @generated
	 */
	public NotificationChain basicSetCondition(Expression newCondition, NotificationChain msgs) {
		Expression oldCondition = condition;
		condition = newCondition;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldCondition, newCondition);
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
	public void setCondition(Expression newCondition) {
		if (newCondition != condition) {
			NotificationChain msgs = null;
			if (condition != null) {
				msgs = ((InternalEObject) condition).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			}
			if (newCondition != null) {
				msgs = ((InternalEObject) newCondition).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			}
			msgs = basicSetCondition(newCondition, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newCondition, newCondition));
		}
	}

	/**
	 * @generated
	 */
	@Override
	public Expression getTrueExpression() {
		return trueExpression;
	}

	/**
	 * Stores the child and queues the SET notification; the caller attaches or detaches it.
	 *
	 * @generated
	 */
	public NotificationChain basicSetTrueExpression(Expression newTrueExpression, NotificationChain msgs) {
		Expression oldTrueExpression = trueExpression;
		trueExpression = newTrueExpression;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldTrueExpression, newTrueExpression);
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
	public void setTrueExpression(Expression newTrueExpression) {
		if (newTrueExpression != trueExpression) {
			NotificationChain msgs = null;
			if (trueExpression != null) {
				msgs = ((InternalEObject) trueExpression).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			}
			if (newTrueExpression != null) {
				msgs = ((InternalEObject) newTrueExpression).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			}
			msgs = basicSetTrueExpression(newTrueExpression, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 4, newTrueExpression, newTrueExpression));
		}
	}

	/**
	 * @generated
	 */
	@Override
	public Expression getFalseExpression() {
		return falseExpression;
	}

	/**
	 * Stores the child and queues the SET notification; the caller attaches or detaches it.
	 *
	 * @generated
	 */
	public NotificationChain basicSetFalseExpression(Expression newFalseExpression, NotificationChain msgs) {
		Expression oldFalseExpression = falseExpression;
		falseExpression = newFalseExpression;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 5, oldFalseExpression, newFalseExpression);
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
	public void setFalseExpression(Expression newFalseExpression) {
		if (newFalseExpression != falseExpression) {
			NotificationChain msgs = null;
			if (falseExpression != null) {
				msgs = ((InternalEObject) falseExpression).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
			}
			if (newFalseExpression != null) {
				msgs = ((InternalEObject) newFalseExpression).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 5, null, msgs);
			}
			msgs = basicSetFalseExpression(newFalseExpression, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 5, newFalseExpression, newFalseExpression));
		}
	}

	/**
	 * @generated NOT
	 */
	@Override
	public String toString() {
		return "(" + this.getCondition() + " ? " + this.getTrueExpression() + " : " + this.getFalseExpression() + ")";
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 3:
				return basicSetCondition(null, msgs);
			case 4:
				return basicSetTrueExpression(null, msgs);
			case 5:
				return basicSetFalseExpression(null, msgs);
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
				return getCondition();
			case 4:
				return getTrueExpression();
			case 5:
				return getFalseExpression();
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
				setCondition((Expression) newValue);
				return;
			case 4:
				setTrueExpression((Expression) newValue);
				return;
			case 5:
				setFalseExpression((Expression) newValue);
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
				setCondition((Expression) null);
				return;
			case 4:
				setTrueExpression((Expression) null);
				return;
			case 5:
				setFalseExpression((Expression) null);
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
				return condition != null;
			case 4:
				return trueExpression != null;
			case 5:
				return falseExpression != null;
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

} //TernaryOperatorImpl
