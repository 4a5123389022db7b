/*
 * Executes the four built-in mutable collection methods in the interpreter. The constructor
 * converts the descriptors of the shared MutableCollectionCtMetaObject.INSTANCE into runtime
 * methods. callMethodN then routes each method number to impl, with the receiver as the first
 * argument. Clear yields null, and the other methods return impl's result.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.collections.iface.IG5Iterable;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

/**
 * Обертка для вызова встроенных методов коллекции в интерпретаторе.
 */
public final class MutableCollectionRtMetaObject extends MetaObjectBase
        implements IMetaMethodInvocationDemux,
                   IMetaPropertyInvocationDemux,
                   IMetaConstructorInvocationDemux {

    private final List<ITypeRtMetaMethod> methods;
    /**
     * Implementation that receives every dispatched call.
     */
    private final IMutableCollectionBslInterface impl;

    public MutableCollectionRtMetaObject(IMutableCollectionBslInterface impl) {
        // Runs only when assertions are enabled; it checks impl's name against the interface
        // through MetaUtilsRt.
        assert MetaUtilsRt.checkBslImplName(IMutableCollectionBslInterface.class, impl);
        this.impl = impl;
        this.methods = createMethodsList(MutableCollectionCtMetaObject.INSTANCE.getPermanentMetaMethods());
    }

    @Override
    public G5TypeSpec owner() {
        return MutableCollectionCtMetaObject.OWNER;
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
        Object thisRef = receiver;
        return switch (number) {
            case 0 -> { //-- Clear()
                impl.clear(thisRef);
                yield null;
            }
            case 1 -> { //-- Remove(item: V): Boolean
                // The item is passed unconverted.
                yield impl.remove(thisRef, params[0]);
            }
            case 2 -> { //-- RemoveAll(iterable: Iterable<V> ): Boolean
                // A non-null argument that is not an IG5Iterable throws ClassCastException here; a
                // null passes the cast to impl.
                yield impl.removeAll(thisRef, (IG5Iterable<?>) (params[0]));
            }
            case 3 -> { //-- RetainAll(iterable: Iterable<V> ): Boolean
                yield impl.retainAll(thisRef, (IG5Iterable<?>) (params[0]));
            }
            // Any number other than 0 to 3 throws, with the number as the message.
            default -> throw new IllegalStateException(Integer.toString(number));
        };
    }

}
