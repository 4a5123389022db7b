/*
 * Runtime counterpart of the headers descriptor. It takes its method and property lists from
 * ImapConnectionEmailHeadersCtMetaObject.INSTANCE and turns each numbered call or property read
 * into a call on impl, passing the script-side receiver through unchanged. The numbers follow the
 * indices declared there: method 0 is ToString, and properties 0 and 1 are Uid and Flags. Writes
 * are never accepted, which matches the read-only declarations. Any number without a case throws
 * IllegalStateException with that number as its message.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.receiver;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

public final class ImapConnectionEmailHeadersRtMetaObject extends MetaObjectBase
    implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{
    private final List<ITypeRtMetaMethod> methods;
    private final List<ITypeRtMetaProperty> properties;
    
    private final IImapConnectionEmailHeadersBslInterface impl;

    public ImapConnectionEmailHeadersRtMetaObject(IImapConnectionEmailHeadersBslInterface impl)
    {
        // Runs only when assertions are enabled, so in a normal run an impl with a mismatched name
        // is not caught here.
        assert MetaUtilsRt.checkBslImplName(IImapConnectionEmailHeadersBslInterface.class, impl);
        this.impl = impl;
        // Derived from the shared compile-time descriptor, so the runtime lists follow the members
        // the compiler checked against.
        this.methods = createMethodsList(ImapConnectionEmailHeadersCtMetaObject.INSTANCE.getPermanentMetaMethods());
        this.properties = createPropertiesList(ImapConnectionEmailHeadersCtMetaObject.INSTANCE);
    }

    public G5TypeSpec owner()
    {
        return ImapConnectionEmailHeadersCtMetaObject.OWNER;
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods()
    {
        return this.methods;
    }

    public Object callMethodN(final int number, final Object receiver,
        final Object[] params, final IBslProcess bslProcess)
    {
        Object thisRef = receiver;
        switch (number)
        {
        case 0:
            // params is not read because ToString is declared with no parameters.
            return this.impl.bslToString(thisRef);
        default:
            throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties()
    {
        return this.properties;
    }

    public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess)
    {
        Object thisRef =  receiver;
        switch (number)
        {
        case 0:
            // The uid goes through MetaUtilsRt.asNum before it is returned, since Uid is declared
            // with the Number type.
            return MetaUtilsRt.asNum(this.impl.getUid(thisRef));
        case 1:
            return this.impl.getFlags(thisRef);
        default:
            throw new IllegalStateException(Integer.toString(number));
        }
    }

    public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess)
    {
        // Both properties are declared read-only, so every number, including 0 and 1, ends in this
        // exception.
        throw new IllegalStateException(Integer.toString(number));
    }
}
