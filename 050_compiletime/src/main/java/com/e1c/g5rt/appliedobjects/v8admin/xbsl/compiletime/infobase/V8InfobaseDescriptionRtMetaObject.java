/*
 * Runtime dispatcher for V8InfobaseDescriptionG5Type. It takes its method and property descriptors
 * from the compile-time INSTANCE. It forwards each numbered call, property read or property write
 * to the IV8InfobaseDescriptionBslInterface implementation passed to the constructor. The numbers
 * in its switches match the ordinals declared on the compile-time side.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.infobase;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

@SuppressWarnings({"PMD.MissingSerialVersionUID", "PMD.NonSerializableClass"})
public final class V8InfobaseDescriptionRtMetaObject extends MetaObjectBase
    implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{
    public V8InfobaseDescriptionRtMetaObject(IV8InfobaseDescriptionBslInterface impl)
    {
        // The check runs only when JVM assertions are enabled; without them any implementation is
        // accepted.
        assert(MetaUtilsRt.checkBslImplName(IV8InfobaseDescriptionBslInterface.class, impl));

        this.impl = impl;
        // Built from the compile-time singleton's descriptors rather than declared again here.
        this.methods = createMethodsList(V8InfobaseDescriptionCtMetaObject.INSTANCE.getPermanentMetaMethods());
        this.properties = createPropertiesList(V8InfobaseDescriptionCtMetaObject.INSTANCE);
    }

    public G5TypeSpec owner()
    {
        return V8InfobaseDescriptionCtMetaObject.OWNER;
    }

    private final java.util.List<ITypeRtMetaMethod> methods;

    @Override
    public java.util.List<? extends ITypeRtMetaMethod> getPermanentMetaMethods()
    {
        return this.methods;
    }

    public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess)
    {
        Object thisRef = receiver;

        switch (number)
        {
            case 0:
                // Number 0 is Authenticate; params must hold two Strings in UserName, Password
                // order, otherwise the casts throw ClassCastException, and the receiver is passed
                // through unchanged.
                return this.impl.authenticate(thisRef, (String)params[0], (String)params[1]);
        }
        // Any number other than 0 reaches this line, and the message is just the number; for
        // example, 5 gives "5".
        throw new IllegalStateException(Integer.toString(number));
    }

    private final java.util.List<ITypeRtMetaProperty> properties;

    @Override
    public java.util.List<? extends ITypeRtMetaProperty> getPermanentMetaProperties()
    {
        return this.properties;
    }

    // Numbers 0, 1 and 2 read InfobaseId, Name and Description from the implementation; any other
    // number throws.
    public Object getPropertyN(final int number, final Object receiver, final IBslProcess bslProcess)
    {
        final Object thisRef = receiver;
        final Object res;

        switch (number)
        {
            case 0:
                res = this.impl.getInfobaseId(thisRef);
                break;
            case 1:
                res = this.impl.getName(thisRef);
                break;
            case 2:
                res = this.impl.getDescription(thisRef);
                break;
            default:
                throw new IllegalStateException(Integer.toString(number));
        }

        return res;
    }

    public void setPropertyN(final int number, final Object receiver, final Object value, final IBslProcess bslProcess)
    {
        switch (number)
        {
            // All three properties are read-only, so every number, valid or not, throws
            // IllegalStateException.
            default:
                throw new IllegalStateException(Integer.toString(number));
        }
    }

    private final IV8InfobaseDescriptionBslInterface impl;
}
