/*
 * Runtime dispatcher for the IMAP email object. Its method and property lists come from
 * ImapConnectionEmailCtMetaObject.INSTANCE, and each numbered request goes to impl with the
 * receiver passed through. Method 0 calls bslToString. Property 0 returns the uid converted by
 * MetaUtilsRt.asNum, and property 1 returns the flags. No property can be written, and any other
 * number throws IllegalStateException with that number as its message.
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

public final class ImapConnectionEmailRtMetaObject extends MetaObjectBase
    implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{
    private final List<ITypeRtMetaMethod> methods;
    private final List<ITypeRtMetaProperty> properties;
    
    private final IImapConnectionEmailBslInterface impl;

    public ImapConnectionEmailRtMetaObject(IImapConnectionEmailBslInterface impl)
    {
        // Checked only when assertions are enabled, so without them a wrongly named impl passes
        // silently.
        assert MetaUtilsRt.checkBslImplName(IImapConnectionEmailBslInterface.class, impl);
        this.impl = impl;
        // Both lists come from the compile-time descriptor, so the case numbers below must agree
        // with the indices it assigns.
        this.methods = createMethodsList(ImapConnectionEmailCtMetaObject.INSTANCE.getPermanentMetaMethods());
        this.properties = createPropertiesList(ImapConnectionEmailCtMetaObject.INSTANCE);
    }

    public G5TypeSpec owner()
    {
        return ImapConnectionEmailCtMetaObject.OWNER;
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
            // The argument array is ignored; only the receiver is passed to impl.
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
            // The uid is passed through MetaUtilsRt.asNum rather than returned raw, unlike the
            // flags in case 1.
            return MetaUtilsRt.asNum(this.impl.getUid(thisRef));
        case 1:
            return this.impl.getFlags(thisRef);
        default:
            throw new IllegalStateException(Integer.toString(number));
        }
    }

    public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess)
    {
        // No case exists at all, so an attempt to assign any property of this type fails with the
        // property number in the message.
        throw new IllegalStateException(Integer.toString(number));
    }
}
