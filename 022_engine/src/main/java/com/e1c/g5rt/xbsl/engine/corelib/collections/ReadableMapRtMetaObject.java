/*
 * Executes read-only map members at run time by routing each call to an IReadableMapBslInterface
 * implementation. The constructor takes the compile-time metaobject for the same compatibility
 * mode and derives its method and constructor lists from it, so callMethodN and create must handle
 * every number that metaobject declares. Method calls switch on that number and pass the receiver
 * and unpacked params to impl. Iteration, indexing, debug output and test objects go straight to
 * impl.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap;
import com.e1c.g5rt.types.vals.func.IG5Supplier;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IDebugStringBuilder;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.IndexOperatorInfo;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.Iterator;
import java.util.List;

/**
 * Метаобъект времени выполнения для типа ReadableMapG5Type.
 * Вызовы делегируются реализации {@link IReadableMapBslInterface}.
 */
public final class ReadableMapRtMetaObject extends MetaObjectBase implements
        IMetaMethodInvocationDemux,
        IMetaPropertyInvocationDemux,
        IMetaConstructorInvocationDemux {

    private final List<ITypeRtMetaMethod> methods;

    private final List<IMetaConstructor> ctors;

    /**
     * All map behaviour lives here; this class only unpacks arguments and converts the size
     * result.
     */
    private final IReadableMapBslInterface impl;

    final private ReadableMapCtMetaObject ctMOInstance;

    public ReadableMapRtMetaObject(IReadableMapBslInterface impl, G5CompatibilityMode cmptMode) {
        assert MetaUtilsRt.checkBslImplName(IReadableMapBslInterface.class, impl);
        this.impl = impl;
        // Built for the same mode, so the runtime lists match the signatures the compiler saw.
        this.ctMOInstance = ReadableMapCtMetaObject.get(cmptMode);
        this.methods = createMethodsList(ctMOInstance.getPermanentMetaMethods());
        this.ctors = createConstructorList(ctMOInstance);
    }

    @Override
    public G5TypeSpec owner() {
        return ReadableMapCtMetaObject.OWNER;
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    /**
     * number is the signature number from ReadableMapCtMetaObject. params follow the declared
     * parameter order, except in generic overloads 3 and 4, which receive a G5TypeSet first. Cases
     * 1, 4 and 11 are the only ones given bslProcess.
     */
    public Object callMethodN(int number, Object receiver, Object[] params, IBslProcess bslProcess) {
        Object thisRef = receiver;
        switch (number) {
            case 0:
                // Converted with MetaUtilsRt.asNum to match the NumberG5Type result declared for
                // method 0.
                return (MetaUtilsRt.asNum(impl.size(thisRef)));
            case 1:
                return (impl.get(thisRef, params[0], bslProcess));
            case 2:
                return (impl.getOrUndefined(thisRef, params[0]));
            case 3:
                // The G5TypeSet in params[0] belongs to the generic DefaultType parameter of
                // method 3; the key and the default follow at indexes 1 and 2.
                return (impl.getOrDefault(thisRef, (G5TypeSet) params[0],
                        params[1], params[2]));
            case 4:
                // A params[2] that is not an IG5Supplier makes this cast throw ClassCastException.
                return (impl.getOrDefault(thisRef, (G5TypeSet) params[0],
                        params[1], (IG5Supplier) params[2], bslProcess));
            case 5:
                return (impl.getOrDefault(thisRef, params[0], params[1]));
            case 6:
                return (impl.contains(thisRef, params[0], params[1]));
            case 7:
                return (impl.containsKey(thisRef, params[0]));
            case 8:
                return (impl.containsValue(thisRef, params[0]));
            case 9:
                return (impl.keys(thisRef));
            case 10:
                return (impl.values(thisRef));
            case 11:
                return (impl.toString(thisRef, bslProcess));
            default:
                // Any number outside 0 to 11 ends here, with the number as the exception message.
                throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public boolean hasIterator() {
        return true;
    }

    /**
    * Итератор по соответствию.
    * Выполняется через {@link IReadableMapBslInterface#iterator(Object)}.
    */
    @Override
    public Iterator<?> iterator(Object receiver) {
        Object thisRef = receiver;
        return impl.iterator(thisRef);
    }

    /**
     * Вывод отладочной строки для представления сложного БСЛ объекта.
     */
    @Override
    public void writeDebugString(Object receiver, IDebugStringBuilder builder, IBslProcess process) {
        Object thisRef = receiver;
        // The process argument is not forwarded; impl writes into builder directly.
        impl.debugString(thisRef, builder);
    }

    @Override
    public boolean hasCustomDebugString() {
        return true;
    }

    @Override
    public IndexOperatorInfo getIndexOperatorInfo() {
        // Shares the compile-time INDEX_INFO instance, so indexing is typed KeyType to ValueType
        // on both sides.
        return ReadableMapCtMetaObject.INDEX_INFO;
    }

    @Override
    public Object indexGet(Object receiver, Object index, IBslProcess bslProcess) {
        Object thisRef = receiver;
        // Bracket indexing goes to impl.indexGet, while method 1 goes to impl.get.
        return impl.indexGet(thisRef, index, bslProcess);
    }

    /**
     * Создание нового объекта типа ReadableMapG5Type.
     *
     * @param type тип{@code type} БСЛ
     * @param number номер конструктора в {@link ReadableMapCtMetaObject#getMetaConstructors()}
     * @param params набор параметров, которые будут переданы конструктору.
     * @return новый объект, созданный из параметров {@code params}.
     * @throws IllegalStateException если номер конструктора неизвестен
     */
    public Object create(IG5Type type, int number, Object[] params, IBslProcess bslProcess) {
        switch (number) {
            case 0:
                // The cast accepts a readable map with any type arguments, and the requested type
                // is passed to impl as well.
                return impl.constructorCopy(type, (IG5ReadableMap<?, ?>) params[0]);
            default:
                throw new IllegalStateException(Integer.toString(number));
        }
    }

    @Override
    public List<? extends IMetaConstructor> getMetaConstructors() {
        return ctors;
    }

    @Override
    public List<Object> getTestObjects() {
        return impl.getTestObjects();
    }

}
