/*
 * Runtime dispatcher for the password-based secret key generator script type. At construction it
 * derives its method, static method, property and constructor lists from
 * PasswordBasedSecretKeyGeneratorCtMetaObject.INSTANCE. It then routes numbered calls to the
 * injected implementation, with ordinals following that descriptor: 0 CreateSecretKey, 1 ToString,
 * 2 CreateSecretKeyAes; properties 0 Algorithm and 1 KeySize; constructor 0. Any other ordinal
 * raises IllegalStateException with the number as its message, and every property write is
 * rejected.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;
import com.e1c.g5rt.xbsl.mogen.utils.validators.NonNegativeValuesValidator;

import java.util.List;

public final class PasswordBasedSecretKeyGeneratorRtMetaObject extends MetaObjectBase
    implements
    IMetaMethodInvocationDemux,
    IMetaPropertyInvocationDemux,
    IMetaConstructorInvocationDemux
{

    private final List<ITypeRtMetaMethod> methods;

    private final List<ITypeRtMetaMethod> staticMethods;

    private final List<ITypeRtMetaProperty> properties;

    private final List<IMetaConstructor> ctors;

    private final IPasswordBasedSecretKeyGeneratorBslInterface impl;

    public PasswordBasedSecretKeyGeneratorRtMetaObject(IPasswordBasedSecretKeyGeneratorBslInterface impl)
    {
        // Evaluated only when assertions are enabled.
        assert MetaUtilsRt.checkBslImplName(IPasswordBasedSecretKeyGeneratorBslInterface.class, impl);
        this.impl = impl;
        methods = createMethodsList(PasswordBasedSecretKeyGeneratorCtMetaObject.INSTANCE.getPermanentMetaMethods());
        staticMethods = createMethodsList(PasswordBasedSecretKeyGeneratorCtMetaObject.INSTANCE.getStaticMetaMethods());
        properties = createPropertiesList(PasswordBasedSecretKeyGeneratorCtMetaObject.INSTANCE);
        ctors = createConstructorList(PasswordBasedSecretKeyGeneratorCtMetaObject.INSTANCE);
    }

    public G5TypeSpec owner()
    {
        return PasswordBasedSecretKeyGeneratorCtMetaObject.OWNER;
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods()
    {
        return methods;
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getStaticMetaMethods()
    {
        return staticMethods;
    }

    public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess)
    {
        switch (number)
        {
        // Ordinal 2 is the static CreateSecretKeyAes, so generateSecretKey is called without a
        // receiver; params[1] is the salt, which can be the MetaUtilsCt.UNDEF default.
        case 2:
            return impl.generateSecretKey((String)params[0], params[1]);
        default:
        {
            Object thisRef = receiver;
            switch (number)
            {
            case 0:
                // The instance form passes the receiver first. The password is cast to String, so
                // a non-string value there fails with ClassCastException before the implementation
                // is reached.
                return impl.generateSecretKey(thisRef, (String)params[0], params[1]);
            case 1:
                return impl.toString(thisRef, bslProcess);
            default:
                throw new IllegalStateException(Integer.toString(number));
            }
        }
        }
    }

    @Override
    public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties()
    {
        return properties;
    }

    public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess)
    {
        Object thisRef = receiver;
        switch (number)
        {
        case 0:
            return impl.getAlgorithm(thisRef);
        case 1:
            // Ordinal 1 is the KeySize property, read through getSize.
            return impl.getSize(thisRef);
        default:
            throw new IllegalStateException(Integer.toString(number));
        }
    }

    public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess)
    {
        // Both properties are declared read-only in the descriptor, so every ordinal ends here.
        throw new IllegalStateException(Integer.toString(number));
    }

    public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess)
    {
        switch (number)
        {
        case 0:
            // Only the key size is checked as non-negative before construction; the algorithm at
            // params[0], a string or an algorithm value, goes to the implementation unchanged.
            NonNegativeValuesValidator.INSTANCE.validate(params[1]);
            return impl.constructor(params[0], params[1]);
        default:
            throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public List<? extends IMetaConstructor> getMetaConstructors()
    {
        return ctors;
    }

}
