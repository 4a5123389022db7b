package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.types.G5AnnotationType;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.xbsl.api.ITypeCtMetaMethod;
import com.e1c.g5rt.xbsl.language.model.Annotation;
import com.e1c.g5rt.xbsl.language.model.CompoundTypeName;
import com.e1c.g5rt.xbsl.language.model.Declaration;
import com.e1c.g5rt.xbsl.language.model.IAnnotated;
import com.e1c.g5rt.xbsl.language.model.ICommonResolvableLiteral;
import com.e1c.g5rt.xbsl.language.model.Method;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.ModuleItem;
import com.e1c.g5rt.xbsl.language.model.Parameter;
import com.e1c.g5rt.xbsl.language.model.TypeInfo;
import com.e1c.g5rt.xbsl.language.model.internal.ModelHelper;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xtext.EcoreUtil2;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Method</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link MethodImpl#getAnnotations <em>Annotations</em>}</li>
 *   <li>{@link MethodImpl#getBindedAnnotations <em>Binded Annotations</em>}</li>
 *   <li>{@link MethodImpl#getResolvableLiterals <em>Resolvable Literals</em>}</li>
 *   <li>{@link MethodImpl#getReturnTypes <em>Return Types</em>}</li>
 *   <li>{@link MethodImpl#getName <em>Name</em>}</li>
 *   <li>{@link MethodImpl#isHasStaticModifier <em>Has Static Modifier</em>}</li>
 *   <li>{@link MethodImpl#isReturnVoid <em>Return Void</em>}</li>
 *   <li>{@link MethodImpl#isHasReturnType <em>Has Return Type</em>}</li>
 *   <li>{@link MethodImpl#getParameters <em>Parameters</em>}</li>
 *   <li>{@link MethodImpl#getMethod <em>Method</em>}</li>
 *   <li>{@link MethodImpl#isParamErrors <em>Param Errors</em>}</li>
 *   <li>{@link MethodImpl#isStatic <em>Static</em>}</li>
 *   <li>{@link MethodImpl#isFullBinded <em>Full Binded</em>}</li>
 *   <li>{@link MethodImpl#isError <em>Error</em>}</li>
 *   <li>{@link MethodImpl#getTypeInfo <em>Type Info</em>}</li>
 * </ul>
 *
 * @generated
 */
public class MethodImpl extends CodeContainerImpl implements Method {
	/**
	 * The cached value of the '{@link #getAnnotations() <em>Annotations</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAnnotations()
	 * @generated
	 * @ordered
	 */
	protected EList<Annotation> annotations;

	/**
	 * The cached value of the '{@link #getBindedAnnotations() <em>Binded Annotations</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBindedAnnotations()
	 * @generated
	 * @ordered
	 */
	protected Set<G5Annotation> bindedAnnotations;

	/**
	 * The cached value of the '{@link #getResolvableLiterals() <em>Resolvable Literals</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getResolvableLiterals()
	 * @generated
	 * @ordered
	 */
	protected List<ICommonResolvableLiteral> resolvableLiterals;

	/**
	 * The cached value of the '{@link #getReturnTypes() <em>Return Types</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getReturnTypes()
	 * @generated
	 * @ordered
	 */
	protected CompoundTypeName returnTypes;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isHasStaticModifier() <em>Has Static Modifier</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isHasStaticModifier()
	 * @generated
	 * @ordered
	 */
	protected static final boolean HAS_STATIC_MODIFIER_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isHasStaticModifier() <em>Has Static Modifier</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isHasStaticModifier()
	 * @generated
	 * @ordered
	 */
	protected boolean hasStaticModifier = HAS_STATIC_MODIFIER_EDEFAULT;

	/**
	 * The default value of the '{@link #isReturnVoid() <em>Return Void</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isReturnVoid()
	 * @generated
	 * @ordered
	 */
	protected static final boolean RETURN_VOID_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isReturnVoid() <em>Return Void</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isReturnVoid()
	 * @generated
	 * @ordered
	 */
	protected boolean returnVoid = RETURN_VOID_EDEFAULT;

	/**
	 * The default value of the '{@link #isHasReturnType() <em>Has Return Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isHasReturnType()
	 * @generated
	 * @ordered
	 */
	protected static final boolean HAS_RETURN_TYPE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isHasReturnType() <em>Has Return Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isHasReturnType()
	 * @generated
	 * @ordered
	 */
	protected boolean hasReturnType = HAS_RETURN_TYPE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getParameters() <em>Parameters</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParameters()
	 * @generated
	 * @ordered
	 */
	protected EList<Parameter> parameters;

	/**
	 * The default value of the '{@link #getMethod() <em>Method</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMethod()
	 * @generated
	 * @ordered
	 */
	protected static final ITypeCtMetaMethod METHOD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMethod() <em>Method</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMethod()
	 * @generated
	 * @ordered
	 */
	protected ITypeCtMetaMethod method = METHOD_EDEFAULT;

	/**
	 * The default value of the '{@link #isParamErrors() <em>Param Errors</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isParamErrors()
	 * @generated
	 * @ordered
	 */
	protected static final boolean PARAM_ERRORS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isParamErrors() <em>Param Errors</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isParamErrors()
	 * @generated
	 * @ordered
	 */
	protected boolean paramErrors = PARAM_ERRORS_EDEFAULT;

	/**
	 * The default value of the '{@link #isStatic() <em>Static</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isStatic()
	 * @generated
	 * @ordered
	 */
	protected static final boolean STATIC_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isStatic() <em>Static</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isStatic()
	 * @generated
	 * @ordered
	 */
	protected boolean static_ = STATIC_EDEFAULT;

	/**
	 * The default value of the '{@link #isFullBinded() <em>Full Binded</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isFullBinded()
	 * @generated
	 * @ordered
	 */
	protected static final boolean FULL_BINDED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isFullBinded() <em>Full Binded</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isFullBinded()
	 * @generated
	 * @ordered
	 */
	protected boolean fullBinded = FULL_BINDED_EDEFAULT;

	/**
	 * The default value of the '{@link #isError() <em>Error</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isError()
	 * @generated
	 * @ordered
	 */
	protected static final boolean ERROR_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isError() <em>Error</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isError()
	 * @generated
	 * @ordered
	 */
	protected boolean error = ERROR_EDEFAULT;

	/**
	 * The default value of the '{@link #getTypeInfo() <em>Type Info</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTypeInfo()
	 * @generated NOT
	 * @ordered
	 */
	protected static final TypeInfo TYPE_INFO_EDEFAULT = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected MethodImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.METHOD;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public EList<Annotation> getAnnotations() {
		if (annotations == null) {
			annotations = new EObjectContainmentEList<Annotation>(Annotation.class, this, 3);
		}
		return annotations;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Set<G5Annotation> getBindedAnnotations() {
		return bindedAnnotations;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setBindedAnnotations(Set<G5Annotation> newBindedAnnotations) {
		Set<G5Annotation> oldBindedAnnotations = bindedAnnotations;
		bindedAnnotations = newBindedAnnotations;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldBindedAnnotations, bindedAnnotations));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public List<ICommonResolvableLiteral> getResolvableLiterals() {
		return resolvableLiterals;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setResolvableLiterals(List<ICommonResolvableLiteral> newResolvableLiterals) {
		List<ICommonResolvableLiteral> oldResolvableLiterals = resolvableLiterals;
		resolvableLiterals = newResolvableLiterals;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldResolvableLiterals, resolvableLiterals));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public CompoundTypeName getReturnTypes() {
		return returnTypes;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetReturnTypes(CompoundTypeName newReturnTypes, NotificationChain msgs) {
		CompoundTypeName oldReturnTypes = returnTypes;
		returnTypes = newReturnTypes;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 6, oldReturnTypes, newReturnTypes);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setReturnTypes(CompoundTypeName newReturnTypes) {
		if (newReturnTypes != returnTypes) {
			NotificationChain msgs = null;
			if (returnTypes != null)
				msgs = ((InternalEObject)returnTypes).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 6, null, msgs);
			if (newReturnTypes != null)
				msgs = ((InternalEObject)newReturnTypes).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 6, null, msgs);
			msgs = basicSetReturnTypes(newReturnTypes, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, newReturnTypes, newReturnTypes));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getName() {
		return name;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldName, name));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isHasStaticModifier() {
		return hasStaticModifier;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setHasStaticModifier(boolean newHasStaticModifier) {
		boolean oldHasStaticModifier = hasStaticModifier;
		hasStaticModifier = newHasStaticModifier;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldHasStaticModifier, hasStaticModifier));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isReturnVoid() {
		return returnVoid;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setReturnVoid(boolean newReturnVoid) {
		boolean oldReturnVoid = returnVoid;
		returnVoid = newReturnVoid;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldReturnVoid, returnVoid));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isHasReturnType() {
		return hasReturnType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setHasReturnType(boolean newHasReturnType) {
		boolean oldHasReturnType = hasReturnType;
		hasReturnType = newHasReturnType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldHasReturnType, hasReturnType));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<Parameter> getParameters() {
		if (parameters == null) {
			parameters = new EObjectContainmentEList<Parameter>(Parameter.class, this, 11);
		}
		return parameters;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ITypeCtMetaMethod getMethod() {
		return method;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setMethod(ITypeCtMetaMethod newMethod) {
		ITypeCtMetaMethod oldMethod = method;
		method = newMethod;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldMethod, method));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isParamErrors() {
		return paramErrors;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setParamErrors(boolean newParamErrors) {
		boolean oldParamErrors = paramErrors;
		paramErrors = newParamErrors;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldParamErrors, paramErrors));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isStatic() {
		return static_;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setStatic(boolean newStatic) {
		boolean oldStatic = static_;
		static_ = newStatic;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldStatic, static_));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isFullBinded() {
		return fullBinded;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setFullBinded(boolean newFullBinded) {
		boolean oldFullBinded = fullBinded;
		fullBinded = newFullBinded;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldFullBinded, fullBinded));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isError() {
		return error;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setError(boolean newError) {
		boolean oldError = error;
		error = newError;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldError, error));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public TypeInfo getTypeInfo() {
		TypeInfo typeInfo = null;
		boolean isFunction = this.isFunction();
		if (isFunction) {
			typeInfo = ModelHelper.getTypeInfo(this.getReturnTypes());
		} else {
			typeInfo = TypeInfo.T_VOID;
		}
		return typeInfo;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean isAbstract() {
		return ModelHelper.isAbstractMethod(this);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean isFunction() {
		return this.isHasReturnType() && !this.isReturnVoid();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String getDocComment() {
		return ModelHelper.findComment(this);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean hasImplementation() {
		return ModelHelper.hasImplementation(this);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean hasOverrideAnnotation() {
		return ModelHelper.hasOverrideAnnotation(this);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public G5AnnotationType.G5AnnotationTarget annotationTarget() {
		G5AnnotationType.G5AnnotationTarget target = null;
		boolean isStatic = this.isStatic();
		if (isStatic) {
			target = G5AnnotationType.G5AnnotationTarget.STATIC_METHOD;
		} else {
			target = G5AnnotationType.G5AnnotationTarget.METHOD;
		}
		return target;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public String toString() {
		String strMethod = "";

		// Прототип
		String abstractStr = "";
		if (this.isAbstract()) {
			abstractStr = "abstract ";
		}
		String implStr = "";
		if (this.hasImplementation()) {
			implStr = "@impl ";
		}
		strMethod += abstractStr + implStr;

		// Сигнатура
		strMethod += "method ";
		strMethod += this.getName();
		strMethod += "(";
		strMethod += ModelHelper.join(this.getParameters(), ", ");
		strMethod += ")";

		// Type props
		String typePropsStr = "";
		if (this.isFunction()) {
			CompoundTypeName compTypeName = this.getReturnTypes();
			typePropsStr = " :" + compTypeName;
		}

		// Type props
		strMethod += typePropsStr;

		// Детали метода
		strMethod += "\n";
		strMethod += ModelHelper.join(this.getStatements(), "\n");
		strMethod += "\n;";

		return strMethod;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public com.e1c.g5rt.xbsl.language.model.Module getModule() {
		return EcoreUtil2.getContainerOfType(this.eContainer(), com.e1c.g5rt.xbsl.language.model.Module.class);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public VisibilityScope getScope() {
		return ModelHelper.getScope(this);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
			NotificationChain msgs) {
		switch (featureID) {
			case 3:
				return ((InternalEList<?>)getAnnotations()).basicRemove(otherEnd, msgs);
			case 6:
				return basicSetReturnTypes(null, msgs);
			case 11:
				return ((InternalEList<?>)getParameters()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 3:
				return getAnnotations();
			case 4:
				return getBindedAnnotations();
			case 5:
				return getResolvableLiterals();
			case 6:
				return getReturnTypes();
			case 7:
				return getName();
			case 8:
				return isHasStaticModifier();
			case 9:
				return isReturnVoid();
			case 10:
				return isHasReturnType();
			case 11:
				return getParameters();
			case 12:
				return getMethod();
			case 13:
				return isParamErrors();
			case 14:
				return isStatic();
			case 15:
				return isFullBinded();
			case 16:
				return isError();
			case 17:
				return getTypeInfo();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 3:
				getAnnotations().clear();
				getAnnotations().addAll((Collection<? extends Annotation>)newValue);
				return;
			case 4:
				setBindedAnnotations((Set<G5Annotation>)newValue);
				return;
			case 5:
				setResolvableLiterals((List<ICommonResolvableLiteral>)newValue);
				return;
			case 6:
				setReturnTypes((CompoundTypeName)newValue);
				return;
			case 7:
				setName((String)newValue);
				return;
			case 8:
				setHasStaticModifier((Boolean)newValue);
				return;
			case 9:
				setReturnVoid((Boolean)newValue);
				return;
			case 10:
				setHasReturnType((Boolean)newValue);
				return;
			case 11:
				getParameters().clear();
				getParameters().addAll((Collection<? extends Parameter>)newValue);
				return;
			case 12:
				setMethod((ITypeCtMetaMethod)newValue);
				return;
			case 13:
				setParamErrors((Boolean)newValue);
				return;
			case 14:
				setStatic((Boolean)newValue);
				return;
			case 15:
				setFullBinded((Boolean)newValue);
				return;
			case 16:
				setError((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 3:
				getAnnotations().clear();
				return;
			case 4:
				setBindedAnnotations((Set<G5Annotation>)null);
				return;
			case 5:
				setResolvableLiterals((List<ICommonResolvableLiteral>)null);
				return;
			case 6:
				setReturnTypes((CompoundTypeName)null);
				return;
			case 7:
				setName(NAME_EDEFAULT);
				return;
			case 8:
				setHasStaticModifier(HAS_STATIC_MODIFIER_EDEFAULT);
				return;
			case 9:
				setReturnVoid(RETURN_VOID_EDEFAULT);
				return;
			case 10:
				setHasReturnType(HAS_RETURN_TYPE_EDEFAULT);
				return;
			case 11:
				getParameters().clear();
				return;
			case 12:
				setMethod(METHOD_EDEFAULT);
				return;
			case 13:
				setParamErrors(PARAM_ERRORS_EDEFAULT);
				return;
			case 14:
				setStatic(STATIC_EDEFAULT);
				return;
			case 15:
				setFullBinded(FULL_BINDED_EDEFAULT);
				return;
			case 16:
				setError(ERROR_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 3:
				return annotations != null && !annotations.isEmpty();
			case 4:
				return bindedAnnotations != null;
			case 5:
				return resolvableLiterals != null;
			case 6:
				return returnTypes != null;
			case 7:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 8:
				return hasStaticModifier != HAS_STATIC_MODIFIER_EDEFAULT;
			case 9:
				return returnVoid != RETURN_VOID_EDEFAULT;
			case 10:
				return hasReturnType != HAS_RETURN_TYPE_EDEFAULT;
			case 11:
				return parameters != null && !parameters.isEmpty();
			case 12:
				return METHOD_EDEFAULT == null ? method != null : !METHOD_EDEFAULT.equals(method);
			case 13:
				return paramErrors != PARAM_ERRORS_EDEFAULT;
			case 14:
				return static_ != STATIC_EDEFAULT;
			case 15:
				return fullBinded != FULL_BINDED_EDEFAULT;
			case 16:
				return error != ERROR_EDEFAULT;
			case 17:
				return TYPE_INFO_EDEFAULT == null ? getTypeInfo() != null : !TYPE_INFO_EDEFAULT.equals(getTypeInfo());
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		if (baseClass == Declaration.class) {
			switch (derivedFeatureID) {
				default: return -1;
			}
		}
		if (baseClass == IAnnotated.class) {
			switch (derivedFeatureID) {
				case 3: return 0;
				case 4: return 1;
				default: return -1;
			}
		}
		if (baseClass == ModuleItem.class) {
			switch (derivedFeatureID) {
				case 5: return 2;
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		if (baseClass == Declaration.class) {
			switch (baseFeatureID) {
				default: return -1;
			}
		}
		if (baseClass == IAnnotated.class) {
			switch (baseFeatureID) {
				case 0: return 3;
				case 1: return 4;
				default: return -1;
			}
		}
		if (baseClass == ModuleItem.class) {
			switch (baseFeatureID) {
				case 2: return 5;
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public int eDerivedOperationID(int baseOperationID, Class<?> baseClass) {
		if (baseClass == Declaration.class) {
			switch (baseOperationID) {
				case 0: return 3;
				default: return -1;
			}
		}
		if (baseClass == IAnnotated.class) {
			switch (baseOperationID) {
				case 0: return 9;
				default: return -1;
			}
		}
		if (baseClass == ModuleItem.class) {
			switch (baseOperationID) {
				case 2: return 2;
				case 3: return 3;
				default: return -1;
			}
		}
		return super.eDerivedOperationID(baseOperationID, baseClass);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eInvoke(int operationID, EList<?> arguments) throws InvocationTargetException {
		switch (operationID) {
			case 2:
				return getModule();
			case 3:
				return getScope();
			case 4:
				return isAbstract();
			case 5:
				return isFunction();
			case 6:
				return getDocComment();
			case 7:
				return hasImplementation();
			case 8:
				return hasOverrideAnnotation();
			case 9:
				return annotationTarget();
			case 10:
				return toString();
		}
		return super.eInvoke(operationID, arguments);
	}

} // MethodImpl
