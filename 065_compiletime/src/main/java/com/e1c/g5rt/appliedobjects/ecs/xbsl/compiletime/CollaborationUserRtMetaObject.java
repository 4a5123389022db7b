/*
 * Runtime counterpart of CollaborationUserCtMetaObject, building its method and property lists
 * from that class's INSTANCE. It turns numbered method and property requests into calls on one
 * ICollaborationUserBslInterface, with the receiver as the first argument each time. Reads are
 * dispatched by index, and writes are refused for every property.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;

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

public final class CollaborationUserRtMetaObject extends MetaObjectBase implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{

    private final List<ITypeRtMetaMethod> methods;
    private final List<ITypeRtMetaProperty> properties;
    private final ICollaborationUserBslInterface impl;

    public CollaborationUserRtMetaObject(ICollaborationUserBslInterface impl)
    {
        // Checked only when the JVM has assertions enabled.
        assert MetaUtilsRt.checkBslImplName(ICollaborationUserBslInterface.class, impl);
        this.impl = impl;
        this.methods = createMethodsList(
            CollaborationUserCtMetaObject.INSTANCE.getPermanentMetaMethods());
        // Built from the whole compile-time object rather than just its property list, unlike the
        // methods above.
        this.properties = createPropertiesList(
            CollaborationUserCtMetaObject.INSTANCE);
    }

    public G5TypeSpec owner()
    {
        return CollaborationUserCtMetaObject.OWNER;
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods()
    {
        return methods;
    }

    public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess)
    {
        Object thisRef = receiver;
        switch (number)
        {
        case 0:
            // Number 0 is the ToString method registered with index 0 at compile time.
            return impl.toString(thisRef);
        }
        throw new IllegalStateException(Integer.toString(number));
    }

    @Override
    public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties()
    {
        return properties;
    }

    public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess)
    {
        Object thisRef = receiver;
        // Case numbers follow the compile-time property indices, for example 5 is Image and 8 is
        // Locked. Any number past 8 ends in the exception below.
        switch (number)
        {
        case 0:
            return impl.getId(thisRef);
        case 1:
            return impl.getApplicationUserId(thisRef);
        case 2:
            return impl.getName(thisRef);
        case 3:
            return impl.getFullName(thisRef);
        case 4:
            return impl.getMatchingKey(thisRef);
        case 5:
            return impl.getImage(thisRef);
        case 6:
            return impl.getEmail(thisRef);
        case 7:
            return impl.getPhone(thisRef);
        case 8:
            return impl.getLocked(thisRef);
        }
        throw new IllegalStateException(Integer.toString(number));
    }

    public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess)
    {
        // Every property is declared readonly at compile time. Any write request, whatever its
        // number, ends here with that number as the message.
        throw new IllegalStateException(Integer.toString(number));
    }

}
