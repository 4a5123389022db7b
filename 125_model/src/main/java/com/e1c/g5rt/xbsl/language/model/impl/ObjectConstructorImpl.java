package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.types.G5AnnotationType;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.xbsl.api.IParameterCollection;
import com.e1c.g5rt.xbsl.language.model.Annotation;
import com.e1c.g5rt.xbsl.language.model.Declaration;
import com.e1c.g5rt.xbsl.language.model.IAnnotated;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.ModuleItem;
import com.e1c.g5rt.xbsl.language.model.ObjectConstructor;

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
 * An implementation of the model object '<em><b>ObjectConstructor</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link ObjectConstructorImpl#getAnnotations <em>Annotations</em>}</li>
 *   <li>{@link ObjectConstructorImpl#getBindedAnnotations <em>BindedAnnotations</em>}</li>
 *   <li>{@link ObjectConstructorImpl#getCtor <em>Ctor</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ObjectConstructorImpl extends DeclarationImpl implements ObjectConstructor {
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
	 * The default value of the '{@link #getCtor() <em>Ctor</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected static final IParameterCollection CTOR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCtor() <em>Ctor</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected IParameterCollection ctor = CTOR_EDEFAULT;

	/**
	 * @generated
	 */
	protected ObjectConstructorImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.OBJECT_CONSTRUCTOR;
	}

	/**
	 * @generated
	 */
	@Override
	public EList<Annotation> getAnnotations() {
		if (annotations == null) {
			annotations = new EObjectContainmentEList<Annotation>(Annotation.class, this, 0);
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
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldBindedAnnotations, bindedAnnotations));
		}
	}

	/**
	 * @generated
	 */
	@Override
	public IParameterCollection getCtor() {
		return ctor;
	}

	/**
	 * @generated
	 */
	@Override
	public void setCtor(IParameterCollection newCtor) {
		IParameterCollection oldCtor = ctor;
		ctor = newCtor;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldCtor, ctor));
		}
	}

	/**
	 * @generated NOT
	 */
	@Override
	public G5AnnotationType.G5AnnotationTarget annotationTarget() {
		return G5AnnotationType.G5AnnotationTarget.CTOR;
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
		return "constructor(" + this.getCtor() + ")";
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				return ((InternalEList<?>) getAnnotations()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getAnnotations();
			case 1:
				return getBindedAnnotations();
			case 2:
				return getCtor();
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
			case 0:
				getAnnotations().clear();
				getAnnotations().addAll((Collection<? extends Annotation>) newValue);
				return;
			case 1:
				setBindedAnnotations((Set<G5Annotation>) newValue);
				return;
			case 2:
				setCtor((IParameterCollection) newValue);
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
			case 0:
				getAnnotations().clear();
				return;
			case 1:
				setBindedAnnotations(BINDED_ANNOTATIONS_EDEFAULT);
				return;
			case 2:
				setCtor(CTOR_EDEFAULT);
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
			case 0:
				return annotations != null && !annotations.isEmpty();
			case 1:
				return BINDED_ANNOTATIONS_EDEFAULT == null ? bindedAnnotations != null : !BINDED_ANNOTATIONS_EDEFAULT.equals(bindedAnnotations);
			case 2:
				return CTOR_EDEFAULT == null ? ctor != null : !CTOR_EDEFAULT.equals(ctor);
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
				case 0:
					return 0;
				case 1:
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
					return 0;
				case 1:
					return 1;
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
					return 2;
				default:
					return super.eDerivedOperationID(baseOperationID, baseClass);
			}
		}
		if (baseClass == IAnnotated.class) {
			switch (baseOperationID) {
				case 0:
					return 3;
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
			case 1:
				return annotationTarget();
			case 2:
				return getScope();
			case 3:
				return annotationTarget();
			case 4:
				return toString();
		}
		return super.eInvoke(operationID, arguments);
	}

} //ObjectConstructorImpl
