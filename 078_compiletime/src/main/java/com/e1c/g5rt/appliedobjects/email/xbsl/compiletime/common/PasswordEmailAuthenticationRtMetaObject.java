/*
 * Binds the PasswordEmailAuthentication type to the object that holds its business logic at run
 * time. The constructor stores that object and builds the property and constructor lists from the
 * shared compile-time descriptor PasswordEmailAuthenticationCtMetaObject.INSTANCE. Property reads
 * and object creation arrive here as a number, and a switch maps each number onto one call on
 * impl. Property writes are not supported: setPropertyN throws for every number.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.common;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;
import com.e1c.g5rt.xbsl.mogen.utils.validators.NotEmptyStringValidator;

import java.util.List;

/**
 * Runtime-метаобъект для типа PasswordEmailAuthentication.
 */
public final class PasswordEmailAuthenticationRtMetaObject extends MetaObjectBase
        implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{

    private final List<ITypeRtMetaProperty> properties;
    private final List<IMetaConstructor> ctors;

    private final IPasswordEmailAuthenticationBslInterface impl;

    /**
     * Конструктор.
     *
     * @param implObject Экземпляр BSL класса, содержащий бизнес логику.
     */
    public PasswordEmailAuthenticationRtMetaObject(IPasswordEmailAuthenticationBslInterface implObject)
    {
        // MetaUtilsRt.checkBslImplName checks implObject against the interface. The check runs
        // only when Java assertions are enabled, so with assertions off the constructor accepts
        // the object unchecked.
        assert MetaUtilsRt.checkBslImplName(IPasswordEmailAuthenticationBslInterface.class, implObject);

        this.impl = implObject;

        // Both lists come from the compile-time singleton, so the members known at run time are
        // the ones declared there.
        this.properties = createPropertiesList(PasswordEmailAuthenticationCtMetaObject.INSTANCE);
        this.ctors = createConstructorList(PasswordEmailAuthenticationCtMetaObject.INSTANCE);
    }

    public G5TypeSpec owner()
    {
        return PasswordEmailAuthenticationCtMetaObject.OWNER;
    }

    // =================================================================================================================
    // Свойства.

    @Override
    public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties()
    {
        return properties;
    }

    /**
     * Property 0 is the user, which impl returns for the given receiver. Any other number throws
     * IllegalStateException with the number as its message; for example, number 3 gives the
     * message "3".
     */
    public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess)
    {
        Object thisRef = receiver;
        switch (number)
        {
        case 0:
            return impl.getUser(thisRef);
        default:
            throw new IllegalStateException(Integer.toString(number));
        }
    }

    /**
     * No property of this type is writable here, so any number, 0 included, ends in
     * IllegalStateException.
     */
    public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess)
    {
        throw new IllegalStateException(Integer.toString(number));
    }

    // =================================================================================================================
    // Конструкторы.

    public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess)
    {
        // Constructor 0 expects two string parameters. Both are passed to NotEmptyStringValidator
        // before the casts and before impl is called. params must hold at least two elements, or
        // the array access fails first.
        switch (number)
        {
        case 0:
            NotEmptyStringValidator.INSTANCE.validate(params[0]);
            NotEmptyStringValidator.INSTANCE.validate(params[1]);

            return impl.constructorByUserAndPass((String)params[0],
                (String)params[1]);
        default:
            throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public List<? extends IMetaConstructor> getMetaConstructors()
    {
        return ctors;
    }

    // =================================================================================================================
}
