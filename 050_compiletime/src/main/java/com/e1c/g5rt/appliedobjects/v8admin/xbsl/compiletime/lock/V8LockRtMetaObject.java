/*
 * Routes property reads on an administration lock value to an IV8LockBslInterface implementation.
 * Its descriptors come from V8LockCtMetaObject.INSTANCE, and getPropertyN maps the indices 0 to 4
 * in those descriptors to the five interface getters. Every lock property is marked readonly at
 * compile time, so setPropertyN handles no number at all. The object holds only impl and the
 * descriptor list, and it receives the lock being read as thisRef on each call.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.lock;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

public final class V8LockRtMetaObject extends MetaObjectBase implements IMetaMethodInvocationDemux,
        IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux
{
    private final List<ITypeRtMetaProperty> properties;

    private final IV8LockBslInterface impl;

    public V8LockRtMetaObject(
            IV8LockBslInterface impl)
    {
        // This check runs only under -ea; in normal runs any impl is accepted.
        assert MetaUtilsRt.checkBslImplName(IV8LockBslInterface.class, impl);
        this.impl = impl;
        // Built from the compile-time singleton, so the names, types and readonly marks match the
        // descriptors used when scripts are compiled.
        this.properties = createPropertiesList(V8LockCtMetaObject.INSTANCE);
    }

    public G5TypeSpec owner()
    {
        return V8LockCtMetaObject.OWNER;
    }

    @Override
    public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties()
    {
        return properties;
    }

    /**
     * Returns each getter's result unconverted. An index outside 0 to 4 falls through to the
     * exception below.
     */
    public Object getPropertyN(int number,
            Object thisRef, IBslProcess bslProcess)
    {
        switch (number) {
            case 0:
                return impl.getLockBeginTime(thisRef);
            case 1:
                return impl.getObjectId(thisRef);
            case 2:
                return impl.getSessionId(thisRef);
            case 3:
                return impl.getConnectionId(thisRef);
            case 4:
                return impl.getDescription(thisRef);
        }
        throw new IllegalStateException(Integer.toString(number));
    }

    // All lock properties are read-only
    public void setPropertyN(int number,
            Object thisRef, Object value, IBslProcess bslProcess)
    {
        // Throws for every number, including valid ones, so an attempt to assign a lock property
        // at runtime always fails here.
        throw new IllegalStateException(Integer.toString(number));
    }
}
