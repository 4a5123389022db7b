package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IGeneric;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.language.model.CompoundTypeName;
import com.e1c.g5rt.xbsl.language.model.FeatureName;
import com.e1c.g5rt.xbsl.language.model.GenParam;
import com.e1c.g5rt.xbsl.language.model.Method;
import com.e1c.g5rt.xbsl.language.model.MethodRef;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.StaticVariableAccess;
import com.e1c.g5rt.xbsl.language.model.TypeLiteral;
import com.e1c.g5rt.xbsl.language.model.internal.ModelHelper;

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
 * An implementation of the model object '<em><b>Method Ref</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.impl.MethodRefImpl#getTypeLiteral <em>Type Literal</em>}</li>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.impl.MethodRefImpl#getFirst <em>First</em>}</li>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.impl.MethodRefImpl#getSegments <em>Segments</em>}</li>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.impl.MethodRefImpl#isExplicitGenParams <em>Explicit Gen Params</em>}</li>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.impl.MethodRefImpl#isDotAfterGen <em>Dot After Gen</em>}</li>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.impl.MethodRefImpl#getGenParams <em>Gen Params</em>}</li>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.impl.MethodRefImpl#isCtor <em>Ctor</em>}</li>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.impl.MethodRefImpl#isExplicitMethodParams <em>Explicit Method Params</em>}</li>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.impl.MethodRefImpl#getMethodParams <em>Method Params</em>}</li>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.impl.MethodRefImpl#getMethGenParams <em>Meth Gen Params</em>}</li>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.impl.MethodRefImpl#isExplicitGlobalCtx <em>Explicit Global Ctx</em>}</li>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.impl.MethodRefImpl#isExplicitObjectCtx <em>Explicit Object Ctx</em>}</li>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.impl.MethodRefImpl#getType <em>Type</em>}</li>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.impl.MethodRefImpl#getMeta <em>Meta</em>}</li>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.impl.MethodRefImpl#getGenMethod <em>Gen Method</em>}</li>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.impl.MethodRefImpl#isObjectContext <em>Object Context</em>}</li>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.impl.MethodRefImpl#isSingletonAccess <em>Singleton Access</em>}</li>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.impl.MethodRefImpl#isStatic <em>Static</em>}</li>
 *   <li>{@link com.e1c.g5rt.xbsl.language.model.impl.MethodRefImpl#getLocalDeclaration <em>Local Declaration</em>}</li>
 * </ul>
 * Feature IDs of this class run from 3 (Type Literal) to 21 (Local Declaration) in the order above.
 */
public class MethodRefImpl extends ExpressionImpl implements MethodRef
{
	/**
	 * The cached value of the '{@link #getTypeLiteral() <em>Type Literal</em>}' containment reference.
	 * @see #getTypeLiteral()
	 */
	protected TypeLiteral typeLiteral;

	/**
	 * The cached value of the '{@link #getFirst() <em>First</em>}' containment reference.
	 * @see #getFirst()
	 */
	protected StaticVariableAccess first;

	/**
	 * The cached value of the '{@link #getSegments() <em>Segments</em>}' containment reference list.
	 * @see #getSegments()
	 */
	protected EList<FeatureName> segments;

	/**
	 * The default value of the '{@link #isExplicitGenParams() <em>Explicit Gen Params</em>}' attribute.
	 * @see #isExplicitGenParams()
	 */
	protected static final boolean EXPLICIT_GEN_PARAMS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isExplicitGenParams() <em>Explicit Gen Params</em>}' attribute.
	 * @see #isExplicitGenParams()
	 */
	protected boolean explicitGenParams = EXPLICIT_GEN_PARAMS_EDEFAULT;

	/**
	 * The default value of the '{@link #isDotAfterGen() <em>Dot After Gen</em>}' attribute.
	 * @see #isDotAfterGen()
	 */
	protected static final boolean DOT_AFTER_GEN_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isDotAfterGen() <em>Dot After Gen</em>}' attribute.
	 * @see #isDotAfterGen()
	 */
	protected boolean dotAfterGen = DOT_AFTER_GEN_EDEFAULT;

	/**
	 * The cached value of the '{@link #getGenParams() <em>Gen Params</em>}' containment reference list.
	 * @see #getGenParams()
	 */
	protected EList<GenParam> genParams;

	/**
	 * The default value of the '{@link #isCtor() <em>Ctor</em>}' attribute.
	 * @see #isCtor()
	 */
	protected static final boolean CTOR_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isCtor() <em>Ctor</em>}' attribute.
	 * @see #isCtor()
	 */
	protected boolean ctor = CTOR_EDEFAULT;

	/**
	 * The default value of the '{@link #isExplicitMethodParams() <em>Explicit Method Params</em>}' attribute.
	 * @see #isExplicitMethodParams()
	 */
	protected static final boolean EXPLICIT_METHOD_PARAMS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isExplicitMethodParams() <em>Explicit Method Params</em>}' attribute.
	 * @see #isExplicitMethodParams()
	 */
	protected boolean explicitMethodParams = EXPLICIT_METHOD_PARAMS_EDEFAULT;

	/**
	 * The cached value of the '{@link #getMethodParams() <em>Method Params</em>}' containment reference list.
	 * @see #getMethodParams()
	 */
	protected EList<CompoundTypeName> methodParams;

	/**
	 * The cached value of the '{@link #getMethGenParams() <em>Meth Gen Params</em>}' containment reference list.
	 * @see #getMethGenParams()
	 */
	protected EList<GenParam> methGenParams;

	/**
	 * The default value of the '{@link #isExplicitGlobalCtx() <em>Explicit Global Ctx</em>}' attribute.
	 * @see #isExplicitGlobalCtx()
	 */
	protected static final boolean EXPLICIT_GLOBAL_CTX_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isExplicitGlobalCtx() <em>Explicit Global Ctx</em>}' attribute.
	 * @see #isExplicitGlobalCtx()
	 */
	protected boolean explicitGlobalCtx = EXPLICIT_GLOBAL_CTX_EDEFAULT;

	/**
	 * The default value of the '{@link #isExplicitObjectCtx() <em>Explicit Object Ctx</em>}' attribute.
	 * @see #isExplicitObjectCtx()
	 */
	protected static final boolean EXPLICIT_OBJECT_CTX_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isExplicitObjectCtx() <em>Explicit Object Ctx</em>}' attribute.
	 * @see #isExplicitObjectCtx()
	 */
	protected boolean explicitObjectCtx = EXPLICIT_OBJECT_CTX_EDEFAULT;

	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
	protected static final IG5Type TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
	protected IG5Type type = TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getMeta() <em>Meta</em>}' attribute.
	 * @see #getMeta()
	 */
	protected static final IParameterCollection META_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMeta() <em>Meta</em>}' attribute.
	 * @see #getMeta()
	 */
	protected IParameterCollection meta = META_EDEFAULT;

	/**
	 * The default value of the '{@link #getGenMethod() <em>Gen Method</em>}' attribute.
	 * @see #getGenMethod()
	 */
	protected static final IGeneric GEN_METHOD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getGenMethod() <em>Gen Method</em>}' attribute.
	 * @see #getGenMethod()
	 */
	protected IGeneric genMethod = GEN_METHOD_EDEFAULT;

	/**
	 * The default value of the '{@link #isObjectContext() <em>Object Context</em>}' attribute.
	 * @see #isObjectContext()
	 */
	protected static final boolean OBJECT_CONTEXT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isObjectContext() <em>Object Context</em>}' attribute.
	 * @see #isObjectContext()
	 */
	protected boolean objectContext = OBJECT_CONTEXT_EDEFAULT;

	/**
	 * The default value of the '{@link #isSingletonAccess() <em>Singleton Access</em>}' attribute.
	 * @see #isSingletonAccess()
	 */
	protected static final boolean SINGLETON_ACCESS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isSingletonAccess() <em>Singleton Access</em>}' attribute.
	 * @see #isSingletonAccess()
	 */
	protected boolean singletonAccess = SINGLETON_ACCESS_EDEFAULT;

	/**
	 * The default value of the '{@link #isStatic() <em>Static</em>}' attribute.
	 * @see #isStatic()
	 */
	protected static final boolean STATIC_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isStatic() <em>Static</em>}' attribute.
	 * @see #isStatic()
	 */
	protected boolean static_ = STATIC_EDEFAULT;

	/**
	 * The cached value of the '{@link #getLocalDeclaration() <em>Local Declaration</em>}' reference.
	 * @see #getLocalDeclaration()
	 */
	protected Method localDeclaration;

	protected MethodRefImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return ModelPackage.Literals.METHOD_REF;
	}

	@Override
	public TypeLiteral getTypeLiteral()
	{
		return typeLiteral;
	}

	/**
	 * Stores the child and appends a SET notification to the chain without touching container
	 * links; callers that use it directly must keep both ends of the containment consistent
	 * themselves.
	 */
	public NotificationChain basicSetTypeLiteral(TypeLiteral newTypeLiteral, NotificationChain msgs)
	{
		TypeLiteral oldTypeLiteral = typeLiteral;
		typeLiteral = newTypeLiteral;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldTypeLiteral, newTypeLiteral);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setTypeLiteral(TypeLiteral newTypeLiteral)
	{
		// Setting a different child first detaches the old child and attaches the new one, then
		// stores it, and all resulting notifications are gathered into one chain and dispatched
		// together at the end, so listeners never see a half-updated state.
		if (newTypeLiteral != typeLiteral)
		{
			NotificationChain msgs = null;
			if (typeLiteral != null)
				msgs = ((InternalEObject)typeLiteral).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			if (newTypeLiteral != null)
				msgs = ((InternalEObject)newTypeLiteral).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			msgs = basicSetTypeLiteral(newTypeLiteral, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newTypeLiteral, newTypeLiteral));
	}

	@Override
	public StaticVariableAccess getFirst()
	{
		return first;
	}

	/**
	 * Stores the head access and queues a SET notification, leaving container links to the caller.
	 */
	public NotificationChain basicSetFirst(StaticVariableAccess newFirst, NotificationChain msgs)
	{
		StaticVariableAccess oldFirst = first;
		first = newFirst;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 4, oldFirst, newFirst);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setFirst(StaticVariableAccess newFirst)
	{
		// The same detach, attach, store and dispatch order as setTypeLiteral, keyed on feature 4.
		if (newFirst != first)
		{
			NotificationChain msgs = null;
			if (first != null)
				msgs = ((InternalEObject)first).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			if (newFirst != null)
				msgs = ((InternalEObject)newFirst).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 4, null, msgs);
			msgs = basicSetFirst(newFirst, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, newFirst, newFirst));
	}

	@Override
	public EList<FeatureName> getSegments()
	{
		// The list is created on first access so that instances with no segments hold no list;
		// this is why eIsSet must check for null as well as for emptiness.
		if (segments == null)
		{
			// A containment list: adding an element makes this object its container and removes it
			// from any other container.
			segments = new EObjectContainmentEList<FeatureName>(FeatureName.class, this, 5);
		}
		return segments;
	}

	@Override
	public boolean isExplicitGenParams()
	{
		return explicitGenParams;
	}

	@Override
	public void setExplicitGenParams(boolean newExplicitGenParams)
	{
		// Attribute setters notify even when the value does not change, unlike the containment
		// setters, which skip the inverse handshake in that case.
		boolean oldExplicitGenParams = explicitGenParams;
		explicitGenParams = newExplicitGenParams;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldExplicitGenParams, explicitGenParams));
	}

	@Override
	public boolean isDotAfterGen()
	{
		return dotAfterGen;
	}

	@Override
	public void setDotAfterGen(boolean newDotAfterGen)
	{
		boolean oldDotAfterGen = dotAfterGen;
		dotAfterGen = newDotAfterGen;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldDotAfterGen, dotAfterGen));
	}

	@Override
	public EList<GenParam> getGenParams()
	{
		if (genParams == null)
		{
			genParams = new EObjectContainmentEList<GenParam>(GenParam.class, this, 8);
		}
		return genParams;
	}

	@Override
	public boolean isCtor()
	{
		return ctor;
	}

	@Override
	public void setCtor(boolean newCtor)
	{
		boolean oldCtor = ctor;
		ctor = newCtor;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldCtor, ctor));
	}

	@Override
	public boolean isExplicitMethodParams()
	{
		return explicitMethodParams;
	}

	@Override
	public void setExplicitMethodParams(boolean newExplicitMethodParams)
	{
		boolean oldExplicitMethodParams = explicitMethodParams;
		explicitMethodParams = newExplicitMethodParams;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldExplicitMethodParams, explicitMethodParams));
	}

	@Override
	public EList<CompoundTypeName> getMethodParams()
	{
		if (methodParams == null)
		{
			methodParams = new EObjectContainmentEList<CompoundTypeName>(CompoundTypeName.class, this, 11);
		}
		return methodParams;
	}

	@Override
	public EList<GenParam> getMethGenParams()
	{
		if (methGenParams == null)
		{
			methGenParams = new EObjectContainmentEList<GenParam>(GenParam.class, this, 12);
		}
		return methGenParams;
	}

	@Override
	public boolean isExplicitGlobalCtx()
	{
		return explicitGlobalCtx;
	}

	@Override
	public void setExplicitGlobalCtx(boolean newExplicitGlobalCtx)
	{
		boolean oldExplicitGlobalCtx = explicitGlobalCtx;
		explicitGlobalCtx = newExplicitGlobalCtx;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldExplicitGlobalCtx, explicitGlobalCtx));
	}

	@Override
	public boolean isExplicitObjectCtx()
	{
		return explicitObjectCtx;
	}

	@Override
	public void setExplicitObjectCtx(boolean newExplicitObjectCtx)
	{
		boolean oldExplicitObjectCtx = explicitObjectCtx;
		explicitObjectCtx = newExplicitObjectCtx;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldExplicitObjectCtx, explicitObjectCtx));
	}

	@Override
	public IG5Type getType()
	{
		return type;
	}

	@Override
	public void setType(IG5Type newType)
	{
		IG5Type oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldType, type));
	}

	@Override
	public IParameterCollection getMeta()
	{
		return meta;
	}

	@Override
	public void setMeta(IParameterCollection newMeta)
	{
		IParameterCollection oldMeta = meta;
		meta = newMeta;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldMeta, meta));
	}

	@Override
	public IGeneric getGenMethod()
	{
		return genMethod;
	}

	@Override
	public void setGenMethod(IGeneric newGenMethod)
	{
		IGeneric oldGenMethod = genMethod;
		genMethod = newGenMethod;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldGenMethod, genMethod));
	}

	@Override
	public boolean isObjectContext()
	{
		return objectContext;
	}

	@Override
	public void setObjectContext(boolean newObjectContext)
	{
		boolean oldObjectContext = objectContext;
		objectContext = newObjectContext;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldObjectContext, objectContext));
	}

	@Override
	public boolean isSingletonAccess()
	{
		return singletonAccess;
	}

	@Override
	public void setSingletonAccess(boolean newSingletonAccess)
	{
		boolean oldSingletonAccess = singletonAccess;
		singletonAccess = newSingletonAccess;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldSingletonAccess, singletonAccess));
	}

	@Override
	public boolean isStatic()
	{
		return static_;
	}

	@Override
	public void setStatic(boolean newStatic)
	{
		boolean oldStatic = static_;
		static_ = newStatic;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 20, oldStatic, static_));
	}

	@Override
	public Method getLocalDeclaration()
	{
		// Resolving a proxy happens lazily on read and replaces the stored field, so later reads
		// return the resolved object without resolving again. If resolution fails, the proxy
		// itself stays in the field and is returned.
		if (localDeclaration != null && localDeclaration.eIsProxy())
		{
			InternalEObject oldLocalDeclaration = (InternalEObject)localDeclaration;
			localDeclaration = (Method)eResolveProxy(oldLocalDeclaration);
			// A RESOLVE notification goes out only when resolution produced a different object; a
			// proxy that could not be resolved raises no event.
			if (localDeclaration != oldLocalDeclaration)
			{
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 21, oldLocalDeclaration, localDeclaration));
			}
		}
		return localDeclaration;
	}

	/**
	 * Returns the stored value without resolving proxies, so it may be an unresolved proxy; eGet
	 * uses it when called with resolve set to false.
	 */
	public Method basicGetLocalDeclaration()
	{
		return localDeclaration;
	}

	@Override
	public void setLocalDeclaration(Method newLocalDeclaration)
	{
		Method oldLocalDeclaration = localDeclaration;
		localDeclaration = newLocalDeclaration;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 21, oldLocalDeclaration, localDeclaration));
	}

	@Override
	public boolean isContext()
	{
		// A reference counts as a bare context reference when it is not a constructor call and has
		// no segments after the head; adding one segment or setting ctor makes this false.
		return !isCtor() && getSegments().isEmpty();
	}

	@Override
	public boolean isInstanceMethodRef()
	{
		final StaticVariableAccess _first = getFirst();
		// Both a missing first access and a first access whose variable is null give false, so
		// this is true only when the head resolves to an actual variable.
		return (_first != null ? _first.getVariable() : null) != null;
	}

	@Override
	public boolean needInstance()
	{
		// An instance is needed only when no other source of the receiver applies: not static, not
		// singleton access, not a constructor, not a bare context and not headed by a variable.
		// Each added flag or head can only turn this from true to false, never the reverse.
		return !isStatic()
				&& !isSingletonAccess()
				&& !isCtor()
				&& !isContext()
				&& !isInstanceMethodRef();
	}

	@Override
	public String toString()
	{
		// The text is built by ModelHelper from this reference instead of the default EObject
		// format.
		return ModelHelper.toStringMR(this);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
	{
		// Only containment features appear here; a child leaving feature 3 or 4 clears the field,
		// and a child leaving a list is removed from it without a second round of notifications
		// back to the child.
		switch (featureID)
		{
			case 3:
				return basicSetTypeLiteral(null, msgs);
			case 4:
				return basicSetFirst(null, msgs);
			case 5:
				return ((InternalEList<?>)getSegments()).basicRemove(otherEnd, msgs);
			case 8:
				return ((InternalEList<?>)getGenParams()).basicRemove(otherEnd, msgs);
			case 11:
				return ((InternalEList<?>)getMethodParams()).basicRemove(otherEnd, msgs);
			case 12:
				return ((InternalEList<?>)getMethGenParams()).basicRemove(otherEnd, msgs);
		}
		// Feature 21 is a plain reference with no opposite, so it never arrives here and falls
		// through to the superclass.
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		// The feature IDs in every switch must match the numbers assigned in ModelPackage for
		// METHOD_REF; renumbering one place without the others sends reflective access to the
		// wrong field.
		switch (featureID)
		{
			case 3:
				return getTypeLiteral();
			case 4:
				return getFirst();
			case 5:
				return getSegments();
			case 6:
				// Boolean attributes are returned boxed for the reflective interface.
				return isExplicitGenParams();
			case 7:
				return isDotAfterGen();
			case 8:
				return getGenParams();
			case 9:
				return isCtor();
			case 10:
				return isExplicitMethodParams();
			case 11:
				return getMethodParams();
			case 12:
				return getMethGenParams();
			case 13:
				return isExplicitGlobalCtx();
			case 14:
				return isExplicitObjectCtx();
			case 15:
				return getType();
			case 16:
				return getMeta();
			case 17:
				return getGenMethod();
			case 18:
				return isObjectContext();
			case 19:
				return isSingletonAccess();
			case 20:
				return isStatic();
			case 21:
				// The resolve flag decides whether reflective reads may trigger proxy resolution;
				// only this non-containment reference honours it.
				if (resolve) return getLocalDeclaration();
				return basicGetLocalDeclaration();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case 3:
				setTypeLiteral((TypeLiteral)newValue);
				return;
			case 4:
				setFirst((StaticVariableAccess)newValue);
				return;
			// A list feature is replaced by clearing it and adding the whole new collection, so
			// elements are moved out of their previous containers and an element present in both
			// old and new values is removed and added again.
			case 5:
				getSegments().clear();
				getSegments().addAll((Collection<? extends FeatureName>)newValue);
				return;
			case 6:
				// The value is unboxed, so passing null for a boolean feature throws a
				// NullPointerException instead of restoring the default.
				setExplicitGenParams((Boolean)newValue);
				return;
			case 7:
				setDotAfterGen((Boolean)newValue);
				return;
			case 8:
				getGenParams().clear();
				getGenParams().addAll((Collection<? extends GenParam>)newValue);
				return;
			case 9:
				setCtor((Boolean)newValue);
				return;
			case 10:
				setExplicitMethodParams((Boolean)newValue);
				return;
			case 11:
				getMethodParams().clear();
				getMethodParams().addAll((Collection<? extends CompoundTypeName>)newValue);
				return;
			case 12:
				getMethGenParams().clear();
				getMethGenParams().addAll((Collection<? extends GenParam>)newValue);
				return;
			case 13:
				setExplicitGlobalCtx((Boolean)newValue);
				return;
			case 14:
				setExplicitObjectCtx((Boolean)newValue);
				return;
			case 15:
				setType((IG5Type)newValue);
				return;
			case 16:
				setMeta((IParameterCollection)newValue);
				return;
			case 17:
				setGenMethod((IGeneric)newValue);
				return;
			case 18:
				setObjectContext((Boolean)newValue);
				return;
			case 19:
				setSingletonAccess((Boolean)newValue);
				return;
			case 20:
				setStatic((Boolean)newValue);
				return;
			case 21:
				setLocalDeclaration((Method)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			case 3:
				// Unsetting a containment reference goes through the normal setter, so the removed
				// child is detached from this object.
				setTypeLiteral((TypeLiteral)null);
				return;
			case 4:
				setFirst((StaticVariableAccess)null);
				return;
			// Unsetting a list only clears it; the list object stays allocated and eIsSet reports
			// it unset because it is empty.
			case 5:
				getSegments().clear();
				return;
			case 6:
				setExplicitGenParams(EXPLICIT_GEN_PARAMS_EDEFAULT);
				return;
			case 7:
				setDotAfterGen(DOT_AFTER_GEN_EDEFAULT);
				return;
			case 8:
				getGenParams().clear();
				return;
			case 9:
				setCtor(CTOR_EDEFAULT);
				return;
			case 10:
				setExplicitMethodParams(EXPLICIT_METHOD_PARAMS_EDEFAULT);
				return;
			case 11:
				getMethodParams().clear();
				return;
			case 12:
				getMethGenParams().clear();
				return;
			case 13:
				setExplicitGlobalCtx(EXPLICIT_GLOBAL_CTX_EDEFAULT);
				return;
			case 14:
				setExplicitObjectCtx(EXPLICIT_OBJECT_CTX_EDEFAULT);
				return;
			case 15:
				setType(TYPE_EDEFAULT);
				return;
			case 16:
				setMeta(META_EDEFAULT);
				return;
			case 17:
				setGenMethod(GEN_METHOD_EDEFAULT);
				return;
			case 18:
				setObjectContext(OBJECT_CONTEXT_EDEFAULT);
				return;
			case 19:
				setSingletonAccess(SINGLETON_ACCESS_EDEFAULT);
				return;
			case 20:
				setStatic(STATIC_EDEFAULT);
				return;
			case 21:
				setLocalDeclaration((Method)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case 3:
				return typeLiteral != null;
			case 4:
				return first != null;
			case 5:
				// A list that was never created and a list that was emptied both count as unset.
				return segments != null && !segments.isEmpty();
			case 6:
				return explicitGenParams != EXPLICIT_GEN_PARAMS_EDEFAULT;
			case 7:
				return dotAfterGen != DOT_AFTER_GEN_EDEFAULT;
			case 8:
				return genParams != null && !genParams.isEmpty();
			case 9:
				return ctor != CTOR_EDEFAULT;
			case 10:
				return explicitMethodParams != EXPLICIT_METHOD_PARAMS_EDEFAULT;
			case 11:
				return methodParams != null && !methodParams.isEmpty();
			case 12:
				return methGenParams != null && !methGenParams.isEmpty();
			case 13:
				return explicitGlobalCtx != EXPLICIT_GLOBAL_CTX_EDEFAULT;
			case 14:
				return explicitObjectCtx != EXPLICIT_OBJECT_CTX_EDEFAULT;
			case 15:
				// Because these defaults are null, the check comes down to whether the field is
				// non-null.
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
			case 16:
				return META_EDEFAULT == null ? meta != null : !META_EDEFAULT.equals(meta);
			case 17:
				return GEN_METHOD_EDEFAULT == null ? genMethod != null : !GEN_METHOD_EDEFAULT.equals(genMethod);
			case 18:
				return objectContext != OBJECT_CONTEXT_EDEFAULT;
			case 19:
				return singletonAccess != SINGLETON_ACCESS_EDEFAULT;
			case 20:
				return static_ != STATIC_EDEFAULT;
			case 21:
				// Checks the stored field without resolving, so an unresolved proxy still counts
				// as set.
				return localDeclaration != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public Object eInvoke(int operationID, EList<?> arguments) throws InvocationTargetException
	{
		// operation IDs: 0 isContext, 1 isInstanceMethodRef, 2 needInstance, 3 toString
		switch (operationID)
		{
			// Operation IDs here must match the order of operations declared for METHOD_REF: 0
			// isContext, 1 isInstanceMethodRef, 2 needInstance, 3 toString.
			case 0:
				return isContext();
			case 1:
				return isInstanceMethodRef();
			case 2:
				return needInstance();
			case 3:
				return toString();
		}
		return super.eInvoke(operationID, arguments);
	}

} //MethodRefImpl
