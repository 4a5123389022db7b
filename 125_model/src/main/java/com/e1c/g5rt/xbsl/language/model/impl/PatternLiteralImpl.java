/*
 * Holds the text of a pattern literal as a single string attribute, stored in EMF feature slot 3.
 * setContent replaces the value and, when listeners are attached, reports the change as a SET
 * notification. The reflective eGet, eSet, eUnset and eIsSet methods send slot 3 to these
 * accessors and pass every other ID to LiteralImpl. Reflective operation 0 runs toString, which
 * wraps the content in single quotes.
 */
package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.PatternLiteral;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Pattern Literal</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.impl.PatternLiteralImpl#getContent <em>Content</em>}</li>
 * </ul>
 */
public class PatternLiteralImpl extends LiteralImpl implements PatternLiteral {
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

	protected PatternLiteralImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.PATTERN_LITERAL;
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
			// Feature ID 3 here must match the case labels in the reflective switches below. The
			// notification is sent even when the new value equals the old one.
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldContent, content));
		}
	}

	@Override
	public String toString() {
		//@formatter:off
		String ret = "";
		Object obj = getContent();
		ret += "'";
		// String concatenation turns null into the text "null", so unset content prints as 'null',
		// while content abc prints as 'abc'.
		ret += obj;
		ret += "'";
		return ret;
		//@formatter:on
	}

	@Override
	public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
		switch (featureID) {
		case 3: // content
			return getContent();
		}
		// IDs not handled here belong to inherited features and are resolved by LiteralImpl.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(final int featureID, final Object newValue) {
		switch (featureID) {
		case 3: // content
			setContent((String)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(final int featureID) {
		switch (featureID) {
		case 3: // content
			setContent(CONTENT_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(final int featureID) {
		switch (featureID) {
		case 3: // content
			// Because the default is null, the feature counts as set exactly when content is
			// non-null, and eUnset makes this false again.
			return CONTENT_EDEFAULT == null ? content != null : !CONTENT_EDEFAULT.equals(content);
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

} //PatternLiteralImpl
