/*
 * Implements the model node for a catch section: an optional caught-variable declaration, an
 * ordered list of contained statements, a variable count and a terminal flag. Child references use
 * EMF containment, so setting the variable or adding statements makes this node their container.
 * Every change emits a SET or list notification when listeners are attached. The reflective
 * methods map feature IDs 0 to 3 onto statements, varCount, terminal and variable, and pass other
 * IDs to AstNodeImpl. Operation 0 renders the node through toString.
 */
package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.xbsl.language.model.CatchSection;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.Statement;
import com.e1c.g5rt.xbsl.language.model.VariableDeclaration;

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

@SuppressWarnings("all")
public class CatchSectionImpl extends AstNodeImpl implements CatchSection {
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

  /**
   * The cached value of the '{@link #getVariable() <em>Variable</em>}' containment reference.
   *
   * @see #getVariable()
   * @ordered
   */
  protected VariableDeclaration variable;

  protected CatchSectionImpl() {
    super();
  }

  @Override
  protected EClass eStaticClass() {
    return ModelPackage.Literals.CATCH_SECTION;
  }

  @Override
  public EList<Statement> getStatements() {
    // Created on first access, so an untouched node has no list; the list owns its elements under
    // feature 0 and becomes their container as they are added.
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
    // Notifies even when the value is unchanged. The default of -1 marks the count as unset, so
    // setVarCount(-1) makes eIsSet(1) return false.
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
    boolean oldTerminal = this.terminal;
    this.terminal = newTerminal;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 2, oldTerminal, this.terminal));
  }

  @Override
  public VariableDeclaration getVariable() {
    return this.variable;
  }

  /**
   * Assigns without adjusting the child's container and queues a SET notification for feature 3 on
   * msgs; the caller must dispatch the returned chain.
   */
  public NotificationChain basicSetVariable(final VariableDeclaration newVariable, NotificationChain msgs) {
    VariableDeclaration oldVariable = this.variable;
    this.variable = newVariable;
    if (eNotificationRequired()) {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldVariable, newVariable);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  @Override
  public void setVariable(final VariableDeclaration newVariable) {
    // An identical value only produces a SET notification with equal old and new values. Otherwise
    // the old variable is detached and the new one attached, and all notifications are dispatched
    // once the field is updated.
    if (newVariable != this.variable) {
      NotificationChain msgs = null;
      if (this.variable != null)
        msgs = ((InternalEObject)this.variable).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
      if (newVariable != null)
        msgs = ((InternalEObject)newVariable).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
      msgs = basicSetVariable(newVariable, msgs);
      if (msgs != null) msgs.dispatch();
    } else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 3, newVariable, newVariable));
  }

  @Override
  public String toString() {
    String _xblocktostring = null;
    VariableDeclaration _variable = this.getVariable();
    // Example: a variable printing as e and two statements give catch e, a newline, then [s1, s2]
    // in the list's own bracketed format; an empty body prints [].
    String _plus = ("catch " + _variable);
    String _plus_1 = (_plus + "\n");
    EList<Statement> _statements = this.getStatements();
    _xblocktostring = (_plus_1 + _statements);
    return _xblocktostring;
  }

  @Override
  public NotificationChain eInverseRemove(final InternalEObject otherEnd, final int featureID, NotificationChain msgs) {
    switch (featureID) {
      case 0:
        // Removes the detaching child from the list directly, skipping the inverse callbacks that
        // a normal remove would make.
        return ((InternalEList<?>)getStatements()).basicRemove(otherEnd, msgs);
      case 3:
        return basicSetVariable(null, msgs);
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
      case 3:
        return getVariable();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void eSet(final int featureID, final Object newValue) {
    switch (featureID) {
      case 0:
        // Replaces the whole list: clear detaches the previous statements, then every element of
        // newValue, which must be a Collection, is added in order.
        getStatements().clear();
        getStatements().addAll((Collection<? extends Statement>)newValue);
        return;
      case 1:
        // Unboxing means a null newValue throws NullPointerException instead of restoring the
        // default of -1.
        setVarCount((Integer)newValue);
        return;
      case 2:
        setTerminal((Boolean)newValue);
        return;
      case 3:
        setVariable((VariableDeclaration)newValue);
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
        // Goes through the setters, so unsetting still sends notifications and detaches a
        // contained variable.
        setVarCount(VAR_COUNT_EDEFAULT);
        return;
      case 2:
        setTerminal(TERMINAL_EDEFAULT);
        return;
      case 3:
        setVariable((VariableDeclaration)null);
        return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(final int featureID) {
    switch (featureID) {
      case 0:
        // A list that was never created and a created but empty list both count as unset, so
        // calling getStatements alone does not change the answer.
        return this.statements != null && !this.statements.isEmpty();
      case 1:
        return this.varCount != VAR_COUNT_EDEFAULT;
      case 2:
        return this.terminal != TERMINAL_EDEFAULT;
      case 3:
        return this.variable != null;
    }
    return super.eIsSet(featureID);
  }

  @Override
  public Object eInvoke(final int operationID, final EList<?> arguments) throws InvocationTargetException {
    switch (operationID) {
      case 0:
        return toString();
    }
    return super.eInvoke(operationID, arguments);
  }
}
