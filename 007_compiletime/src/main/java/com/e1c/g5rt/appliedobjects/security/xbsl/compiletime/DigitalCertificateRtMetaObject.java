/*
 * Runs the certificate operations that scripts call, by forwarding numbered calls to an
 * IDigitalCertificateBslInterface implementation. The constructor stores the implementation and
 * derives its runtime method, property and constructor lists from
 * DigitalCertificateCtMetaObject.INSTANCE, so numbering and order follow the compile-time
 * description. callMethodN, getPropertyN and create switch on those numbers, pass the receiver and
 * positional arguments through, and add the process where the implementation needs it. Any number
 * without a case throws IllegalStateException carrying that number.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.HashAlgorithmG5Enum;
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

public final class DigitalCertificateRtMetaObject
    extends MetaObjectBase
    implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{
    private final List<ITypeRtMetaMethod> methods;
    private final List<ITypeRtMetaProperty> properties;
    private final List<IMetaConstructor> ctors;
    private final IDigitalCertificateBslInterface impl;

    public DigitalCertificateRtMetaObject(final IDigitalCertificateBslInterface impl)
    {
        // The assert runs only when the JVM has assertions enabled; otherwise no check of the
        // implementation is made here.
        assert MetaUtilsRt.checkBslImplName(IDigitalCertificateBslInterface.class, impl);
        this.impl = impl;
        // Each list is built from the compile-time singleton, so a method's position and number
        // here match what the compiler resolved.
        this.methods = this.createMethodsList(DigitalCertificateCtMetaObject.INSTANCE.getPermanentMetaMethods());
        this.properties = this.createPropertiesList(DigitalCertificateCtMetaObject.INSTANCE);
        this.ctors = this.createConstructorList(DigitalCertificateCtMetaObject.INSTANCE);
    }

    public G5TypeSpec owner()
    {
        return DigitalCertificateCtMetaObject.OWNER;
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods()
    {
        return this.methods;
    }

    /**
     * number is the value given to meth in the compile-time list, and params holds the arguments
     * in declared order. Cases 0–2 pass their optional arguments through unchanged, while case 11
     * turns an undefined provider into null via undefToNull.
     */
    public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess)
    {
        var thisRef = receiver;
        return switch (number)
        {
            case 0 -> this.impl.checkValidity(thisRef, params[0]);
            case 1 -> this.impl.checkSignature(thisRef, params[0], params[1]);
            case 2 -> this.impl.makeChain(thisRef, params[0], params[1]);
            case 3 -> this.impl.breakChain(thisRef);
            case 4 -> this.impl.toBytes(thisRef);
            // A switch expression needs a value, so methods with no return type yield null.
            case 5 -> {
                this.impl.writeToStream(thisRef, params[0]);
                yield null;
            }
            case 6 -> {
                // writeToFile, toString and constructorFromFile are the calls that also receive
                // the process.
                this.impl.writeToFile(thisRef, params[0], bslProcess);
                yield null;
            }
            case 7 -> this.impl.getIssuerAttributes(thisRef);
            case 8 -> this.impl.getSubjectAttributes(thisRef);
            case 9 -> this.impl.toString(thisRef, bslProcess);
            case 10 -> this.impl.getFingerprint(thisRef);
            // The cast throws ClassCastException if the first argument is not a
            // HashAlgorithmG5Enum.
            case 11 -> this.impl.getFingerprint(thisRef, (HashAlgorithmG5Enum)params[0], MetaUtilsRt.undefToNull(params[1]));
            default -> throw new IllegalStateException(Integer.toString(number));
        };
    }

    @Override
    public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties()
    {
        return this.properties;
    }

    public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess)
    {
        var thisRef = receiver;
        return switch (number)
        {
            // Only the version goes through MetaUtilsRt.asNum; the other getters' results are
            // returned as the implementation gives them.
            case 0 -> MetaUtilsRt.asNum(this.impl.getVersion(thisRef));
            case 1 -> this.impl.getSerialNumber(thisRef);
            case 2 -> this.impl.getIssuer(thisRef);
            case 3 -> this.impl.getSubject(thisRef);
            case 4 -> this.impl.getValidFrom(thisRef);
            case 5 -> this.impl.getValidTo(thisRef);
            case 6 -> this.impl.getPublicKey(thisRef);
            case 7 -> this.impl.getIssuerCertificate(thisRef);
            default -> throw new IllegalStateException(Integer.toString(number));
        };
    }

    // All properties are read-only
    public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess)
    {
        // Throws for every number, with the number as its message.
        throw new IllegalStateException(Integer.toString(number));
    }

    /**
     * Numbers 0 and 1 match the ctor numbers in the compile-time list: data is bytes or a stream,
     * and file is a File or a string.
     */
    public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess)
    {
        return switch (number)
        {
            case 0 -> this.impl.constructorFromData(params[0]);
            case 1 -> this.impl.constructorFromFile(params[0], bslProcess);
            default -> throw new IllegalStateException(Integer.toString(number));
        };
    }

    @Override
    public List<? extends IMetaConstructor> getMetaConstructors()
    {
        return this.ctors;
    }
}
