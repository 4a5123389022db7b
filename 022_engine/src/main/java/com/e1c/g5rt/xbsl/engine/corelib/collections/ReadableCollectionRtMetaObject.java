/*
 * Runs ReadableCollection methods at runtime by forwarding each numbered call to an
 * IReadableCollectionBslInterface implementation, with the receiver as the first argument. Method
 * descriptions are derived from ReadableCollectionCtMetaObject.INSTANCE, and the switch in
 * callMethodN follows its numbering.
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
 * Мета-объект для типа библиотечного класса ReadableCollection.
 */
public final class ReadableCollectionRtMetaObject extends MetaObjectBase
    implements IMetaMethodInvocationDemux,
               IMetaPropertyInvocationDemux,
               IMetaConstructorInvocationDemux {
    private final IReadableCollectionBslInterface impl;
    private final List<ITypeRtMetaMethod> methods;

    public ReadableCollectionRtMetaObject(final IReadableCollectionBslInterface instance) {
        // Evaluated only when assertions are enabled.
        assert MetaUtilsRt.checkBslImplName(IReadableCollectionBslInterface.class, instance);
        this.impl = instance;

        this.methods = createMethodsList(ReadableCollectionCtMetaObject.INSTANCE.getPermanentMetaMethods());
    }

    @Override
    public G5TypeSpec owner() {
        return ReadableCollectionCtMetaObject.OWNER;
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    /**
     * Numbers 0 to 3 map to size, single, contains and containsAll. Any other number throws an
     * IllegalStateException that carries the number.
     */
    public Object callMethodN(final int number, final Object receiver, final Object[] params, final IBslProcess bslProcess) {
        final Object thisRef = receiver;
        switch (number) {
            case 0 /* Размер */: {
                // Only the size result is converted with asNum; the other cases return whatever
                // impl produces.
                return MetaUtilsRt.asNum(impl.size(thisRef));
            }

            case 1 /* Единственный */: {
                return impl.single(thisRef);
            }

            case 2 /* Содержит */: {
                return impl.contains(thisRef, params[0]);
            }

            case 3 /* СодержитВсе */: {
                // The cast throws ClassCastException when the argument is not an IG5Iterable.
                return impl.containsAll(thisRef, (IG5Iterable) params[0]);
            }

        }
        throw new IllegalStateException(Integer.toString(number));
    }

}
