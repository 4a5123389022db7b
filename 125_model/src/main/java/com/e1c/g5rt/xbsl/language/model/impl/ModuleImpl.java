package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.utils.common.collections.G5Lists;
import com.e1c.g5rt.xbsl.api.ModuleName;
import com.e1c.g5rt.xbsl.language.model.BslEnum;
import com.e1c.g5rt.xbsl.language.model.BslObject;
import com.e1c.g5rt.xbsl.language.model.BslType;
import com.e1c.g5rt.xbsl.language.model.ISyntaxError;
import com.e1c.g5rt.xbsl.language.model.Method;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;
import com.e1c.g5rt.xbsl.language.model.ModuleConst;
import com.e1c.g5rt.xbsl.language.model.NamespaceName;
import com.e1c.g5rt.xbsl.language.model.PreprocessorDirective;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.List;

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
 * An implementation of the model object '
 * <em><b>Module</b></em>'.
 * <!-- begin-user-doc --> <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 *
 * <ul>
 * <li>{@link ModuleImpl#getSyntaxErrors <em>Syntax Errors</em>}</li>
 * <li>{@link ModuleImpl#isBinded <em>Binded</em>}</li>
 * <li>{@link ModuleImpl#getName <em>Name</em>}</li>
 * <li>{@link ModuleImpl#getOwner <em>Owner</em>}</li>
 * <li>{@link ModuleImpl#getDirectives <em>Directives</em>}</li>
 * <li>{@link ModuleImpl#getImports <em>Imports</em>}</li>
 * <li>{@link ModuleImpl#getEnums <em>Enums</em>}</li>
 * <li>{@link ModuleImpl#getObjects <em>Objects</em>}</li>
 * <li>{@link ModuleImpl#getConsts <em>Consts</em>}</li>
 * <li>{@link ModuleImpl#getMethods <em>Methods</em>}</li>
 * <li>{@link ModuleImpl#getAbstractMethods <em>Abstract Methods</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ModuleImpl extends AstNodeImpl implements com.e1c.g5rt.xbsl.language.model.Module {
    /**
     * The cached value of the '{@link #getSyntaxErrors() <em>Syntax Errors</em>}' attribute list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #getSyntaxErrors()
     * @ordered
     */
    protected EList<ISyntaxError> syntaxErrors;
    /**
     * The default value of the '{@link #isBinded() <em>Binded</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #isBinded()
     * @ordered
     */
    protected static final boolean BINDED_EDEFAULT = false;
    /**
     * The cached value of the '{@link #isBinded() <em>Binded</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #isBinded()
     * @ordered
     */
    protected boolean binded = BINDED_EDEFAULT;
    /**
     * The default value of the '{@link #getName() <em>Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #getName()
     * @ordered
     */
    protected static final ModuleName NAME_EDEFAULT = null;
    /**
     * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #getName()
     * @ordered
     */
    protected ModuleName name = NAME_EDEFAULT;
    /**
     * The default value of the '{@link #getOwner() <em>Owner</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #getOwner()
     * @ordered
     */
    protected static final IG5Type OWNER_EDEFAULT = null;
    /**
     * The cached value of the '{@link #getOwner() <em>Owner</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #getOwner()
     * @ordered
     */
    protected IG5Type owner = OWNER_EDEFAULT;
    /**
     * The cached value of the '{@link #getDirectives() <em>Directives</em>}' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #getDirectives()
     * @ordered
     */
    protected EList<PreprocessorDirective> directives;
    /**
     * The cached value of the '{@link #getImports() <em>Imports</em>}' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #getImports()
     * @ordered
     */
    protected EList<NamespaceName> imports;
    /**
     * The cached value of the '{@link #getEnums() <em>Enums</em>}' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #getEnums()
     * @ordered
     */
    protected EList<BslEnum> enums;
    /**
     * The cached value of the '{@link #getObjects() <em>Objects</em>}' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #getObjects()
     * @ordered
     */
    protected EList<BslObject> objects;
    /**
     * The cached value of the '{@link #getConsts() <em>Consts</em>}' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #getConsts()
     * @ordered
     */
    protected EList<ModuleConst> consts;
    /**
     * The cached value of the '{@link #getMethods() <em>Methods</em>}' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #getMethods()
     * @ordered
     */
    protected EList<Method> methods;
    /**
     * The cached value of the '{@link #getAbstractMethods() <em>Abstract Methods</em>}' containment reference list.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     *
     * @see #getAbstractMethods()
     * @ordered
     */
    protected EList<Method> abstractMethods;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    protected ModuleImpl() {
        super();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return ModelPackage.Literals.MODULE;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public EList<ISyntaxError> getSyntaxErrors() {
        if (syntaxErrors == null)
            syntaxErrors = new EDataTypeEList<>(ISyntaxError.class, this, 0);
        return syntaxErrors;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public boolean isBinded() {
        return binded;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public void setBinded(boolean newBinded) {
        boolean oldBinded = binded;
        binded = newBinded;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(
                    this, Notification.SET, 1, oldBinded, binded
            ));
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public ModuleName getName() {
        return name;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public void setName(ModuleName newName) {
        ModuleName oldName = name;
        name = newName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(
                    this, Notification.SET, 2, oldName, name
            ));
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public IG5Type getOwner() {
        return owner;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public void setOwner(IG5Type newOwner) {
        IG5Type oldOwner = owner;
        owner = newOwner;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(
                    this, Notification.SET, 3, oldOwner, owner
            ));
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public EList<PreprocessorDirective> getDirectives() {
        if (directives == null) {
            directives = new EObjectContainmentEList<>(PreprocessorDirective.class, this, 4);
        }
        return directives;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public EList<NamespaceName> getImports() {
        if (imports == null) {
            imports = new EObjectContainmentEList<>(NamespaceName.class, this, 5);
        }
        return imports;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public EList<BslEnum> getEnums() {
        if (enums == null) {
            enums = new EObjectContainmentEList<>(BslEnum.class, this, 6);
        }
        return enums;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public EList<BslObject> getObjects() {
        if (objects == null) {
            objects = new EObjectContainmentEList<>(BslObject.class, this, 7);
        }
        return objects;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public EList<ModuleConst> getConsts() {
        if (consts == null) {
            consts = new EObjectContainmentEList<>(ModuleConst.class, this, 8);
        }
        return consts;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public EList<Method> getMethods() {
        if (methods == null) {
            methods = new EObjectContainmentEList<>(Method.class, this, 9);
        }
        return methods;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public EList<Method> getAbstractMethods() {
        if (abstractMethods == null) {
            abstractMethods = new EObjectContainmentEList<>(Method.class, this, 10);
        }
        return abstractMethods;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated NOT
     */
    @Override
    public List<BslType> getTypes() {
        List<BslObject> objects = this.getObjects();
        List<BslEnum> enums = this.getEnums();
        return G5Lists.concat(objects, enums);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case 4:
                return ((InternalEList<?>) getDirectives()).basicRemove(otherEnd, msgs);
            case 5:
                return ((InternalEList<?>) getImports()).basicRemove(otherEnd, msgs);
            case 6:
                return ((InternalEList<?>) getEnums()).basicRemove(otherEnd, msgs);
            case 7:
                return ((InternalEList<?>) getObjects()).basicRemove(otherEnd, msgs);
            case 8:
                return ((InternalEList<?>) getConsts()).basicRemove(otherEnd, msgs);
            case 9:
                return ((InternalEList<?>) getMethods()).basicRemove(otherEnd, msgs);
            case 10:
                return ((InternalEList<?>) getAbstractMethods()).basicRemove(otherEnd, msgs);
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
            case 0:
                return getSyntaxErrors();
            case 1:
                return isBinded();
            case 2:
                return getName();
            case 3:
                return getOwner();
            case 4:
                return getDirectives();
            case 5:
                return getImports();
            case 6:
                return getEnums();
            case 7:
                return getObjects();
            case 8:
                return getConsts();
            case 9:
                return getMethods();
            case 10:
                return getAbstractMethods();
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
            case 0:
                getSyntaxErrors().clear();
                getSyntaxErrors().addAll((Collection<? extends ISyntaxError>) newValue);
                return;
            case 1:
                setBinded((Boolean) newValue);
                return;
            case 2:
                setName((ModuleName) newValue);
                return;
            case 3:
                setOwner((IG5Type) newValue);
                return;
            case 4:
                getDirectives().clear();
                getDirectives().addAll((Collection<? extends PreprocessorDirective>) newValue);
                return;
            case 5:
                getImports().clear();
                getImports().addAll((Collection<? extends NamespaceName>) newValue);
                return;
            case 6:
                getEnums().clear();
                getEnums().addAll((Collection<? extends BslEnum>) newValue);
                return;
            case 7:
                getObjects().clear();
                getObjects().addAll((Collection<? extends BslObject>) newValue);
                return;
            case 8:
                getConsts().clear();
                getConsts().addAll((Collection<? extends ModuleConst>) newValue);
                return;
            case 9:
                getMethods().clear();
                getMethods().addAll((Collection<? extends Method>) newValue);
                return;
            case 10:
                getAbstractMethods().clear();
                getAbstractMethods().addAll((Collection<? extends Method>) newValue);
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
            case 0:
                getSyntaxErrors().clear();
                return;
            case 1:
                setBinded(BINDED_EDEFAULT);
                return;
            case 2:
                setName(NAME_EDEFAULT);
                return;
            case 3:
                setOwner(OWNER_EDEFAULT);
                return;
            case 4:
                getDirectives().clear();
                return;
            case 5:
                getImports().clear();
                return;
            case 6:
                getEnums().clear();
                return;
            case 7:
                getObjects().clear();
                return;
            case 8:
                getConsts().clear();
                return;
            case 9:
                getMethods().clear();
                return;
            case 10:
                getAbstractMethods().clear();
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
            case 0:
                return syntaxErrors != null && !syntaxErrors.isEmpty();
            case 1:
                return binded;
            case 2:
                return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
            case 3:
                return OWNER_EDEFAULT == null ? owner != null : !OWNER_EDEFAULT.equals(owner);
            case 4:
                return directives != null && !directives.isEmpty();
            case 5:
                return imports != null && !imports.isEmpty();
            case 6:
                return enums != null && !enums.isEmpty();
            case 7:
                return objects != null && !objects.isEmpty();
            case 8:
                return consts != null && !consts.isEmpty();
            case 9:
                return methods != null && !methods.isEmpty();
            case 10:
                return abstractMethods != null && !abstractMethods.isEmpty();
        }
        return super.eIsSet(featureID);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public Object eInvoke(int operationID, EList<?> arguments) throws InvocationTargetException {
        switch (operationID) {
            case 0:
                return getTypes();
        }
        return super.eInvoke(operationID, arguments);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
    @Override
    public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuilder result = new StringBuilder(super.toString());
        result.append(" (syntaxErrors: ");
        result.append(syntaxErrors);
        result.append(", binded: ");
        result.append(binded);
        result.append(", name: ");
        result.append(name);
        result.append(", owner: ");
        result.append(owner);
        result.append(')');
        return result.toString();
    }

} //ModuleImpl
