/*
 * Forwards map method calls, index reads and writes, and constructor calls to an IMapBslInterface
 * implementation, always passing the receiver first. The method and constructor lists are derived
 * from MapCtMetaObject.INSTANCE. The case numbers in callMethodN and create follow the numbers
 * declared there, so the two files must change together.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap;
import com.e1c.g5rt.types.collections.impl.G5KeyAndValue;
import com.e1c.g5rt.types.vals.func.IG5Func;
import com.e1c.g5rt.types.vals.func.IG5Func2;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.IndexOperatorInfo;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

// Объект исполнения мета-объекта типа Соответствие
public final class MapRtMetaObject extends MetaObjectBase
        implements IMetaMethodInvocationDemux, IMetaPropertyInvocationDemux, IMetaConstructorInvocationDemux {

    private final List<ITypeRtMetaMethod> methods;
    private final List<IMetaConstructor> ctors;

    /**
     * Shared by all calls; the receiver passed with each call selects the map to act on.
     */
    private final IMapBslInterface impl;

    public MapRtMetaObject(IMapBslInterface impl) {
        assert MetaUtilsRt.checkBslImplName(IMapBslInterface.class, impl);

        this.impl = impl;
        this.methods = createMethodsList(MapCtMetaObject.INSTANCE.getPermanentMetaMethods());
        this.ctors = createConstructorList(MapCtMetaObject.INSTANCE);
    }

    @Override
    public G5TypeSpec owner() {
        return MapCtMetaObject.OWNER;
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    /**
     * Cases 0 and 1 pass the result through nullToUndef, matching their compile-time return sets,
     * which include Undefined. Case 2 has no declared result and returns null. Cases 3–6 return
     * the implementation's result unchanged. Only cases 5 and 6, which take function arguments,
     * receive bslProcess.
     */
    public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
        final Object thisRef = receiver;
        switch (number) {
            case 0:
                return MetaUtilsRt.nullToUndef(impl.insert(thisRef, params[0], params[1]));
            case 1:
                return MetaUtilsRt.nullToUndef(impl.insert(thisRef, (G5KeyAndValue) params[0]));
            case 2:
                impl.insertAll(thisRef, (IG5ReadableMap) params[0]);
                return null;
            case 3:
                return impl.insertIfAbsent(thisRef, params[0], params[1]);
            case 4:
                return impl.insertIfAbsent(thisRef, (G5KeyAndValue) params[0]);
            case 5:
                return impl.insertIfAbsent(thisRef, params[0], (IG5Func) params[1], bslProcess);
            case 6:
                return impl.insert(thisRef, params[0], (IG5Func) params[1], (IG5Func2) params[2], bslProcess);
            default:
                // An unrecognised number throws IllegalStateException carrying the number as its
                // message.
                throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public IndexOperatorInfo getIndexOperatorInfo() {
        return MapCtMetaObject.INDEX_INFO;
    }

    @Override
    public Object indexGet(Object receiver, Object index, IBslProcess bslProcess) {
        final Object thisRef = receiver;
        // Reads pass the process to the implementation, while the write below calls indexSet
        // without it.
        return impl.indexGet(thisRef, index, bslProcess);
    }

    @Override
    public void indexSet(Object receiver, Object index, Object value, IBslProcess bslProcess) {
        final Object thisRef = receiver;
        impl.indexSet(thisRef, index, value);
    }

    /**
     * Number 0 builds a map of the given type with no arguments. Number 1 copies from a readable
     * map cast from params[0], and a non-map argument throws ClassCastException. Any other number
     * throws IllegalStateException.
     */
    public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess) {
        switch(number) {
            case 0:
                return impl.constructorDefault(type);
            case 1:
                return impl.constructorCopy(type, (IG5ReadableMap) params[0]);
            default:
                throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public List<? extends IMetaConstructor> getMetaConstructors() {
        return ctors;
    }
}
