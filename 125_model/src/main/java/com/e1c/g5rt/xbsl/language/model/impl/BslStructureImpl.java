package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.types.G5AnnotationType;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.struct.layout.IStructureLayoutEx;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;
import com.e1c.g5rt.xbsl.language.model.Annotation;
import com.e1c.g5rt.xbsl.language.model.BslObject;
import com.e1c.g5rt.xbsl.language.model.BslStructure;
import com.e1c.g5rt.xbsl.language.model.BslType;
import com.e1c.g5rt.xbsl.language.model.Declaration;
import com.e1c.g5rt.xbsl.language.model.IAnnotated;
import com.e1c.g5rt.xbsl.language.model.ICommonResolvableLiteral;
import com.e1c.g5rt.xbsl.language.model.Method;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.ModuleItem;
import com.e1c.g5rt.xbsl.language.model.ObjectConstructor;
import com.e1c.g5rt.xbsl.language.model.ObjectField;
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
 * An implementation of the model object '<em><b>BslStructure</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link BslStructureImpl#getAnnotations <em>Annotations</em>}</li>
 *   <li>{@link BslStructureImpl#getBindedAnnotations <em>BindedAnnotations</em>}</li>
 *   <li>{@link BslStructureImpl#getResolvableLiterals <em>ResolvableLiterals</em>}</li>
 *   <li>{@link BslStructureImpl#getName <em>Name</em>}</li>
 *   <li>{@link BslStructureImpl#getMethods <em>Methods</em>}</li>
 *   <li>{@link BslStructureImpl#getMetaObject <em>MetaObject</em>}</li>
 *   <li>{@link BslStructureImpl#getFields <em>Fields</em>}</li>
 *   <li>{@link BslStructureImpl#getCtors <em>Ctors</em>}</li>
 *   <li>{@link BslStructureImpl#getType <em>Type</em>}</li>
 *   <li>{@link BslStructureImpl#getLayout <em>Layout</em>}</li>
 * </ul>
 *
 * @generated
 */
public class BslStructureImpl extends DeclarationImpl implements BslStructure {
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
	 * The default value of the '{@link #getResolvableLiterals() <em>ResolvableLiterals</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected static final List<ICommonResolvableLiteral> RESOLVABLE_LITERALS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getResolvableLiterals() <em>ResolvableLiterals</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected List<ICommonResolvableLiteral> resolvableLiterals = RESOLVABLE_LITERALS_EDEFAULT;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getMethods() <em>Methods</em>}' list.
	 *
	 * @generated
	 * @ordered
	 */
	protected EList<Method> methods;

	/**
	 * The default value of the '{@link #getMetaObject() <em>MetaObject</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected static final ICompileTimeMetaObject META_OBJECT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMetaObject() <em>MetaObject</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected ICompileTimeMetaObject metaObject = META_OBJECT_EDEFAULT;

	/**
	 * The cached value of the '{@link #getFields() <em>Fields</em>}' list.
	 *
	 * @generated
	 * @ordered
	 */
	protected EList<ObjectField> fields;

	/**
	 * The cached value of the '{@link #getCtors() <em>Ctors</em>}' list.
	 *
	 * @generated
	 * @ordered
	 */
	protected EList<ObjectConstructor> ctors;

	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected static final G5SimpleType TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected G5SimpleType type = TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getLayout() <em>Layout</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected static final IStructureLayoutEx LAYOUT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLayout() <em>Layout</em>}' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	protected IStructureLayoutEx layout = LAYOUT_EDEFAULT;

	/**
	 * @generated
	 */
	protected BslStructureImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ModelPackage.Literals.BSL_STRUCTURE;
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
	public List<ICommonResolvableLiteral> getResolvableLiterals() {
		return resolvableLiterals;
	}

	/**
	 * @generated
	 */
	@Override
	public void setResolvableLiterals(List<ICommonResolvableLiteral> newResolvableLiterals) {
		List<ICommonResolvableLiteral> oldResolvableLiterals = resolvableLiterals;
		resolvableLiterals = newResolvableLiterals;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldResolvableLiterals, resolvableLiterals));
		}
	}

	/**
	 * @generated
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * @generated
	 */
	@Override
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldName, name));
		}
	}

	/**
	 * @generated
	 */
	@Override
	public EList<Method> getMethods() {
		if (methods == null) {
			methods = new EObjectContainmentEList<Method>(Method.class, this, 4);
		}
		return methods;
	}

	/**
	 * @generated
	 */
	@Override
	public ICompileTimeMetaObject getMetaObject() {
		return metaObject;
	}

	/**
	 * @generated
	 */
	@Override
	public void setMetaObject(ICompileTimeMetaObject newMetaObject) {
		ICompileTimeMetaObject oldMetaObject = metaObject;
		metaObject = newMetaObject;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldMetaObject, metaObject));
		}
	}

	/**
	 * @generated
	 */
	@Override
	public EList<ObjectField> getFields() {
		if (fields == null) {
			fields = new EObjectContainmentEList<ObjectField>(ObjectField.class, this, 6);
		}
		return fields;
	}

	/**
	 * @generated
	 */
	@Override
	public EList<ObjectConstructor> getCtors() {
		if (ctors == null) {
			ctors = new EObjectContainmentEList<ObjectConstructor>(ObjectConstructor.class, this, 7);
		}
		return ctors;
	}

	/**
	 * @generated
	 */
	@Override
	public G5SimpleType getType() {
		return type;
	}

	/**
	 * @generated
	 */
	@Override
	public void setType(G5SimpleType newType) {
		G5SimpleType oldType = type;
		type = newType;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldType, type));
		}
	}

	/**
	 * @generated
	 */
	@Override
	public IStructureLayoutEx getLayout() {
		return layout;
	}

	/**
	 * @generated
	 */
	@Override
	public void setLayout(IStructureLayoutEx newLayout) {
		IStructureLayoutEx oldLayout = layout;
		layout = newLayout;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldLayout, layout));
		}
	}

	/**
	 * @generated NOT
	 */
	@Override
	public G5AnnotationType.G5AnnotationTarget annotationTarget() {
		return G5AnnotationType.G5AnnotationTarget.TYPE;
	}

	/**
	 * @generated NOT
	 */
	@Override
	public com.e1c.g5rt.xbsl.language.model.Module getModule() {
		return EcoreUtil2.getContainerOfType(this.eContainer(), com.e1c.g5rt.xbsl.language.model.Module.class);
	}

	/**
	 * @generated NOT
	 */
	@Override
	public VisibilityScope getScope() {
		return ModelHelper.getScope(this);
	}

	/**
	 * @generated NOT
	 */
	@Override
	public String toString() {
		return "structure " + this.getName() + "\n" + ModelHelper.join(this.getFields(), "\n") + "\n;";
	}

	/**
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				return ((InternalEList<?>) getAnnotations()).basicRemove(otherEnd, msgs);
			case 4:
				return ((InternalEList<?>) getMethods()).basicRemove(otherEnd, msgs);
			case 6:
				return ((InternalEList<?>) getFields()).basicRemove(otherEnd, msgs);
			case 7:
				return ((InternalEList<?>) getCtors()).basicRemove(otherEnd, msgs);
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
				return getResolvableLiterals();
			case 3:
				return getName();
			case 4:
				return getMethods();
			case 5:
				return getMetaObject();
			case 6:
				return getFields();
			case 7:
				return getCtors();
			case 8:
				return getType();
			case 9:
				return getLayout();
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
				setResolvableLiterals((List<ICommonResolvableLiteral>) newValue);
				return;
			case 3:
				setName((String) newValue);
				return;
			case 4:
				getMethods().clear();
				getMethods().addAll((Collection<? extends Method>) newValue);
				return;
			case 5:
				setMetaObject((ICompileTimeMetaObject) newValue);
				return;
			case 6:
				getFields().clear();
				getFields().addAll((Collection<? extends ObjectField>) newValue);
				return;
			case 7:
				getCtors().clear();
				getCtors().addAll((Collection<? extends ObjectConstructor>) newValue);
				return;
			case 8:
				setType((G5SimpleType) newValue);
				return;
			case 9:
				setLayout((IStructureLayoutEx) newValue);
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
				setResolvableLiterals(RESOLVABLE_LITERALS_EDEFAULT);
				return;
			case 3:
				setName(NAME_EDEFAULT);
				return;
			case 4:
				getMethods().clear();
				return;
			case 5:
				setMetaObject(META_OBJECT_EDEFAULT);
				return;
			case 6:
				getFields().clear();
				return;
			case 7:
				getCtors().clear();
				return;
			case 8:
				setType(TYPE_EDEFAULT);
				return;
			case 9:
				setLayout(LAYOUT_EDEFAULT);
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
				return RESOLVABLE_LITERALS_EDEFAULT == null ? resolvableLiterals != null : !RESOLVABLE_LITERALS_EDEFAULT.equals(resolvableLiterals);
			case 3:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 4:
				return methods != null && !methods.isEmpty();
			case 5:
				return META_OBJECT_EDEFAULT == null ? metaObject != null : !META_OBJECT_EDEFAULT.equals(metaObject);
			case 6:
				return fields != null && !fields.isEmpty();
			case 7:
				return ctors != null && !ctors.isEmpty();
			case 8:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
			case 9:
				return LAYOUT_EDEFAULT == null ? layout != null : !LAYOUT_EDEFAULT.equals(layout);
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
		if (baseClass == ModuleItem.class) {
			switch (derivedFeatureID) {
				case 2:
					return 2;
				default:
					return -1;
			}
		}
		if (baseClass == BslType.class) {
			switch (derivedFeatureID) {
				case 3:
					return 3;
				case 4:
					return 4;
				case 5:
					return 5;
				default:
					return -1;
			}
		}
		if (baseClass == BslObject.class) {
			switch (derivedFeatureID) {
				case 6:
					return 6;
				case 7:
					return 7;
				case 8:
					return 8;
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
		if (baseClass == ModuleItem.class) {
			switch (baseFeatureID) {
				case 2:
					return 2;
				default:
					return -1;
			}
		}
		if (baseClass == BslType.class) {
			switch (baseFeatureID) {
				case 3:
					return 3;
				case 4:
					return 4;
				case 5:
					return 5;
				default:
					return -1;
			}
		}
		if (baseClass == BslObject.class) {
			switch (baseFeatureID) {
				case 6:
					return 6;
				case 7:
					return 7;
				case 8:
					return 8;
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
					return 3;
				default:
					return super.eDerivedOperationID(baseOperationID, baseClass);
			}
		}
		if (baseClass == IAnnotated.class) {
			switch (baseOperationID) {
				case 0:
					return 5;
				default:
					return -1;
			}
		}
		if (baseClass == ModuleItem.class) {
			switch (baseOperationID) {
				case 2:
					return 2;
				case 3:
					return 3;
				default:
					return -1;
			}
		}
		if (baseClass == BslType.class) {
			switch (baseOperationID) {
				case 4:
					return 4;
				case 5:
					return 5;
				default:
					return -1;
			}
		}
		if (baseClass == BslObject.class) {
			switch (baseOperationID) {
				case 6:
					return 6;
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
				return getModule();
			case 3:
				return getScope();
			case 4:
				return getType();
			case 5:
				return annotationTarget();
			case 6:
				return toString();
		}
		return super.eInvoke(operationID, arguments);
	}

} //BslStructureImpl
