package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.xbsl.language.model.Expression;
import com.e1c.g5rt.xbsl.language.model.ForStatement;
import com.e1c.g5rt.xbsl.language.model.ForToStatement;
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
 * An implementation of the model object '<em><b>ForToStatement</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link ForToStatementImpl#getVariableDeclaration <em>VariableDeclaration</em>}</li>
 *   <li>{@link ForToStatementImpl#getInitializer <em>Initializer</em>}</li>
 *   <li>{@link ForToStatementImpl#getBound <em>Bound</em>}</li>
 *   <li>{@link ForToStatementImpl#getStep <em>Step</em>}</li>
 *   <li>{@link ForToStatementImpl#isDownTo <em>DownTo</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ForToStatementImpl extends LoopStatementImpl implements ForToStatement {
	/**
	 * The cached value of the '{@link #getVariableDeclaration() <em>VariableDeclaration</em>}' containment reference.
	 *
	 * @generated
	 * @ordered
	 */
	protected VariableDeclaration variableDeclaration;

	/**
	 * The cached value of the '{@link #getInitializer() <em>Initializer</em>}' containment reference.
	 *
	 * @generated
	 * @ordered
	 */
	protected Expression initializer;

	/**
	 * The cached value of the '{@link #getBound() <em>Bound</em>}' containment reference.
	 *
	 * @generated
	 * @ordered
	 */
	protected Expression bound;

	/**
	 * The cached value of the '{@link #getStep() <em>Step</em>}' containment reference.
	 *
	 * @generated
	 * @ordered
	 */
	protected Expression step;

	/**
	 * The default value of the '{@link #isDownTo() <em>DownTo</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected static final boolean DOWN_TO_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isDownTo() <em>DownTo</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected boolean downTo = DOWN_TO_EDEFAULT;

	/**
	 * @generated
	 */
	protected ForToStatementImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.FOR_TO_STATEMENT;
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
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldInitializer, newInitializer);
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
				msgs = ((InternalEObject) initializer).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			}
			if (newInitializer != null) {
				msgs = ((InternalEObject) newInitializer).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			}
			msgs = basicSetInitializer(newInitializer, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newInitializer, newInitializer));
		}
	}

	/**
	 * @generated
	 */
	@Override
	public Expression getBound() {
		return bound;
	}

	/**
	 * Stores the child and queues the SET notification; the caller attaches or detaches it.
	 *
	 * @generated
	 */
	public NotificationChain basicSetBound(Expression newBound, NotificationChain msgs) {
		Expression oldBound = bound;
		bound = newBound;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldBound, newBound);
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
	public void setBound(Expression newBound) {
		if (newBound != bound) {
			NotificationChain msgs = null;
			if (bound != null) {
				msgs = ((InternalEObject) bound).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			}
			if (newBound != null) {
				msgs = ((InternalEObject) newBound).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			}
			msgs = basicSetBound(newBound, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newBound, newBound));
		}
	}

	/**
	 * @generated
	 */
	@Override
	public Expression getStep() {
		return step;
	}

	/**
	 * Stores the child and queues the SET notification; the caller attaches or detaches it.
	 *
	 * @generated
	 */
	public NotificationChain basicSetStep(Expression newStep, NotificationChain msgs) {
		Expression oldStep = step;
		step = newStep;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldStep, newStep);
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
	public void setStep(Expression newStep) {
		if (newStep != step) {
			NotificationChain msgs = null;
			if (step != null) {
				msgs = ((InternalEObject) step).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			}
			if (newStep != null) {
				msgs = ((InternalEObject) newStep).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			}
			msgs = basicSetStep(newStep, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 4, newStep, newStep));
		}
	}

	/**
	 * @generated
	 */
	@Override
	public boolean isDownTo() {
		return downTo;
	}

	/**
	 * @generated
	 */
	@Override
	public void setDownTo(boolean newDownTo) {
		boolean oldDownTo = downTo;
		downTo = newDownTo;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldDownTo, downTo));
		}
	}

	/**
	 * @generated NOT
	 */
	@Override
	public String toString() {
		String direction = this.isDownTo() ? " downto " : " to ";
		String step = this.getStep() != null ? " step " + this.getStep() : "";
		return "for " + this.getVariableDeclaration() + " = " + this.getInitializer() + direction + this.getBound() + step
			+ "\n" + this.getBodyStatements() + "\n;";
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
				return basicSetInitializer(null, msgs);
			case 3:
				return basicSetBound(null, msgs);
			case 4:
				return basicSetStep(null, msgs);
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
				return getInitializer();
			case 3:
				return getBound();
			case 4:
				return getStep();
			case 5:
				return isDownTo();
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
				setInitializer((Expression) newValue);
				return;
			case 3:
				setBound((Expression) newValue);
				return;
			case 4:
				setStep((Expression) newValue);
				return;
			case 5:
				setDownTo((Boolean) newValue);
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
				setInitializer((Expression) null);
				return;
			case 3:
				setBound((Expression) null);
				return;
			case 4:
				setStep((Expression) null);
				return;
			case 5:
				setDownTo(DOWN_TO_EDEFAULT);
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
				return initializer != null;
			case 3:
				return bound != null;
			case 4:
				return step != null;
			case 5:
				return downTo != DOWN_TO_EDEFAULT;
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

} //ForToStatementImpl
