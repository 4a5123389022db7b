package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.xbsl.language.model.CatchSection;
import com.e1c.g5rt.xbsl.language.model.FinallySection;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.TrySection;
import com.e1c.g5rt.xbsl.language.model.TryStatement;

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
 * An implementation of the model object '<em><b>TryStatement</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link TryStatementImpl#getTrySection <em>TrySection</em>}</li>
 *   <li>{@link TryStatementImpl#getCatchSections <em>CatchSections</em>}</li>
 *   <li>{@link TryStatementImpl#getFinallySection <em>FinallySection</em>}</li>
 * </ul>
 *
 * @generated
 */
public class TryStatementImpl extends StatementImpl implements TryStatement {
	/**
	 * The cached value of the '{@link #getTrySection() <em>TrySection</em>}' containment reference.
	 *
	 * @generated
	 * @ordered
	 */
	protected TrySection trySection;

	/**
	 * The cached value of the '{@link #getCatchSections() <em>CatchSections</em>}' list.
	 *
	 * @generated
	 * @ordered
	 */
	protected EList<CatchSection> catchSections;

	/**
	 * The cached value of the '{@link #getFinallySection() <em>FinallySection</em>}' containment reference.
	 *
	 * @generated
	 * @ordered
	 */
	protected FinallySection finallySection;

	/**
	 * @generated
	 */
	protected TryStatementImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.TRY_STATEMENT;
	}

	/**
	 * @generated
	 */
	@Override
	public TrySection getTrySection() {
		return trySection;
	}

	/**
	 * Stores the child and queues the SET notification; the caller attaches or detaches it.
	 *
	 * @generated
	 */
	public NotificationChain basicSetTrySection(TrySection newTrySection, NotificationChain msgs) {
		TrySection oldTrySection = trySection;
		trySection = newTrySection;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldTrySection, newTrySection);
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
	public void setTrySection(TrySection newTrySection) {
		if (newTrySection != trySection) {
			NotificationChain msgs = null;
			if (trySection != null) {
				msgs = ((InternalEObject) trySection).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			}
			if (newTrySection != null) {
				msgs = ((InternalEObject) newTrySection).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			}
			msgs = basicSetTrySection(newTrySection, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newTrySection, newTrySection));
		}
	}

	/**
	 * @generated
	 */
	@Override
	public EList<CatchSection> getCatchSections() {
		if (catchSections == null) {
			catchSections = new EObjectContainmentEList<CatchSection>(CatchSection.class, this, 1);
		}
		return catchSections;
	}

	/**
	 * @generated
	 */
	@Override
	public FinallySection getFinallySection() {
		return finallySection;
	}

	/**
	 * Stores the child and queues the SET notification; the caller attaches or detaches it.
	 *
	 * @generated
	 */
	public NotificationChain basicSetFinallySection(FinallySection newFinallySection, NotificationChain msgs) {
		FinallySection oldFinallySection = finallySection;
		finallySection = newFinallySection;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldFinallySection, newFinallySection);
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
	public void setFinallySection(FinallySection newFinallySection) {
		if (newFinallySection != finallySection) {
			NotificationChain msgs = null;
			if (finallySection != null) {
				msgs = ((InternalEObject) finallySection).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			}
			if (newFinallySection != null) {
				msgs = ((InternalEObject) newFinallySection).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			}
			msgs = basicSetFinallySection(newFinallySection, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newFinallySection, newFinallySection));
		}
	}

	/**
	 * @generated NOT
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(this.getTrySection());
		for (CatchSection catchSection : this.getCatchSections()) {
			sb.append("\n").append(catchSection);
		}
		if (this.getFinallySection() != null) {
			sb.append("\n").append(this.getFinallySection());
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
				return basicSetTrySection(null, msgs);
			case 1:
				return ((InternalEList<?>) getCatchSections()).basicRemove(otherEnd, msgs);
			case 2:
				return basicSetFinallySection(null, msgs);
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
				return getTrySection();
			case 1:
				return getCatchSections();
			case 2:
				return getFinallySection();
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
				setTrySection((TrySection) newValue);
				return;
			case 1:
				getCatchSections().clear();
				getCatchSections().addAll((Collection<? extends CatchSection>) newValue);
				return;
			case 2:
				setFinallySection((FinallySection) newValue);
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
				setTrySection((TrySection) null);
				return;
			case 1:
				getCatchSections().clear();
				return;
			case 2:
				setFinallySection((FinallySection) null);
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
				return trySection != null;
			case 1:
				return catchSections != null && !catchSections.isEmpty();
			case 2:
				return finallySection != null;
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

} //TryStatementImpl
