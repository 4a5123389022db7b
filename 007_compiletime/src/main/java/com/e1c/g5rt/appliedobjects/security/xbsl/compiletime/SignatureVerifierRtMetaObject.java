/*
 * Runtime counterpart of the signature verifier metaobject: it holds an implementation object and
 * turns numbered method, property and constructor calls into direct calls on it. Its member lists
 * are derived from the compile-time singleton, so the numbers dispatched here are the ones
 * assigned there. Every number without a case, and every property write, ends in an
 * IllegalStateException whose message is the number.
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

public final class SignatureVerifierRtMetaObject extends MetaObjectBase
    implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{
    private final List<ITypeRtMetaMethod> methods;

    private final List<ITypeRtMetaProperty> properties;

    private final List<IMetaConstructor> ctors;

    private final ISignatureVerifierBslInterface impl;

    public SignatureVerifierRtMetaObject(
        ISignatureVerifierBslInterface impl )
    {
        // The name check runs only when JVM assertions are enabled; with them off, the
        // implementation is accepted as given.
        assert MetaUtilsRt.checkBslImplName(ISignatureVerifierBslInterface.class, impl);
        this.impl = impl;
        // Reading SignatureVerifierCtMetaObject.INSTANCE initializes that class first, so its
        // lists exist before these are derived from them.
        this.methods = createMethodsList(SignatureVerifierCtMetaObject.INSTANCE.getPermanentMetaMethods());
        this.properties = createPropertiesList(SignatureVerifierCtMetaObject.INSTANCE);
        this.ctors = createConstructorList(SignatureVerifierCtMetaObject.INSTANCE);
    }

    public G5TypeSpec owner()
    {
        return SignatureVerifierCtMetaObject.OWNER;
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods()
    {
        return this.methods;
    }

    public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess)
    {
        final Object thisRef = receiver;
        switch (number) {
            // Number 0 is Verify, whose single Data argument is params[0]; for example, a Verify
            // call arrives as number 0 and returns impl.verify(receiver, data), while number 1,
            // GetCertificates, uses no params.
            case 0: return impl.verify(thisRef, params[0]);
            case 1: return impl.getCertificates(thisRef);
            default: throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties()
    {
        return this.properties;
    }

    public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess)
    {
        final Object thisRef = receiver;
        switch (number) {
            case 0: return impl.getCryptoProvider(thisRef);
            // A null instant from the implementation becomes the undefined value, which this
            // property's type set admits.
            case 1: return MetaUtilsRt.nullToUndef(impl.getSignatureInstant(thisRef));
            default: throw new IllegalStateException(Integer.toString(number));
        }
    }

    public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess)
    {
        // Both properties are declared read-only, so no number has a setter case and every call
        // throws.
        throw new IllegalStateException(Integer.toString(number));
    }

    public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess)
    {
        switch (number) {
            // The type argument is not used; params[0] is CryptoProvider and params[1] is
            // Signature, in the order of the constructor's declaration.
            case 0: return impl.constructorFromCertificate(params[0], params[1]);
            default: throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public List<? extends IMetaConstructor> getMetaConstructors()
    {
        return this.ctors;
    }

}
