/*
 * Executes at run time the operations declared for the application parameters type by forwarding
 * them to a supplied implementation: method number 0 goes to its toString, property numbers 0 and
 * 1 go to the application id and public-key getters and setters, and constructor numbers 0 and 1
 * go to the empty and two-argument factories. All three lists come from the compile-time singleton
 * when this object is constructed, which ties the switch numbers to the indices declared there. An
 * unknown number in any dispatcher raises IllegalStateException carrying that number.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;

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
import java.util.UUID;

/**
 * Runtime meta object: {@link CollaborationApplicationParametersG5Type}.
 */
public final class CollaborationApplicationParametersRtMetaObject extends MetaObjectBase implements
    IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {
    private final List<ITypeRtMetaMethod> methods;
    private final List<ITypeRtMetaProperty> properties;
    private final List<IMetaConstructor> ctors;
    private final ICollaborationApplicationParametersBslInterface impl;
    public CollaborationApplicationParametersRtMetaObject(ICollaborationApplicationParametersBslInterface impl) {
        assert MetaUtilsRt.checkBslImplName(ICollaborationApplicationParametersBslInterface.class, impl);
        this.impl = impl;
        // Methods are built from the compile-time object's method list, while properties and
        // constructors are built from the whole instance.
        this.methods = createMethodsList(CollaborationApplicationParametersCtMetaObject.INSTANCE.getPermanentMetaMethods());
        this.properties = createPropertiesList(CollaborationApplicationParametersCtMetaObject.INSTANCE);
        this.ctors = createConstructorList(CollaborationApplicationParametersCtMetaObject.INSTANCE);
    }

    @Override
    public G5TypeSpec owner() {
        return CollaborationApplicationParametersCtMetaObject.OWNER;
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
                // The receiver is handed to the implementation as is; params is not read because
                // ToString is declared without parameters.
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
        switch (number) {
            case 0:
                return impl.getApplicationId(thisRef);
            case 1:
                // Property 1 is declared with the name PublicKey but is served by
                // getApplicationPublicKey and setApplicationPublicKey.
                return impl.getApplicationPublicKey(thisRef);
            default:
                throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess) {
        Object thisRef = receiver;
        switch (number) {
            case 0:
                // The casts expect a UUID for property 0 and a String for property 1, the types
                // declared at compile time; a value of another type fails with ClassCastException.
                impl.setApplicationId(thisRef, (UUID) value);
                return;
            case 1:
                impl.setApplicationPublicKey(thisRef, (String) value);
                return;
            default:
                throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public Object create(IG5Type type, int number, Object params[], IBslProcess bslProcess) {
        switch (number) {
            case 0:
                return impl.constructorEmpty();
            case 1:
                // Example: a call with a UUID and a key string arrives as number 1 with two params
                // and becomes constructorWithParameters(uuid, key).
                return impl.constructorWithParameters((UUID) params[0], (String) params[1]);
            default:
                throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public List<? extends IMetaConstructor> getMetaConstructors() {
        return ctors;
    }
}
