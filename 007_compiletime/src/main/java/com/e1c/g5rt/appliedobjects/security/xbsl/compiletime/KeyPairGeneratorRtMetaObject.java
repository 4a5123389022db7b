/*
 * Runtime dispatcher for a key pair generator script type. It builds its method, static method,
 * property and constructor lists once from the compile-time singleton
 * KeyPairGeneratorCtMetaObject.INSTANCE. It then routes numbered calls to the injected
 * IKeyPairGeneratorBslInterface implementation. callMethodN, getPropertyN and create each switch
 * on an ordinal and pass along arguments taken from the params array. An unknown ordinal raises
 * IllegalStateException with the number as its message, and property writes are rejected for every
 * ordinal.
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
import com.e1c.g5rt.xbsl.mogen.utils.validators.NotEmptyStringValidator;

import java.util.List;

public final class KeyPairGeneratorRtMetaObject extends MetaObjectBase
    implements
    IMetaMethodInvocationDemux,
    IMetaPropertyInvocationDemux,
    IMetaConstructorInvocationDemux
{

    private final List<ITypeRtMetaMethod> methods;

    private final List<ITypeRtMetaMethod> staticMethods;

    private final List<ITypeRtMetaProperty> properties;

    private final List<IMetaConstructor> ctors;

    /**
     * Every forwarded call goes to this implementation; the meta object keeps no other
     * per-instance state.
     */
    private final IKeyPairGeneratorBslInterface impl;

    public KeyPairGeneratorRtMetaObject(IKeyPairGeneratorBslInterface impl)
    {
        // Checked only when assertions are enabled; with them off, any implementation is accepted
        // without this name check.
        assert MetaUtilsRt.checkBslImplName(IKeyPairGeneratorBslInterface.class, impl);
        this.impl = impl;
        // The lists are derived from the compile-time descriptor, so their order and ordinals come
        // from there and must stay aligned with the switch cases in this class.
        methods = createMethodsList(KeyPairGeneratorCtMetaObject.INSTANCE.getPermanentMetaMethods());
        staticMethods = createMethodsList(KeyPairGeneratorCtMetaObject.INSTANCE.getStaticMetaMethods());
        properties = createPropertiesList(KeyPairGeneratorCtMetaObject.INSTANCE);
        ctors = createConstructorList(KeyPairGeneratorCtMetaObject.INSTANCE);
    }

    public G5TypeSpec owner()
    {
        return KeyPairGeneratorCtMetaObject.OWNER;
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
        // Ordinal 2 is handled before the receiver is read and calls the no-argument
        // generateKeyPair, so the receiver is ignored; ordinals 0 and 1 pass the receiver through
        // as thisRef.
        switch (number)
        {
        case 2:
            return impl.generateKeyPair();
        default:
        {
            Object thisRef = receiver;
            switch (number)
            {
            case 0:
                return impl.generateKeyPair(thisRef);
            case 1:
                return impl.toString(thisRef, bslProcess);
            default:
                // For example, ordinal 3 falls through both switches and ends here with the
                // message "3".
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
            return impl.getCryptoProvider(thisRef);
        case 2:
            return impl.getSize(thisRef);
        default:
            throw new IllegalStateException(Integer.toString(number));
        }
    }

    public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess)
    {
        // Every ordinal is rejected, so no property of this type can be assigned through this
        // dispatcher.
        throw new IllegalStateException(Integer.toString(number));
    }

    public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess)
    {
        switch (number)
        {
        case 0:
            // Both validators run before the implementation is called, so a failed check stops
            // construction; params[0] is passed on without a check here.
            NotEmptyStringValidator.INSTANCE.validate(params[1]);
            NonNegativeValuesValidator.INSTANCE.validate(params[2]);
            return impl.constructor(params[0], params[1], params[2]);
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
