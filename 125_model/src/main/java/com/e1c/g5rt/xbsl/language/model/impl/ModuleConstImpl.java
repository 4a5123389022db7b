package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.types.G5AnnotationType;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.xbsl.language.model.Annotation;
import com.e1c.g5rt.xbsl.language.model.Declaration;
import com.e1c.g5rt.xbsl.language.model.DeclarationKind;
import com.e1c.g5rt.xbsl.language.model.IAnnotated;
import com.e1c.g5rt.xbsl.language.model.ICommonResolvableLiteral;
import com.e1c.g5rt.xbsl.language.model.LiteralInitializer;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.ModuleConst;
import com.e1c.g5rt.xbsl.language.model.ModuleItem;
import com.e1c.g5rt.xbsl.language.model.VariableDeclaration;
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
 * Реализация модельного представления константы модуля.
 */
public class ModuleConstImpl extends VariableDeclarationImpl implements ModuleConst {

    protected EList<Annotation> annotations;

    /**
     * The cached value of the '{@link #getBindedAnnotations() <em>Binded Annotations</em>}'
     * attribute list. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getBindedAnnotations()
     * @ordered
     */
    protected Set<G5Annotation> bindedAnnotations;

    /**
     * The cached value of the '{@link #getResolvableLiterals() <em>Resolvable Literals</em>}' attribute list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #getResolvableLiterals()
     * @ordered
     */
    protected List<ICommonResolvableLiteral> resolvableLiterals;

    /**
     * The cached value of the '{@link #getInitializer() <em>Initializer</em>}' containment reference.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #getInitializer()
     * @ordered
     */
    protected LiteralInitializer initializer;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    protected ModuleConstImpl() {
        super();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return ModelPackage.Literals.MODULE_CONST;
    }

    @Override
    public EList<Annotation> getAnnotations() {
        if (this.annotations == null) {
            this.annotations = new EObjectContainmentEList<>(Annotation.class, this, 6);
        }
        return this.annotations;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public Set<G5Annotation> getBindedAnnotations() {
        return bindedAnnotations;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public void setBindedAnnotations(Set<G5Annotation> newBindedAnnotations) {
        Set<G5Annotation> oldBindedAnnotations = bindedAnnotations;
        bindedAnnotations = newBindedAnnotations;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(
                    this, Notification.SET, 7, oldBindedAnnotations,
                    bindedAnnotations
            ));
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public List<ICommonResolvableLiteral> getResolvableLiterals() {
        return resolvableLiterals;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public void setResolvableLiterals(List<ICommonResolvableLiteral> newResolvableLiterals) {
        List<ICommonResolvableLiteral> oldResolvableLiterals = resolvableLiterals;
        resolvableLiterals = newResolvableLiterals;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(
                    this, Notification.SET, 8, oldResolvableLiterals,
                    resolvableLiterals
            ));
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public LiteralInitializer getInitializer() {
        return initializer;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    public NotificationChain basicSetInitializer(LiteralInitializer newInitializer, NotificationChain msgs) {
        LiteralInitializer oldInitializer = initializer;
        initializer = newInitializer;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(
                    this, Notification.SET, 9, oldInitializer, newInitializer
            );
            if (msgs == null) msgs = notification;
            else
                msgs.add(notification);
        }
        return msgs;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public void setInitializer(LiteralInitializer newInitializer) {
        if (newInitializer != initializer) {
            NotificationChain msgs = null;
            if (initializer != null)
                msgs = ((InternalEObject) initializer).eInverseRemove(
                        this, EOPPOSITE_FEATURE_BASE - 9, null, msgs
                );
            if (newInitializer != null)
                msgs = ((InternalEObject) newInitializer).eInverseAdd(
                        this, EOPPOSITE_FEATURE_BASE - 9, null, msgs
                );
            msgs = basicSetInitializer(newInitializer, msgs);
            if (msgs != null) msgs.dispatch();
        } else if (eNotificationRequired())
            eNotify(new ENotificationImpl(
                    this, Notification.SET, 9, newInitializer, newInitializer
            ));
    }

    @Override
    public DeclarationKind getKind() {
        return DeclarationKind.VAL;
    }


    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated NOT
     */
    @Override
    public com.e1c.g5rt.xbsl.language.model.Module getModule() {
        return EcoreUtil2.getContainerOfType(this.eContainer(), com.e1c.g5rt.xbsl.language.model.Module.class);
    }


    @Override
    public G5AnnotationType.G5AnnotationTarget annotationTarget() {
        return G5AnnotationType.G5AnnotationTarget.CONST;
    }

    @Override
    public VisibilityScope getScope() {
        return ModelHelper.getScope(this);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case 6:
                return ((InternalEList<?>) getAnnotations()).basicRemove(otherEnd, msgs);
            case 9:
                return basicSetInitializer(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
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
                return getResolvableLiterals();
            case 9:
                return getInitializer();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    @SuppressWarnings("unchecked")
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
                setResolvableLiterals((List<ICommonResolvableLiteral>) newValue);
                return;
            case 9:
                setInitializer((LiteralInitializer) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 6:
                getAnnotations().clear();
                return;
            case 7:
                setBindedAnnotations((Set<G5Annotation>) null);
                return;
            case 8:
                setResolvableLiterals((List<ICommonResolvableLiteral>) null);
                return;
            case 9:
                setInitializer((LiteralInitializer) null);
                return;
        }
        super.eUnset(featureID);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 6:
                return this.annotations != null && !this.annotations.isEmpty();
            case 7:
                return bindedAnnotations != null;
            case 8:
                return resolvableLiterals != null;
            case 9:
                return initializer != null;
        }
        return super.eIsSet(featureID);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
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
        if (baseClass == ModuleItem.class) {
            switch (derivedFeatureID) {
                case 8:
                    return 2;
                default:
                    return -1;
            }
        }
        return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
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
        if (baseClass == ModuleItem.class) {
            switch (baseFeatureID) {
                case 2:
                    return 8;
                default:
                    return -1;
            }
        }
        return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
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
                    return 9;
                case 4:
                    return 8;
                case 5:
                    return 11;
                default:
                    return super.eDerivedOperationID(baseOperationID, baseClass);
            }
        }
        if (baseClass == IAnnotated.class) {
            switch (baseOperationID) {
                case 0:
                    return 10;
                default:
                    return -1;
            }
        }
        if (baseClass == ModuleItem.class) {
            switch (baseOperationID) {
                case 2:
                    return 7;
                case 3:
                    return 8;
                default:
                    return -1;
            }
        }
        return super.eDerivedOperationID(baseOperationID, baseClass);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public Object eInvoke(int operationID, EList<?> arguments) throws InvocationTargetException {
        switch (operationID) {
            case 7:
                return getModule();
            case 8:
                return getScope();
            case 9:
                return getKind();
            case 10:
                return annotationTarget();
            case 11:
                return toString();
        }
        return super.eInvoke(operationID, arguments);
    }

    @Override
    public String toString() {
        return "const " + this.getName() + ": " + this.getTypes() + " = " + this.getInitializer();
    }

} //ModuleConstImpl
