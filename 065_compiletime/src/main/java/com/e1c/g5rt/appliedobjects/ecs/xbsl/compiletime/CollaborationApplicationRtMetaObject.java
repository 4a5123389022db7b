/*
 * Executes at run time the operations declared for the collaboration application type, forwarding
 * ToString and the reads of Id and Name to a supplied implementation object. Its method and
 * property lists come from the compile-time singleton when it is constructed, so the switch
 * numbers follow the indices declared there. Both properties are declared read-only, and the
 * setter here rejects every number.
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

/**
 * Runtime meta object: {@link CollaborationApplicationG5Type}.
 */
public final class CollaborationApplicationRtMetaObject extends MetaObjectBase implements IMetaMethodInvocationDemux,
    IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {
    private final List<ITypeRtMetaMethod> methods;
    private final List<ITypeRtMetaProperty> properties;
    private final ICollaborationApplicationBslInterface impl;
    public CollaborationApplicationRtMetaObject(ICollaborationApplicationBslInterface impl) {
        // Checked only when assertions are enabled; the implementation is stored either way.
        assert MetaUtilsRt.checkBslImplName(ICollaborationApplicationBslInterface.class, impl);
        this.impl = impl;
        this.methods = createMethodsList(CollaborationApplicationCtMetaObject.INSTANCE.getPermanentMetaMethods());
        this.properties = createPropertiesList(CollaborationApplicationCtMetaObject.INSTANCE);
    }

    @Override
    public G5TypeSpec owner() {
        return CollaborationApplicationCtMetaObject.OWNER;
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    @Override
    public Object callMethodN(int number, Object receiver, Object params[], IBslProcess bslProcess) {
        Object thisRef = receiver;
        switch (number) {
            case 0:
                return impl.toString(thisRef);
            default:
                throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
        return properties;
    }

    @Override
    public Object getPropertyN(int number, Object receiver, IBslProcess bslProcess) {
        Object thisRef = receiver;
        // Number 0 reads Id and number 1 reads Name; any other number throws IllegalStateException
        // with the number as its message.
        switch (number) {
            case 0:
                return impl.getId(thisRef);
            case 1:
                return impl.getName(thisRef);
            default:
                throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess) {
        // No number is accepted, in line with both properties being declared read-only; the thrown
        // message is the rejected number.
        throw new IllegalStateException(Integer.toString(number));
    }
}
