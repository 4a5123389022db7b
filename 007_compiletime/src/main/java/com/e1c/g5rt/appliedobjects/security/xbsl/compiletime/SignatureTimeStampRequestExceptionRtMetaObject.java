/*
 * Runtime side of the timestamp-request exception metadata. It derives its property list from the
 * compile-time singleton and answers property reads by calling
 * ISignatureTimeStampRequestExceptionBslInterface, with the exception object as receiver. Numbers
 * 0 and 1 map to getSignWithoutTimeStamp and getErrorKind, and any other number throws.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

public final class SignatureTimeStampRequestExceptionRtMetaObject
        extends MetaObjectBase implements IMetaMethodInvocationDemux,
        IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{

    public SignatureTimeStampRequestExceptionRtMetaObject(
            final ISignatureTimeStampRequestExceptionBslInterface impl)
    {

        // Checked only when assertions are enabled.
        assert MetaUtilsRt.checkBslImplName(
                ISignatureTimeStampRequestExceptionBslInterface.class, impl);

        this.impl = impl;

        this.properties = createPropertiesList(
                SignatureTimeStampRequestExceptionCtMetaObject.INSTANCE);

    }

    public G5TypeSpec owner()
    {
        return SignatureTimeStampRequestExceptionCtMetaObject.OWNER;
    }

    private final List<ITypeRtMetaProperty> properties;

    @Override
    public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties()
    {
        return properties;
    }

    private final ISignatureTimeStampRequestExceptionBslInterface impl;

    /**
     * Results are returned exactly as impl gives them, with no null-to-Undefined conversion;
     * neither declared type set includes Undefined.
     */
    public Object getPropertyN(final int number, final Object receiver,
            final IBslProcess bslProcess)
    {

        Object result;

        final Object thisRef = receiver;
        switch (number)
        {

        case 0:
            result = this.impl.getSignWithoutTimeStamp(thisRef);
            break;

        case 1:
            result = this.impl.getErrorKind(thisRef);
            break;

        default:
            throw new IllegalStateException(Integer.toString(number));

        }

        return result;

    }

    /**
     * Both properties are read-only, so every write throws IllegalStateException with the property
     * number as its message, for example "0".
     */
    public void setPropertyN(final int number, final Object receiver,
            final Object value, final IBslProcess bslProcess)
    {
        throw new IllegalStateException(Integer.toString(number));
    }

}
