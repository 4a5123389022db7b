package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.ResolvableLiteral;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Resolvable Literal</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.impl.ResolvableLiteralImpl#getPrefix <em>Prefix</em>}</li>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.impl.ResolvableLiteralImpl#getContent <em>Content</em>}</li>
 * </ul>
 */
public class ResolvableLiteralImpl extends LiteralImpl implements ResolvableLiteral {
	/**
	 * The default value of the '{@link #getPrefix() <em>Prefix</em>}' attribute.
	 * @see #getPrefix()
	 */
	protected static final String PREFIX_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPrefix() <em>Prefix</em>}' attribute.
	 * @see #getPrefix()
	 */
	protected String prefix = PREFIX_EDEFAULT;

	/**
	 * The default value of the '{@link #getContent() <em>Content</em>}' attribute.
	 * @see #getContent()
	 */
	protected static final String CONTENT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getContent() <em>Content</em>}' attribute.
	 * @see #getContent()
	 */
	protected String content = CONTENT_EDEFAULT;

	protected ResolvableLiteralImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.RESOLVABLE_LITERAL;
	}

	@Override
	public String getPrefix() {
		return prefix;
	}

	@Override
	public void setPrefix(final String newPrefix) {
		final String oldPrefix = prefix;
		prefix = newPrefix;
		if (eNotificationRequired()) {
			// Prefix uses feature ID 3 and content uses 4; these must stay in step with the eGet,
			// eSet, eUnset and eIsSet switches.
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldPrefix, prefix));
		}
	}

	@Override
	public String getContent() {
		return content;
	}

	@Override
	public void setContent(final String newContent) {
		final String oldContent = content;
		content = newContent;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldContent, content));
		}
	}

	@Override
	public String toString() {
		//@formatter:off
		String ret = "";
		Object obj;
		obj = getPrefix();
		// Either part may be null and then prints as "null", for example prefix "X" and null
		// content give "X(null)".
		ret += obj + "(";
		obj = getContent();
		ret += obj + ")";
		return ret;
		//@formatter:on
	}

	@Override
	public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
		switch (featureID) {
		case 3: // prefix
			return getPrefix();
		case 4: // content
			return getContent();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(final int featureID, final Object newValue) {
		switch (featureID) {
		case 3: // prefix
			setPrefix((String)newValue);
			return;
		case 4: // content
			setContent((String)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(final int featureID) {
		switch (featureID) {
		case 3: // prefix
			setPrefix(PREFIX_EDEFAULT);
			return;
		case 4: // content
			setContent(CONTENT_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(final int featureID) {
		switch (featureID) {
		case 3: // prefix
			// Each attribute counts as set only when non-null, because both defaults are null.
			return PREFIX_EDEFAULT == null ? prefix != null : !PREFIX_EDEFAULT.equals(prefix);
		case 4: // content
			return CONTENT_EDEFAULT == null ? content != null : !CONTENT_EDEFAULT.equals(content);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public Object eInvoke(final int operationID, final EList<?> arguments) throws InvocationTargetException {
		switch (operationID) {
		// Only toString is dispatched here; getPrefix and getContent are features, not operations.
		case 2: // toString
			return toString();
		}
		return super.eInvoke(operationID, arguments);
	}

} //ResolvableLiteralImpl
