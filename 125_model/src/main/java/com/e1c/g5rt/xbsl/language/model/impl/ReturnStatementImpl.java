/*
 * Represents a return statement with an optional contained expression in feature slot 0.
 * setExpression follows the EMF containment protocol: it detaches the old child, attaches the new
 * one, swaps the field through basicSetExpression and then dispatches the collected notifications
 * together. eInverseRemove is the path a child uses to clear this slot when it is moved elsewhere.
 * toString prints "return" alone or followed by the expression, and reflective calls for slot 0 go
 * through these accessors.
 */
package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.xbsl.language.model.Expression;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.ReturnStatement;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Return Statement</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.impl.ReturnStatementImpl#getExpression <em>Expression</em>}</li>
 * </ul>
 */
public class ReturnStatementImpl extends StatementImpl implements ReturnStatement {
	/**
	 * The cached value of the '{@link #getExpression() <em>Expression</em>}' containment reference.
	 * @see #getExpression()
	 */
	protected Expression expression;

	protected ReturnStatementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.RETURN_STATEMENT;
	}

	@Override
	public Expression getExpression() {
		return expression;
	}

	/**
	 * Only swaps the field and queues a SET notification; the caller must handle container
	 * bookkeeping and dispatch. It returns the chain it received, or the new notification if that
	 * chain was null.
	 */
	public NotificationChain basicSetExpression(final Expression newExpression, NotificationChain msgs) {
		final Expression oldExpression = expression;
		expression = newExpression;
		if (eNotificationRequired()) {
			final ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldExpression, newExpression);
			if (msgs == null) {
				msgs = notification;
			} else {
				msgs.add(notification);
			}
		}
		return msgs;
	}

	@Override
	public void setExpression(final Expression newExpression) {
		if (newExpression != expression) {
			NotificationChain msgs = null;
			if (expression != null) {
				// -1 is the EMF opposite-feature encoding for this class's feature 0, seen from
				// the child's side.
				msgs = ((InternalEObject)expression).eInverseRemove(this, -1, null, msgs);
			}
			if (newExpression != null) {
				// Attaching the new expression also removes it from any container it already had.
				msgs = ((InternalEObject)newExpression).eInverseAdd(this, -1, null, msgs);
			}
			msgs = basicSetExpression(newExpression, msgs);
			if (msgs != null) {
				// Dispatching once, after the field is updated, lets listeners see both the detach
				// and the attach with the model already consistent.
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			// Assigning the same expression again still reports a SET whose old and new values are
			// identical.
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newExpression, newExpression));
		}
	}

	@Override
	public String toString() {
		//@formatter:off
		String ret = null;
		Object tmp = getExpression();
		if (tmp == null) {
			ret = "return";
		} else {
			tmp = getExpression();
			// An expression whose toString is "x + 1" gives "return x + 1".
			ret = "return " + tmp;
		}
		return ret;
		//@formatter:on
	}

	@Override
	public NotificationChain eInverseRemove(final InternalEObject otherEnd, final int featureID, final NotificationChain msgs) {
		switch (featureID) {
		case 0: // expression
			// Clears the field without calling back into the child, so no removal loop forms
			// between parent and child.
			return basicSetExpression(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
		switch (featureID) {
		case 0: // expression
			return getExpression();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(final int featureID, final Object newValue) {
		switch (featureID) {
		case 0: // expression
			setExpression((Expression)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(final int featureID) {
		switch (featureID) {
		case 0: // expression
			// Unset goes through the full setter so the old expression is properly detached and a
			// notification is sent.
			setExpression((Expression)null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(final int featureID) {
		switch (featureID) {
		case 0: // expression
			return expression != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public Object eInvoke(final int operationID, final EList<?> arguments) throws InvocationTargetException {
		switch (operationID) {
		case 0: // toString
			return toString();
		}
		return super.eInvoke(operationID, arguments);
	}

} //ReturnStatementImpl
