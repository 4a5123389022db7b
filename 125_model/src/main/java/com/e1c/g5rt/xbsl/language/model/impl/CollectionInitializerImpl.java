/*
 * Implements the model node for a collection literal. It holds a list of contained item
 * expressions, a list of contained generic arguments, a kind choosing array, set or map syntax,
 * and two flags named for types computed from the items. setKind never stores null, so kind always
 * holds a value for toString to branch on. toString rebuilds the literal text, reading the items
 * of a map as alternating keys and values. The reflective methods map feature IDs 3 to 7 onto
 * these members and pass other IDs to the superclass; operation 0 maps to toString.
 */
package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.xbsl.language.model.CollectionInitializer;
import com.e1c.g5rt.xbsl.language.model.Expression;
import com.e1c.g5rt.xbsl.language.model.GenParam;
import com.e1c.g5rt.xbsl.language.model.InitializerKind;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.internal.ModelHelper;
import com.google.common.base.Objects;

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

@SuppressWarnings({"all", "extension", "restriction"})
public class CollectionInitializerImpl extends ExpressionImpl implements CollectionInitializer {
  /**
   * The cached value of the '{@link #getParams() <em>Params</em>}' containment reference list.
   *
   * @see #getParams()
   * @ordered
   */
  protected EList<Expression> params;

  /**
   * The cached value of the '{@link #getGenArgs() <em>Gen Args</em>}' containment reference list.
   *
   * @see #getGenArgs()
   * @ordered
   */
  protected EList<GenParam> genArgs;

  /**
   * The default value of the '{@link #getKind() <em>Kind</em>}' attribute.
   *
   * @see #getKind()
   * @ordered
   */
  protected static final InitializerKind KIND_EDEFAULT = InitializerKind.ARRAY;

  /**
   * The cached value of the '{@link #getKind() <em>Kind</em>}' attribute.
   *
   * @see #getKind()
   * @ordered
   */
  protected InitializerKind kind = KIND_EDEFAULT;

  /**
   * The default value of the '{@link #isType0ComputedFromItems() <em>Type0 Computed From Items</em>}' attribute.
   *
   * @see #isType0ComputedFromItems()
   * @ordered
   */
  protected static final boolean TYPE0_COMPUTED_FROM_ITEMS_EDEFAULT = false;

  /**
   * The cached value of the '{@link #isType0ComputedFromItems() <em>Type0 Computed From Items</em>}' attribute.
   *
   * @see #isType0ComputedFromItems()
   * @ordered
   */
  protected boolean type0ComputedFromItems = TYPE0_COMPUTED_FROM_ITEMS_EDEFAULT;

  /**
   * The default value of the '{@link #isType1ComputedFromItems() <em>Type1 Computed From Items</em>}' attribute.
   *
   * @see #isType1ComputedFromItems()
   * @ordered
   */
  protected static final boolean TYPE1_COMPUTED_FROM_ITEMS_EDEFAULT = false;

  /**
   * The cached value of the '{@link #isType1ComputedFromItems() <em>Type1 Computed From Items</em>}' attribute.
   *
   * @see #isType1ComputedFromItems()
   * @ordered
   */
  protected boolean type1ComputedFromItems = TYPE1_COMPUTED_FROM_ITEMS_EDEFAULT;

  protected CollectionInitializerImpl() {
    super();
  }

  @Override
  protected EClass eStaticClass() {
    return ModelPackage.Literals.COLLECTION_INITIALIZER;
  }

  @Override
  public EList<Expression> getParams() {
    // Created on first access; the list owns its item expressions under feature 3, and genArgs
    // below uses feature 4 in the same way.
    if (this.params == null)
      this.params = new EObjectContainmentEList<Expression>(Expression.class, this, 3);
    return this.params;
  }

  @Override
  public EList<GenParam> getGenArgs() {
    if (this.genArgs == null)
      this.genArgs = new EObjectContainmentEList<GenParam>(GenParam.class, this, 4);
    return this.genArgs;
  }

  @Override
  public InitializerKind getKind() {
    return this.kind;
  }

