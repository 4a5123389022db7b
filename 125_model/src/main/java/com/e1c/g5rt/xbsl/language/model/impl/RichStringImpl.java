package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.xbsl.language.model.BslModelUtils;
import com.e1c.g5rt.xbsl.language.model.Expression;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.RichStrPartKind;
import com.e1c.g5rt.xbsl.language.model.RichString;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Rich String</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.impl.RichStringImpl#getExpressions <em>Expressions</em>}</li>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.impl.RichStringImpl#getLiterals <em>Literals</em>}</li>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.impl.RichStringImpl#getParts <em>Parts</em>}</li>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.impl.RichStringImpl#getMask <em>Mask</em>}</li>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.impl.RichStringImpl#isMultiline <em>Multiline</em>}</li>
 * </ul>
 */
public class RichStringImpl extends ExpressionImpl implements RichString {
	/**
	 * The cached value of the '{@link #getExpressions() <em>Expressions</em>}' containment reference list.
	 * @see #getExpressions()
	 */
	protected EList<Expression> expressions;

	/**
	 * The cached value of the '{@link #getLiterals() <em>Literals</em>}' attribute list.
	 * @see #getLiterals()
	 */
	protected EList<String> literals;

	/**
	 * The cached value of the '{@link #getParts() <em>Parts</em>}' attribute list.
	 * @see #getParts()
	 */
	protected EList<String> parts;

	/**
	 * The cached value of the '{@link #getMask() <em>Mask</em>}' attribute list.
	 * @see #getMask()
	 */
	protected EList<RichStrPartKind> mask;

	/**
	 * The default value of the '{@link #isMultiline() <em>Multiline</em>}' attribute.
	 * @see #isMultiline()
	 */
	protected static final boolean MULTILINE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isMultiline() <em>Multiline</em>}' attribute.
	 * @see #isMultiline()
	 */
	protected boolean multiline = MULTILINE_EDEFAULT;

	protected RichStringImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.RICH_STRING;
	}

	@Override
	public EList<Expression> getExpressions() {
		if (expressions == null) {
			// Feature IDs 3 to 7 cover expressions, literals, parts, mask and multiline; every
			// switch below must use the same numbering.
			expressions = new EObjectContainmentEList<Expression>(Expression.class, this, 3);
		}
		return expressions;
	}

	@Override
	public EList<String> getLiterals() {
		if (literals == null) {
			literals = new EDataTypeEList<String>(String.class, this, 4);
		}
		return literals;
	}

	@Override
	public EList<String> getParts() {
		if (parts == null) {
			parts = new EDataTypeEList<String>(String.class, this, 5);
		}
		return parts;
	}

	@Override
	public EList<RichStrPartKind> getMask() {
		if (mask == null) {
			// The mask list stores RichStrPartKind values alongside parts, but this class never
			// checks that their lengths agree.
			mask = new EDataTypeEList<RichStrPartKind>(RichStrPartKind.class, this, 6);
		}
		return mask;
	}

	@Override
	public boolean isMultiline() {
		return multiline;
	}

	@Override
	public void setMultiline(final boolean newMultiline) {
		final boolean oldMultiline = multiline;
		multiline = newMultiline;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldMultiline, multiline));
		}
	}

	@Override
	public boolean isLiteral() {
		// Delegates the literal check to the shared utility rather than inspecting parts here.
		return BslModelUtils.isLiteral(this);
	}

	@Override
	public String toString() {
		String ret = "\"";
		// Only the literals list is rendered, so expressions never appear in this text and null
		// entries are skipped; literals "a" and "b" give "\"ab\"".
		for (final String lit : getLiterals()) {
			if (lit != null) {
				ret += lit;
			}
		}
		ret += "\"";
		return ret;
	}

	@Override
	public String getBinded() {
		String ret = "";
		// Unlike toString, null parts are not skipped and each one adds "null"; parts "x" and "y"
		// give "xy", and an empty list gives "".
		for (final String part : getParts()) {
			ret += part;
		}
		return ret;
	}

	@Override
	public NotificationChain eInverseRemove(final InternalEObject otherEnd, final int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 3: // expressions
			// Only expressions is a containment list; the string and enum lists need no inverse
			// handling.
			return ((InternalEList<?>)getExpressions()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
		switch (featureID) {
		case 3: // expressions
			return getExpressions();
		case 4: // literals
			return getLiterals();
		case 5: // parts
			return getParts();
		case 6: // mask
			return getMask();
		case 7: // multiline
			return isMultiline();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(final int featureID, final Object newValue) {
		switch (featureID) {
		case 3: // expressions
			getExpressions().clear();
			getExpressions().addAll((Collection<? extends Expression>)newValue);
			return;
		case 4: // literals
			getLiterals().clear();
			getLiterals().addAll((Collection<? extends String>)newValue);
			return;
		case 5: // parts
			getParts().clear();
			getParts().addAll((Collection<? extends String>)newValue);
			return;
		case 6: // mask
			getMask().clear();
			getMask().addAll((Collection<? extends RichStrPartKind>)newValue);
			return;
		case 7: // multiline
			// Unboxing a null newValue throws a NullPointerException; eUnset is the way to reset
			// multiline.
			setMultiline((Boolean)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(final int featureID) {
		switch (featureID) {
		case 3: // expressions
			getExpressions().clear();
			return;
		case 4: // literals
			getLiterals().clear();
			return;
		case 5: // parts
			getParts().clear();
			return;
		case 6: // mask
			getMask().clear();
			return;
		case 7: // multiline
			setMultiline(MULTILINE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(final int featureID) {
		switch (featureID) {
		case 3: // expressions
			return expressions != null && !expressions.isEmpty();
		case 4: // literals
			return literals != null && !literals.isEmpty();
		case 5: // parts
			return parts != null && !parts.isEmpty();
		case 6: // mask
			return mask != null && !mask.isEmpty();
		case 7: // multiline
			// Multiline counts as set only when it is true, the non-default value.
			return multiline != MULTILINE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public Object eInvoke(final int operationID, final EList<?> arguments) throws InvocationTargetException {
		switch (operationID) {
		// Operation IDs 0 to 2 are this class's own; others go to the superclass.
		case 0: // isLiteral
			return isLiteral();
		case 1: // toString
			return toString();
		case 2: // getBinded
			return getBinded();
		}
		return super.eInvoke(operationID, arguments);
	}

} //RichStringImpl
