package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.xbsl.language.model.Block;
import com.e1c.g5rt.xbsl.language.model.FinallySection;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.Statement;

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
 * An implementation of the model object '<em><b>FinallySection</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link FinallySectionImpl#getStatements <em>Statements</em>}</li>
 *   <li>{@link FinallySectionImpl#getVarCount <em>VarCount</em>}</li>
 *   <li>{@link FinallySectionImpl#isTerminal <em>Terminal</em>}</li>
 * </ul>
 *
 * @generated
 */
public class FinallySectionImpl extends AstNodeImpl implements FinallySection {
	/**
	 * The cached value of the '{@link #getStatements() <em>Statements</em>}' list.
	 *
	 * @generated
	 * @ordered
	 */
	protected EList<Statement> statements;

	/**
	 * The default value of the '{@link #getVarCount() <em>VarCount</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected static final int VAR_COUNT_EDEFAULT = -1;

	/**
	 * The cached value of the '{@link #getVarCount() <em>VarCount</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected int varCount = VAR_COUNT_EDEFAULT;

	/**
	 * The default value of the '{@link #isTerminal() <em>Terminal</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected static final boolean TERMINAL_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isTerminal() <em>Terminal</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected boolean terminal = TERMINAL_EDEFAULT;

	/**
	 * @generated
	 */
	protected FinallySectionImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.FINALLY_SECTION;
	}

	/**
	 * @generated
	 */
	@Override
	public EList<Statement> getStatements() {
		if (statements == null) {
			statements = new EObjectContainmentEList<Statement>(Statement.class, this, 0);
		}
		return statements;
	}

	/**
	 * @generated
	 */
	@Override
	public int getVarCount() {
		return varCount;
	}

	/**
	 * @generated
	 */
	@Override
	public void setVarCount(int newVarCount) {
		int oldVarCount = varCount;
		varCount = newVarCount;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldVarCount, varCount));
		}
	}

	/**
	 * @generated
	 */
	@Override
	public boolean isTerminal() {
		return terminal;
	}

	/**
	 * @generated
	 */
	@Override
	public void setTerminal(boolean newTerminal) {
		boolean oldTerminal = terminal;
		terminal = newTerminal;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldTerminal, terminal));
		}
	}

	/**
	 * @generated NOT
	 */
	@Override
	public String toString() {
		return "finally\n" + this.getStatements();
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				return ((InternalEList<?>) getStatements()).basicRemove(otherEnd, msgs);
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
				return getStatements();
			case 1:
				return getVarCount();
			case 2:
				return isTerminal();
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
				getStatements().clear();
				getStatements().addAll((Collection<? extends Statement>) newValue);
				return;
			case 1:
				setVarCount((Integer) newValue);
				return;
			case 2:
				setTerminal((Boolean) newValue);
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
				getStatements().clear();
				return;
			case 1:
				setVarCount(VAR_COUNT_EDEFAULT);
				return;
			case 2:
				setTerminal(TERMINAL_EDEFAULT);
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
				return statements != null && !statements.isEmpty();
			case 1:
				return varCount != VAR_COUNT_EDEFAULT;
			case 2:
				return terminal != TERMINAL_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		if (baseClass == Block.class) {
			switch (derivedFeatureID) {
				case 0:
					return 0;
				case 1:
					return 1;
				case 2:
					return 2;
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
		if (baseClass == Block.class) {
			switch (baseFeatureID) {
				case 0:
					return 0;
				case 1:
					return 1;
				case 2:
					return 2;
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

} //FinallySectionImpl
