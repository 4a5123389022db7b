package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.types.G5AnnotationType;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.xbsl.language.model.Annotation;
import com.e1c.g5rt.xbsl.language.model.Declaration;
import com.e1c.g5rt.xbsl.language.model.DeclarationKind;
import com.e1c.g5rt.xbsl.language.model.IAnnotated;
import com.e1c.g5rt.xbsl.language.model.LiteralInitializer;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.ModuleItem;
import com.e1c.g5rt.xbsl.language.model.ObjectField;
import com.e1c.g5rt.xbsl.language.model.VariableDeclaration;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Set;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>ObjectField</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link ObjectFieldImpl#getAnnotations <em>Annotations</em>}</li>
 *   <li>{@link ObjectFieldImpl#getBindedAnnotations <em>BindedAnnotations</em>}</li>
 *   <li>{@link ObjectFieldImpl#getInitializer <em>Initializer</em>}</li>
 *   <li>{@link ObjectFieldImpl#isReadonly <em>Readonly</em>}</li>
 *   <li>{@link ObjectFieldImpl#isRequired <em>Required</em>}</li>
 *   <li>{@link ObjectFieldImpl#isError <em>Error</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ObjectFieldImpl extends VariableDeclarationImpl implements ObjectField {
	/**
	 * The cached value of the '{@link #getAnnotations() <em>Annotations</em>}' list.
	 *
	 * @generated
	 * @ordered
	 */
	protected EList<Annotation> annotations;

	/**
	 * The default value of the '{@link #getBindedAnnotations() <em>BindedAnnotations</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected static final Set<G5Annotation> BINDED_ANNOTATIONS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getBindedAnnotations() <em>BindedAnnotations</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected Set<G5Annotation> bindedAnnotations = BINDED_ANNOTATIONS_EDEFAULT;

	/**
	 * The cached value of the '{@link #getInitializer() <em>Initializer</em>}' containment reference.
	 *
	 * @generated
	 * @ordered
	 */
	protected LiteralInitializer initializer;

	/**
	 * The default value of the '{@link #isReadonly() <em>Readonly</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected static final boolean READONLY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isReadonly() <em>Readonly</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected boolean readonly = READONLY_EDEFAULT;

	/**
	 * The default value of the '{@link #isRequired() <em>Required</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected static final boolean REQUIRED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isRequired() <em>Required</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected boolean required = REQUIRED_EDEFAULT;

	/**
	 * The default value of the '{@link #isError() <em>Error</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected static final boolean ERROR_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isError() <em>Error</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected boolean error = ERROR_EDEFAULT;

	/**
	 * @generated
	 */
	protected ObjectFieldImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.OBJECT_FIELD;
	}

	/**
	 * @generated
	 */
	@Override
	public EList<Annotation> getAnnotations() {
		if (annotations == null) {
			annotations = new EObjectContainmentEList<Annotation>(Annotation.class, this, 6);
		}
		return annotations;
	}

	/**
	 * @generated
	 */
	@Override
	public Set<G5Annotation> getBindedAnnotations() {
		return bindedAnnotations;
	}

	/**
	 * @generated
	 */
	@Override
	public void setBindedAnnotations(Set<G5Annotation> newBindedAnnotations) {
		Set<G5Annotation> oldBindedAnnotations = bindedAnnotations;
		bindedAnnotations = newBindedAnnotations;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldBindedAnnotations, bindedAnnotations));
		}
	}

	/**
	 * @generated
	 */
	@Override
	public LiteralInitializer getInitializer() {
		return initializer;
	}

	/**
	 * Stores the child and queues the SET notification; the caller attaches or detaches it.
	 *
	 * @generated
	 */
	public NotificationChain basicSetInitializer(LiteralInitializer newInitializer, NotificationChain msgs) {
		LiteralInitializer oldInitializer = initializer;
		initializer = newInitializer;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 8, oldInitializer, newInitializer);
			if (msgs == null) {
				msgs = notification;
			} else {
				msgs.add(notification);
			}
		}
		return msgs;
	}

	/**
	 * @generated
	 */
	@Override
	public void setInitializer(LiteralInitializer newInitializer) {
		if (newInitializer != initializer) {
			NotificationChain msgs = null;
			if (initializer != null) {
				msgs = ((InternalEObject) initializer).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 8, null, msgs);
			}
			if (newInitializer != null) {
				msgs = ((InternalEObject) newInitializer).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 8, null, msgs);
			}
			msgs = basicSetInitializer(newInitializer, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 8, newInitializer, newInitializer));
		}
	}

	/**
	 * @generated
	 */
	@Override
	public boolean isReadonly() {
		return readonly;
	}

	/**
	 * @generated
	 */
	@Override
	public void setReadonly(boolean newReadonly) {
		boolean oldReadonly = readonly;
		readonly = newReadonly;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldReadonly, readonly));
		}
	}

	/**
	 * @generated
	 */
	@Override
	public boolean isRequired() {
		return required;
	}

	/**
	 * @generated
	 */
	@Override
	public void setRequired(boolean newRequired) {
		boolean oldRequired = required;
		required = newRequired;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldRequired, required));
		}
	}

	/**
	 * @generated
	 */
	@Override
	public boolean isError() {
		return error;
	}

	/**
	 * @generated
	 */
	@Override
	public void setError(boolean newError) {
		boolean oldError = error;
		error = newError;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldError, error));
		}
	}

	/**
	 * @generated NOT
	 */
	@Override
	public G5AnnotationType.G5AnnotationTarget annotationTarget() {
		return G5AnnotationType.G5AnnotationTarget.FIELD;
	}

	/**
	 * @generated NOT
	 */
	@Override
	public DeclarationKind getKind() {
		return this.isReadonly() ? DeclarationKind.VAL : DeclarationKind.VAR;
	}

	/**
	 * @generated NOT
	 */
	@Override
	public VisibilityScope getScope() {
		EObject container = this.eContainer();
		if (container instanceof ModuleItem) {
			return ((ModuleItem) container).getScope();
		}
		return VisibilityScope.LOCAL;
	}

	/**
	 * @generated NOT
	 */
	@Override
	public String toString() {
		String init = this.getInitializer() != null ? " = " + this.getInitializer() : "";
		return this.getKind() + " " + this.getName() + ": " + this.getTypes() + init;
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 6:
				return ((InternalEList<?>) getAnnotations()).basicRemove(otherEnd, msgs);
			case 8:
				return basicSetInitializer(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 6:
				return getAnnotations();
			case 7:
				return getBindedAnnotations();
			case 8:
				return getInitializer();
			case 9:
				return isReadonly();
			case 10:
				return isRequired();
			case 11:
				return isError();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 6:
				getAnnotations().clear();
				getAnnotations().addAll((Collection<? extends Annotation>) newValue);
				return;
			case 7:
				setBindedAnnotations((Set<G5Annotation>) newValue);
				return;
			case 8:
				setInitializer((LiteralInitializer) newValue);
				return;
			case 9:
				setReadonly((Boolean) newValue);
				return;
			case 10:
				setRequired((Boolean) newValue);
				return;
			case 11:
				setError((Boolean) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 6:
				getAnnotations().clear();
				return;
			case 7:
				setBindedAnnotations(BINDED_ANNOTATIONS_EDEFAULT);
				return;
			case 8:
				setInitializer((LiteralInitializer) null);
				return;
			case 9:
				setReadonly(READONLY_EDEFAULT);
				return;
			case 10:
				setRequired(REQUIRED_EDEFAULT);
				return;
			case 11:
				setError(ERROR_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 6:
				return annotations != null && !annotations.isEmpty();
			case 7:
				return BINDED_ANNOTATIONS_EDEFAULT == null ? bindedAnnotations != null : !BINDED_ANNOTATIONS_EDEFAULT.equals(bindedAnnotations);
			case 8:
				return initializer != null;
			case 9:
				return readonly != READONLY_EDEFAULT;
			case 10:
				return required != REQUIRED_EDEFAULT;
			case 11:
				return error != ERROR_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		if (baseClass == IAnnotated.class) {
			switch (derivedFeatureID) {
				case 6:
					return 0;
				case 7:
					return 1;
				default:
					return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	/**
	 * @generated
	 */
	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		if (baseClass == IAnnotated.class) {
			switch (baseFeatureID) {
				case 0:
					return 6;
				case 1:
					return 7;
				default:
					return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	/**
	 * @generated
	 */
	@Override
	public int eDerivedOperationID(int baseOperationID, Class<?> baseClass) {
		if (baseClass == Declaration.class) {
			switch (baseOperationID) {
				case 0:
					return 8;
				default:
					return super.eDerivedOperationID(baseOperationID, baseClass);
			}
		}
		if (baseClass == VariableDeclaration.class) {
			switch (baseOperationID) {
				case 1:
					return 7;
				case 4:
					return 8;
				case 5:
					return 10;
				default:
					return super.eDerivedOperationID(baseOperationID, baseClass);
			}
		}
		if (baseClass == IAnnotated.class) {
			switch (baseOperationID) {
				case 0:
					return 9;
				default:
					return -1;
			}
		}
		return super.eDerivedOperationID(baseOperationID, baseClass);
	}

	/**
	 * @generated
	 */
	@Override
	public Object eInvoke(int operationID, EList<?> arguments) throws InvocationTargetException {
		switch (operationID) {
			case 6:
				return annotationTarget();
			case 7:
				return getKind();
			case 8:
				return getScope();
			case 9:
				return annotationTarget();
			case 10:
				return toString();
		}
		return super.eInvoke(operationID, arguments);
	}

} //ObjectFieldImpl
