/*
 * Models a query literal made of a contained list of embedded expressions (slot 3), a list of
 * literal text segments (slot 4) and a cached content string (slot 5). Both lists are created on
 * first access, so their fields stay null until a getter or a reflective call reaches them.
 * getContent returns the cached string if present; otherwise it builds the string with
 * ModelHelper.getLiteralContent, stores it through setCachedContent and returns it. toString
 * builds its text only from the literal segments. Reflective feature and operation calls are
 * routed by ID, and unknown IDs go to LiteralImpl.
 */
package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.xbsl.language.model.Expression;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.QueryLiteral;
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
import org.eclipse.emf.ecore.util.EDataTypeEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Query Literal</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.impl.QueryLiteralImpl#getExpressions <em>Expressions</em>}</li>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.impl.QueryLiteralImpl#getLiterals <em>Literals</em>}</li>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.impl.QueryLiteralImpl#getCachedContent <em>Cached Content</em>}</li>
 * </ul>
 */
public class QueryLiteralImpl extends LiteralImpl implements QueryLiteral {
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
	 * The default value of the '{@link #getCachedContent() <em>Cached Content</em>}' attribute.
	 * @see #getCachedContent()
	 */
	protected static final String CACHED_CONTENT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCachedContent() <em>Cached Content</em>}' attribute.
	 * @see #getCachedContent()
	 */
	protected String cachedContent = CACHED_CONTENT_EDEFAULT;

	protected QueryLiteralImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.QUERY_LITERAL;
	}

	@Override
	public EList<Expression> getExpressions() {
		if (expressions == null) {
			// A containment list makes this literal the container of each added expression, and
			// adding an expression detaches it from any previous container. Slot 3 must match the
			// case in eInverseRemove.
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
	public String getCachedContent() {
		return cachedContent;
	}

	@Override
	public void setCachedContent(final String newCachedContent) {
		final String oldCachedContent = cachedContent;
		cachedContent = newCachedContent;
		if (eNotificationRequired()) {
			// Slot 5 is the ID that eGet, eSet, eUnset and eIsSet use for cachedContent.
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldCachedContent, cachedContent));
		}
	}

	@Override
	public String getPrefix() {
		return "Query";
	}

	@Override
	public String getContent() {
		String _cachedContent = this.getCachedContent();
		// Any non-null value, including one set through setCachedContent or eSet, is returned
		// as-is and not recomputed.
		boolean _notEquals = (!Objects.equal(_cachedContent, null));
		if (_notEquals) {
			return this.getCachedContent();
		}
		// computed once and kept in cachedContent
		String _literalContent = ModelHelper.getLiteralContent(this);
		// Storing through the setter fires a SET notification for slot 5 the first time content is
		// computed. Nothing in this class clears the cache when the expressions or literals
		// change; setting it to null, or eUnset of slot 5, makes the next call recompute it.
		this.setCachedContent(_literalContent);
		return this.getCachedContent();
	}

	@Override
	public String toString() {
		//@formatter:off
		String ret = "Query{";
		// Null segments are skipped and expressions are ignored, so segments "SELECT ", null and "
		// FROM T" give "Query{SELECT  FROM T}".
		for (final String lit : getLiterals()) {
			if (lit != null) {
				ret += lit;
			}
		}
		ret += "}";
		return ret;
		//@formatter:on
	}

	@Override
	public NotificationChain eInverseRemove(final InternalEObject otherEnd, final int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 3: // expressions
			// basicRemove takes the expression out of the list without calling back into it; this
			// runs when a contained expression is being moved to another container.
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
		case 5: // cachedContent
			return getCachedContent();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(final int featureID, final Object newValue) {
		switch (featureID) {
		case 3: // expressions
			getExpressions().clear();
			// Reflective set replaces the whole list: the clear detaches the old expressions, then
			// the new collection is added in order.
			getExpressions().addAll((Collection<? extends Expression>)newValue);
			return;
		case 4: // literals
			getLiterals().clear();
			getLiterals().addAll((Collection<? extends String>)newValue);
			return;
		case 5: // cachedContent
			setCachedContent((String)newValue);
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
		case 5: // cachedContent
			setCachedContent(CACHED_CONTENT_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(final int featureID) {
		switch (featureID) {
		case 3: // expressions
			// A list that was never created and a list that is empty are both reported as unset.
			return expressions != null && !expressions.isEmpty();
		case 4: // literals
			return literals != null && !literals.isEmpty();
		case 5: // cachedContent
			return CACHED_CONTENT_EDEFAULT == null ? cachedContent != null : !CACHED_CONTENT_EDEFAULT.equals(cachedContent);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public Object eInvoke(final int operationID, final EList<?> arguments) throws InvocationTargetException {
		switch (operationID) {
		case 2: // getPrefix
			return getPrefix();
		case 3: // getContent
			return getContent();
		case 4: // toString
			return toString();
		}
		return super.eInvoke(operationID, arguments);
	}

} //QueryLiteralImpl
