/*
 * Implements the model node for a cast expression. It holds the expression being cast as its
 * source and a compound type name as its target, each as a single contained child. Setters keep
 * EMF containment consistent: they detach the old child, attach the new one, assign the field
 * through a basicSet method, and dispatch the collected notifications at the end. The reflective
 * eGet, eSet, eUnset and eIsSet methods map feature IDs 3 (types) and 4 (source) onto those
 * accessors and pass every other ID to the superclass. Operation 0 renders the node as text
 * through toString.
 */
package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.xbsl.language.model.CastExpression;
import com.e1c.g5rt.xbsl.language.model.CompoundTypeName;
import com.e1c.g5rt.xbsl.language.model.Expression;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

@SuppressWarnings({"all", "extension", "restriction"})
public class CastExpressionImpl extends ExpressionImpl implements CastExpression {
  /**
   * The cached value of the '{@link #getTypes() <em>Types</em>}' containment reference.
   *
   * @see #getTypes()
   * @ordered
   */
  protected CompoundTypeName types;

  /**
   * The cached value of the '{@link #getSource() <em>Source</em>}' containment reference.
   *
   * @see #getSource()
   * @ordered
   */
  protected Expression source;

  protected CastExpressionImpl() {
    super();
  }

  @Override
  protected EClass eStaticClass() {
    return ModelPackage.Literals.CAST_EXPRESSION;
  }

  @Override
  public CompoundTypeName getTypes() {
    return this.types;
  }

  // Assigns the field without touching the containment links of the old or new child. It appends a
  // SET notification for feature 3 to msgs, starting a chain when msgs is null. The caller owns
  // the returned chain and must dispatch it; setTypes and eInverseRemove both rely on this.
  public NotificationChain basicSetTypes(final CompoundTypeName newTypes, NotificationChain msgs) {
    CompoundTypeName oldTypes = this.types;
    this.types = newTypes;
    if (eNotificationRequired()) {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldTypes, newTypes);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  @Override
  public void setTypes(final CompoundTypeName newTypes) {
    // Compared by identity; passing the current value changes nothing and only emits a SET
    // notification whose old and new values are the same.
    if (newTypes != this.types) {
      NotificationChain msgs = null;
      // The offset EOPPOSITE_FEATURE_BASE - 3 tells the outgoing child it is leaving containment
      // feature 3 of this object, so its container link is cleared before the field changes.
      if (this.types != null)
        msgs = ((InternalEObject)this.types).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
      if (newTypes != null)
        msgs = ((InternalEObject)newTypes).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
      msgs = basicSetTypes(newTypes, msgs);
      // Notifications from the inverse calls and from basicSetTypes are sent together here, after
      // the field already holds the new value.
      if (msgs != null) msgs.dispatch();
    } else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 3, newTypes, newTypes));
  }

  @Override
  public Expression getSource() {
    return this.source;
  }

  public NotificationChain basicSetSource(final Expression newSource, NotificationChain msgs) {
    Expression oldSource = this.source;
    this.source = newSource;
    if (eNotificationRequired()) {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldSource, newSource);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  @Override
  public void setSource(final Expression newSource) {
    // Same steps as setTypes, using feature 4 for the source expression.
    if (newSource != this.source) {
      NotificationChain msgs = null;
      if (this.source != null)
        msgs = ((InternalEObject)this.source).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
      if (newSource != null)
        msgs = ((InternalEObject)newSource).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
      msgs = basicSetSource(newSource, msgs);
      if (msgs != null) msgs.dispatch();
    } else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 4, newSource, newSource));
  }

  @Override
  public String toString() {
    String _xblocktostring = null;
    Expression _source = this.getSource();
    // Example: a source printing as x and types printing as Number give (x as Number); a null
    // child prints as the word null.
    String _plus = ("(" + _source);
    String _plus_1 = (_plus + " as ");
    CompoundTypeName _types = this.getTypes();
    String _plus_2 = (_plus_1 + _types);
    _xblocktostring = (_plus_2 + ")");
    return _xblocktostring;
  }

  @Override
  public NotificationChain eInverseRemove(final InternalEObject otherEnd, final int featureID, NotificationChain msgs) {
    // Called while a child is being detached elsewhere, so only the reference is cleared, through
    // the basic setter, without calling back into the child.
    switch (featureID) {
      case 3:
        return basicSetTypes(null, msgs);
      case 4:
        return basicSetSource(null, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  @Override
  public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
    switch (featureID) {
      case 3:
        return getTypes();
      case 4:
        return getSource();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @Override
  public void eSet(final int featureID, final Object newValue) {
    switch (featureID) {
      case 3:
        setTypes((CompoundTypeName)newValue);
        return;
      case 4:
        setSource((Expression)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(final int featureID) {
    switch (featureID) {
      case 3:
        setTypes((CompoundTypeName)null);
        return;
      case 4:
        setSource((Expression)null);
        return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(final int featureID) {
    switch (featureID) {
      case 3:
        return this.types != null;
      case 4:
        return this.source != null;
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
