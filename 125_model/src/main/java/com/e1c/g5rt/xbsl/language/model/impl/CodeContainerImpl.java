/*
 * Implements a model node that holds an ordered list of contained statements together with a
 * variable count and a terminal flag, using the same feature IDs as the catch section node. The
 * statements list is created lazily and owns its elements, while the two attributes notify
 * listeners on every set. Reflective access maps feature IDs 0, 1 and 2 onto these members and
 * defers other IDs to AstNodeImpl. toString adds the two attribute values to the superclass text.
 */
package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.xbsl.language.model.CodeContainer;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.Statement;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

@SuppressWarnings("all")
public class CodeContainerImpl extends AstNodeImpl implements CodeContainer {
  /**
   * The cached value of the '{@link #getStatements() <em>Statements</em>}' containment reference list.
   *
   * @see #getStatements()
   * @ordered
   */
  protected EList<Statement> statements;

  /**
   * The default value of the '{@link #getVarCount() <em>Var Count</em>}' attribute.
   *
   * @see #getVarCount()
   * @ordered
   */
  protected static final int VAR_COUNT_EDEFAULT = -1;

  /**
   * The cached value of the '{@link #getVarCount() <em>Var Count</em>}' attribute.
   *
   * @see #getVarCount()
   * @ordered
   */
  protected int varCount = VAR_COUNT_EDEFAULT;

  /**
   * The default value of the '{@link #isTerminal() <em>Terminal</em>}' attribute.
   *
   * @see #isTerminal()
   * @ordered
   */
  protected static final boolean TERMINAL_EDEFAULT = false;

  /**
   * The cached value of the '{@link #isTerminal() <em>Terminal</em>}' attribute.
   *
   * @see #isTerminal()
   * @ordered
   */
  protected boolean terminal = TERMINAL_EDEFAULT;

  protected CodeContainerImpl() {
    super();
  }

  @Override
  protected EClass eStaticClass() {
    return ModelPackage.Literals.CODE_CONTAINER;
  }

  @Override
  public EList<Statement> getStatements() {
    // Feature ID 0 here must agree with the cases in eInverseRemove, eGet, eSet, eUnset and
    // eIsSet, since the list reports changes under this ID.
    if (this.statements == null)
      this.statements = new EObjectContainmentEList<Statement>(Statement.class, this, 0);
    return this.statements;
  }

  @Override
  public int getVarCount() {
    return this.varCount;
  }

  @Override
  public void setVarCount(final int newVarCount) {
    // There is no equality check, so the notification is sent even when the count does not change;
    // -1 is the default and means unset.
    int oldVarCount = this.varCount;
    this.varCount = newVarCount;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 1, oldVarCount, this.varCount));
  }

  @Override
  public boolean isTerminal() {
    return this.terminal;
  }

  @Override
  public void setTerminal(final boolean newTerminal) {
    // Like setVarCount, this notifies on every call, and only a true value counts as set in
    // eIsSet.
    boolean oldTerminal = this.terminal;
    this.terminal = newTerminal;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 2, oldTerminal, this.terminal));
  }

  @Override
  public NotificationChain eInverseRemove(final InternalEObject otherEnd, final int featureID, NotificationChain msgs) {
    switch (featureID) {
      case 0:
        // Used while a statement is detached elsewhere; basicRemove drops it from the list without
        // calling back into it.
        return ((InternalEList<?>)getStatements()).basicRemove(otherEnd, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  @Override
  public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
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

  @SuppressWarnings("unchecked")
  @Override
  public void eSet(final int featureID, final Object newValue) {
    switch (featureID) {
      case 0:
        // Clearing first turns eSet into a full replacement; newValue must be a Collection of
        // statements.
        getStatements().clear();
        getStatements().addAll((Collection<? extends Statement>)newValue);
        return;
      case 1:
        setVarCount((Integer)newValue);
        return;
      case 2:
        setTerminal((Boolean)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(final int featureID) {
    switch (featureID) {
      case 0:
        getStatements().clear();
        return;
      case 1:
        // Resets through the setter, so the reset is reported to listeners like any other set.
        setVarCount(VAR_COUNT_EDEFAULT);
        return;
      case 2:
        setTerminal(TERMINAL_EDEFAULT);
        return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(final int featureID) {
    switch (featureID) {
      case 0:
        // An absent list and an empty list both count as unset.
        return this.statements != null && !this.statements.isEmpty();
      case 1:
        return this.varCount != VAR_COUNT_EDEFAULT;
      case 2:
        return this.terminal != TERMINAL_EDEFAULT;
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString() {
    // For a proxy only the superclass text is returned, without the attribute values.
    if (eIsProxy()) return super.toString();

    StringBuilder result = new StringBuilder(super.toString());
    result.append(" (varCount: ");
    // Example: with default values the result is the superclass text followed by  (varCount: -1,
    // terminal: false).
    result.append(this.varCount);
    result.append(", terminal: ");
    result.append(this.terminal);
    result.append(')');
    return result.toString();
  }
}
