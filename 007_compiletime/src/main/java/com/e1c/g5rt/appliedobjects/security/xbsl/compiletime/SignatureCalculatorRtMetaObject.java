/*
 * Binds the signature calculator's script-visible members to an ISignatureCalculatorBslInterface
 * implementation at run time. The constructor derives the method, property and constructor lists
 * from SignatureCalculatorCtMetaObject.INSTANCE. The three demux methods route each call to the
 * matching impl method, using the member number assigned there. Undefined arguments to the
 * time-stamp methods and the SignatureInstant setter are converted to null on the way in, and null
 * results of the two nullable properties are converted back to Undefined on the way out.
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

import java.util.List;

import org.threeten.bp.Instant;

public final class SignatureCalculatorRtMetaObject extends MetaObjectBase
        implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux,
        IMetaConstructorInvocationDemux
{

    public SignatureCalculatorRtMetaObject(
            final ISignatureCalculatorBslInterface impl)
    {

        // Runs only when JVM assertions are enabled, so normal runs skip the name check.
        assert MetaUtilsRt.checkBslImplName(
                ISignatureCalculatorBslInterface.class, impl);

        this.impl = impl;

        // Both the instance and the static method lists come from the compile-time descriptors, so
        // names and numbers are defined in one place.
        this.methods = createMethodsList(
                SignatureCalculatorCtMetaObject.INSTANCE
                        .getPermanentMetaMethods());

        this.staticMethods = createMethodsList(
                SignatureCalculatorCtMetaObject.INSTANCE
                        .getStaticMetaMethods());

        this.properties = createPropertiesList(
                SignatureCalculatorCtMetaObject.INSTANCE);

        this.ctors = createConstructorList(
                SignatureCalculatorCtMetaObject.INSTANCE);

    }

    public G5TypeSpec owner()
    {
        return SignatureCalculatorCtMetaObject.OWNER;
    }

    private final List<ITypeRtMetaMethod> methods;

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods()
    {
        return methods;
    }

    private final List<ITypeRtMetaMethod> staticMethods;

    @Override
    public List<? extends ITypeRtMetaMethod> getStaticMetaMethods()
    {
        return staticMethods;
    }

    /**
     * Numbers 2 and 3 are the static methods and ignore receiver. Any other number falls into the
     * inner switch, which treats receiver as the object the method runs on. For example, number 1
     * calls impl.sign(receiver, params[0]), and number 7 throws IllegalStateException with message
     * "7".
     */
    public Object callMethodN(final int number, final Object receiver,
            final Object[] params, final IBslProcess bslProcess)
    {
        switch (number)
        {
        case 2:
            return impl.replaceCertificate(params[0], params[1]);
        case 3:
            // Address is cast with no Undefined check because its declared type set has no
            // Undefined. The proxy may be Undefined, and it is passed on as null.
            return impl.addTimeStamp(params[0], (String)params[1],
                    MetaUtilsRt.undefToNull(params[2]), bslProcess);
        default:
        {
            final Object thisRef = receiver;
            switch (number)
            {
            case 0:
                // SetTimeStampService has no result, so null goes back to the caller.
                impl.setTimeStampService(thisRef,
                        (String)MetaUtilsRt.undefToNull(params[0]),
                        MetaUtilsRt.undefToNull(params[1]),
                        bslProcess);
                return null;
            case 1:
                return impl.sign(thisRef, params[0]);
                default:
                    throw new IllegalStateException(Integer.toString(number));
            }
        }
        }
    }

    private final ISignatureCalculatorBslInterface impl;

    private final List<ITypeRtMetaProperty> properties;

    @Override
    public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties()
    {
        return properties;
    }

    /**
     * Reads properties 0 to 5 from impl, with the receiver as the object. Any number outside that
     * range throws IllegalStateException naming the number.
     */
    public Object getPropertyN(final int number, final Object receiver,
            final IBslProcess bslProcess)
    {
        Object result;
        final Object thisRef = receiver;
        switch (number)
        {
        case 0:
            result = impl.getCryptoProvider(thisRef);
            break;
        case 1:
            result = impl.getCertificate(thisRef);
            break;
        case 2:
            result = impl.getPrivateKey(thisRef);
            break;
        case 3:
            result = impl.getHashAlgorithm(thisRef);
            break;
        case 4:
            result = impl.getTimeStampServiceAddress(thisRef);
            // A null address becomes Undefined, which the declared type set allows.
            result = MetaUtilsRt.nullToUndef(result);
            break;
        case 5:
            result = impl.getSignatureInstant(thisRef);
            result = MetaUtilsRt.nullToUndef(result);
            break;
        default:
            throw new IllegalStateException(Integer.toString(number));
        }
        return result;
    }

    /**
     * As in the compile-time list, only property 5 is writable; a write to any other number
     * throws.
     */
    public void setPropertyN(final int number, final Object receiver,
            final Object value, final IBslProcess bslProcess)
    {
        final Object thisRef = receiver;
        switch (number)
        {
        case 5:
            impl.setSignatureInstant(thisRef, (Instant)
                MetaUtilsRt.undefToNull(value));
            return;
        default:
            throw new IllegalStateException(Integer.toString(number));
        }
    }

    /**
     * Constructor number 0 passes its four arguments unchanged and unconverted, unlike the methods
     * above. So params[3] may still be Undefined rather than null.
     */
    public Object create(final IG5Type type, final int number,
            final Object[] params, final IBslProcess bslProcess)
    {
        Object result;
        switch (number)
        {
        case 0:
            result = this.impl.constructor(params[0], params[1],
                    params[2], params[3]);
            break;
        default:
            throw new IllegalStateException(Integer.toString(number));
        }
        return result;
    }

    private final List<IMetaConstructor> ctors;

    @Override
    public List<? extends IMetaConstructor> getMetaConstructors()
    {
        return ctors;
    }

}