  @Override
  public void setKind(final InitializerKind newKind) {
    InitializerKind oldKind = this.kind;
    // Null is replaced by ARRAY, so the field is never null; the notification reports the stored
    // value, so setKind(null) reports ARRAY as the new value.
    this.kind = (newKind == null ? KIND_EDEFAULT : newKind);
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 5, oldKind, this.kind));
  }

  @Override
  public boolean isType0ComputedFromItems() {
    return this.type0ComputedFromItems;
  }

  @Override
  public void setType0ComputedFromItems(final boolean newType0ComputedFromItems) {
    boolean oldType0ComputedFromItems = this.type0ComputedFromItems;
    this.type0ComputedFromItems = newType0ComputedFromItems;
    // Like the type1 setter, this sends a notification on every call, even when the flag does not
    // change.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 6, oldType0ComputedFromItems, this.type0ComputedFromItems));
  }

  @Override
  public boolean isType1ComputedFromItems() {
    return this.type1ComputedFromItems;
  }

  @Override
  public void setType1ComputedFromItems(final boolean newType1ComputedFromItems) {
    boolean oldType1ComputedFromItems = this.type1ComputedFromItems;
    this.type1ComputedFromItems = newType1ComputedFromItems;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 7, oldType1ComputedFromItems, this.type1ComputedFromItems));
  }

  @Override
  public String toString() {
    // map switches the separator rule in the loop below, and end holds the closing bracket chosen
    // along with the opening one.
    boolean map = false;
    String end = "";
    final StringBuilder sb = new StringBuilder();
    boolean _isEmpty = this.getGenArgs().isEmpty();
    boolean _not = (!_isEmpty);
    // Any generic arguments come first, wrapped in angle brackets around the text ModelHelper.join
    // builds from them with a comma and space separator.
    if (_not) {
      String _join = ModelHelper.join(this.getGenArgs(), ", ");
      String _plus = ("<" + _join);
      String _plus_1 = (_plus + ">");
      sb.append(_plus_1);
    }
    InitializerKind _kind = this.getKind();
    // Objects.equal is Guava's null-safe equality. ARRAY opens with [ and closes with ]; SET and
    // MAP use braces.
    boolean _equal = Objects.equal(_kind, InitializerKind.ARRAY);
    if (_equal) {
      sb.append("[");
      end = "]";
    } else {
      InitializerKind _kind_1 = this.getKind();
      boolean _equal_1 = Objects.equal(_kind_1, InitializerKind.SET);
      if (_equal_1) {
        sb.append("{");
        end = "}";
      } else {
        InitializerKind _kind_2 = this.getKind();
        boolean _equal_2 = Objects.equal(_kind_2, InitializerKind.MAP);
        if (_equal_2) {
          boolean _isEmpty_1 = this.getParams().isEmpty();
          // An empty map returns {:} at once, so no generic-argument prefix appears even when
          // genArgs is not empty.
          if (_isEmpty_1) {
            return "{:}";
          }
          map = true;
          sb.append("{");
          end = "}";
        }
      }
    }
    // For maps the params alternate key, value, key, value...
    int i = 0;
    EList<Expression> _params = this.getParams();
    for (final Expression p : _params) {
      {
        // Odd positions in a map follow a colon, and other positions after the first follow a
        // comma. Example: map items a, 1, b, 2 give {a:1, b:2}; array items x, y give [x, y]; map
        // items a, 1, b give {a:1, b}.
        if (((i % 2) != 0) && map) {
          sb.append(":");
        } else if ((i != 0)) {
          sb.append(", ");
        }
        // Concatenating with an empty string prints a null item as null rather than failing.
        String _string = ("" + p);
        sb.append(_string);
        i++;
      }
    }
    sb.append(end);
    String _string = ("" + sb);
    return _string;
  }

  @Override
  public NotificationChain eInverseRemove(final InternalEObject otherEnd, final int featureID, NotificationChain msgs) {
    switch (featureID) {
      case 3:
        // Removes a detaching item or generic argument from its list without calling back into it.
        return ((InternalEList<?>)getParams()).basicRemove(otherEnd, msgs);
      case 4:
        return ((InternalEList<?>)getGenArgs()).basicRemove(otherEnd, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  @Override
  public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
    switch (featureID) {
      case 3:
        return getParams();
      case 4:
        return getGenArgs();
      case 5:
        return getKind();
      case 6:
        return isType0ComputedFromItems();
      case 7:
        return isType1ComputedFromItems();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void eSet(final int featureID, final Object newValue) {
    switch (featureID) {
      case 3:
        // Clearing first makes eSet a full replacement of the list; newValue must be a Collection
        // of the element type.
        getParams().clear();
        getParams().addAll((Collection<? extends Expression>)newValue);
        return;
      case 4:
        getGenArgs().clear();
        getGenArgs().addAll((Collection<? extends GenParam>)newValue);
        return;
      case 5:
        setKind((InitializerKind)newValue);
        return;
      case 6:
        // Unboxing requires a non-null Boolean here.
        setType0ComputedFromItems((Boolean)newValue);
        return;
      case 7:
        setType1ComputedFromItems((Boolean)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(final int featureID) {
    switch (featureID) {
      case 3:
        getParams().clear();
        return;
      case 4:
        getGenArgs().clear();
        return;
      case 5:
        // Resets through setKind, which notifies listeners as any other set would.
        setKind(KIND_EDEFAULT);
        return;
      case 6:
        setType0ComputedFromItems(TYPE0_COMPUTED_FROM_ITEMS_EDEFAULT);
        return;
      case 7:
        setType1ComputedFromItems(TYPE1_COMPUTED_FROM_ITEMS_EDEFAULT);
        return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(final int featureID) {
    switch (featureID) {
      case 3:
        // A list that was never created or is empty counts as unset.
        return this.params != null && !this.params.isEmpty();
      case 4:
        return this.genArgs != null && !this.genArgs.isEmpty();
      case 5:
        // Compared with the default, so a kind explicitly set to ARRAY still reports as unset.
        return this.kind != KIND_EDEFAULT;
      case 6:
        return this.type0ComputedFromItems != TYPE0_COMPUTED_FROM_ITEMS_EDEFAULT;
      case 7:
        return this.type1ComputedFromItems != TYPE1_COMPUTED_FROM_ITEMS_EDEFAULT;
    }
    return super.eIsSet(featureID);
  }

  @Override
  public Object eInvoke(final int operationID, final EList<?> arguments) throws InvocationTargetException {
    switch (operationID) {
      case 0:
        // Operation 0 returns the same text as toString; any other ID is passed to the superclass.
        return toString();
    }
    return super.eInvoke(operationID, arguments);
  }
}
