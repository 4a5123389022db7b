/*
 * Carries out at run time what the compile-time key-pair description declares, forwarding each
 * numbered property read, property write and constructor call to a supplied implementation object.
 * The property and constructor lists are built in the constructor from the compile-time singleton,
 * so the numbers in the switches below must match the indices given there. Each dispatcher passes
 * the receiver through unchanged and throws IllegalStateException, with the number as its message,
 * for any number it does not handle.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;

import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

/**
 * Runtime meta object: {@link CollaborationApplicationKeysG5Type}.
 */
public final class CollaborationApplicationKeysRtMetaObject extends MetaObjectBase implements IMetaMethodInvocationDemux,
    IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {
    private final List<ITypeRtMetaProperty> properties;
    private final List<IMetaConstructor> ctors;
    private final ICollaborationApplicationKeysBslInterface impl;
    public CollaborationApplicationKeysRtMetaObject(ICollaborationApplicationKeysBslInterface impl) {
        // The assert runs only when assertions are enabled; with them off, any implementation
        // object is accepted without this name check.
        assert MetaUtilsRt.checkBslImplName(ICollaborationApplicationKeysBslInterface.class, impl);
        this.impl = impl;
        this.properties = createPropertiesList(CollaborationApplicationKeysCtMetaObject.INSTANCE);
        this.ctors = createConstructorList(CollaborationApplicationKeysCtMetaObject.INSTANCE);
    }

    @Override
    public G5TypeSpec owner() {
        return CollaborationApplicationKeysCtMetaObject.OWNER;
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
                return impl.getPublicKey(thisRef);
            case 1:
                return impl.getPrivateKey(thisRef);
            default:
                throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public void setPropertyN(int number, Object receiver, Object value, IBslProcess bslProcess) {
        Object thisRef = receiver;
        switch (number) {
            case 0:
                // The cast assumes the value matches the bytes type declared for the property; any
                // other object type fails here with ClassCastException before the implementation
                // is reached.
                impl.setPublicKey(thisRef, (ByteString) value);
                return;
            case 1:
                impl.setPrivateKey(thisRef, (ByteString) value);
                return;
            default:
                throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public Object create(IG5Type type, int number, Object params[], IBslProcess bslProcess) {
        switch (number) {
            case 0:
                // Constructor 0 takes no arguments, so params is not read; cases 1 and 2 read
                // exactly two entries, matching the two parameters declared for each.
                return impl.constructorWithGenKey();
            case 1:
                return impl.constructorByStrings((String) params[0], (String) params[1]);
            case 2:
                return impl.constructorByBytes((ByteString) params[0], (ByteString) params[1]);
            default:
                throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public List<? extends IMetaConstructor> getMetaConstructors() {
        return ctors;
    }
}
