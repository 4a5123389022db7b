/*
 * Runtime dispatcher for the IMAP connection type, with method, property and constructor lists
 * taken from ImapConnectionCtMetaObject.INSTANCE. Method 0 returns impl's connected result.
 * Methods 1 and 2 fetch a directory by the first argument and the default directory, mapping a
 * null result to undefined. Method 3 closes the connection with the calling process. Property 0,
 * CleanOnDirectoryClosing, can only be read. Constructor 0 builds the connection from its first
 * argument and a Boolean. Any other number throws IllegalStateException with that number as its
 * message.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.receiver;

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

public final class ImapConnectionRtMetaObject extends MetaObjectBase
    implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{
    private final List<ITypeRtMetaMethod> methods;
    private final List<ITypeRtMetaProperty> properties;
    private final List<IMetaConstructor> ctors;
    
    private final IImapConnectionBslInterface impl;

    public ImapConnectionRtMetaObject(IImapConnectionBslInterface impl)
    {
        // Evaluated only with assertions enabled, so it adds no check in a normal run.
        assert MetaUtilsRt.checkBslImplName(IImapConnectionBslInterface.class, impl);
        this.impl = impl;
        this.methods = createMethodsList(ImapConnectionCtMetaObject.INSTANCE.getPermanentMetaMethods());
        this.properties = createPropertiesList(ImapConnectionCtMetaObject.INSTANCE);
        // The runtime constructor list is derived from the compile-time descriptor, whose
        // parameter order decides what arrives in params for create.
        this.ctors = createConstructorList(ImapConnectionCtMetaObject.INSTANCE);
    }

    public G5TypeSpec owner()
    {
        return ImapConnectionCtMetaObject.OWNER;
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
            return this.impl.connected(thisRef);
        case 1:
            // MetaUtilsRt.nullToUndef is applied so that a null directory from impl is not
            // returned as a bare Java null.
            return MetaUtilsRt.nullToUndef(this.impl.getDirectory(thisRef, params[0]));
        case 2:
            // The same null handling as case 1 applies, for a connection with no default
            // directory.
            return MetaUtilsRt.nullToUndef(this.impl.getDefaultDirectory(thisRef));
        case 3:
            // close is the only call here that receives bslProcess. It returns nothing, so the
            // dispatcher returns null for it.
            this.impl.close(thisRef, bslProcess);
            return null;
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
            return this.impl.getCleanOnDirectoryClosing(thisRef);
        default:
            throw new IllegalStateException(Integer.toString(number));
        }
    }

    public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess)
    {
        // No case exists, so CleanOnDirectoryClosing and any other property number are rejected on
        // write.
        throw new IllegalStateException(Integer.toString(number));
    }

    public Object create(final IG5Type type, int number, Object[] params, IBslProcess bslProcess)
    {
        switch (number)
        {
        case 0:
            // The second argument is cast to Boolean, so a value of another type fails with
            // ClassCastException. The calling process is passed to impl.constructor along with the
            // arguments.
            return this.impl.constructor(params[0], (Boolean)params[1], bslProcess);
        default:
            throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public List<? extends IMetaConstructor> getMetaConstructors()
    {
        return this.ctors;
    }
}
