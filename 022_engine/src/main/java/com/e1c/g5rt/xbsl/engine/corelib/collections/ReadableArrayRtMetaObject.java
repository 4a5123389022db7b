/*
 * Carries out ReadableArray calls at runtime. It turns numbered method, constructor and index
 * requests into calls on the IReadableArrayBslInterface implementation passed to the constructor.
 * Method and constructor descriptions come from ReadableArrayCtMetaObject.INSTANCE, which defines
 * the numbering and parameter order. This class only converts arguments and forwards them, passing
 * the receiver as the first argument of each impl call.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.collections.iface.IG5Iterable;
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

import java.util.List;

/**
 * Мета-объект для типа библиотечного класса ReadableArray.
 */
@SuppressWarnings("MagicNumber")
public final class ReadableArrayRtMetaObject extends MetaObjectBase
    implements IMetaMethodInvocationDemux,
               IMetaPropertyInvocationDemux,
               IMetaConstructorInvocationDemux {
    /**
     * All behaviour lives in this object; the meta-object keeps no array state of its own.
     */
    private final IReadableArrayBslInterface impl;

    private final List<ITypeRtMetaMethod> methods;
    private final List<IMetaConstructor> ctors;

    public ReadableArrayRtMetaObject(final IReadableArrayBslInterface instance) {
        // Checked only when assertions are enabled; otherwise any implementation is accepted.
        assert MetaUtilsRt.checkBslImplName(IReadableArrayBslInterface.class, instance);
        this.impl = instance;

        // Referencing the compile-time INSTANCE triggers initialization of that class, so its
        // lists exist before they are converted here.
        this.methods = createMethodsList(ReadableArrayCtMetaObject.INSTANCE.getPermanentMetaMethods());
        this.ctors = createConstructorList(ReadableArrayCtMetaObject.INSTANCE);
    }

    @Override
    public G5TypeSpec owner() {
        return ReadableArrayCtMetaObject.OWNER;
    }

    @Override
    public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
        return methods;
    }

    /**
     * Dispatches on the compile-time method number, and params holds the arguments in their
     * declared order. A number outside 0 to 7 ends in an IllegalStateException whose message is
     * that number.
     */
    public Object callMethodN(final int number, final Object receiver, final Object[] params, final IBslProcess bslProcess) {
        final Object thisRef = receiver;
        switch (number) {
            case 0 /* Граница */: {
                return MetaUtilsRt.asNum(impl.bound(thisRef));
            }

            case 1 /* Последний */: {
                return impl.last(thisRef);
            }

            case 2 /* Получить */: {
                return impl.get(thisRef, MetaUtilsRt.asInt(params[0], 0));
            }

            case 3 /* СодержитВсе */: {
                // The casts throw ClassCastException if the arguments are not an IG5Iterable and a
                // Boolean.
                return impl.containsAll(thisRef, (IG5Iterable) params[0], (Boolean) params[1]);
            }

            case 4 /* ПодМассив */: {
                // The To argument is passed through without conversion, and Find and FindFromEnd
                // treat their To argument the same way.
                return impl.subArray(thisRef, MetaUtilsRt.asInt(params[0], 0), params[1]);
            }

            case 5 /* НайтиСКонца */: {
                return impl.findFromEnd(thisRef, params[0], MetaUtilsRt.asInt(params[1], 1), params[2]);
            }

            case 6 /* Найти */: {
                return impl.find(thisRef, params[0], MetaUtilsRt.asInt(params[1], 1), params[2]);
            }

            case 7 /* ВСтроку */: {
                return impl.toString(thisRef, bslProcess);
            }

        }
        throw new IllegalStateException(Integer.toString(number));
    }

    @Override public void writeDebugString(final Object receiver, final IDebugStringBuilder builder, final IBslProcess process) {
        final Object thisRef = receiver;
        impl.debugString(thisRef, builder);
    }

    @Override public boolean hasCustomDebugString() {
        return true;
    }

    @Override public IndexOperatorInfo getIndexOperatorInfo() {
        return ReadableArrayCtMetaObject.INDEX_INFO;
    }

    /**
     * Index reads do not go through callMethodN. They go straight to impl.indexGet once the index
     * has been converted to an integer.
     */
    @Override public Object indexGet(final Object receiver, final Object index, final IBslProcess bslProcess) {
        final Object thisRef = receiver;
        return impl.indexGet(thisRef, MetaUtilsRt.asInt(index, -1));
    }

    /**
     * Only constructor number 0 exists. It builds the value with constructorCopy from the Iterable
     * argument and passes the requested type along.
     */
    public Object create(final IG5Type type, final int number, final Object[] params, final IBslProcess bslProcess) {
        switch (number) {
            case 0 /* constructor */: {
                return impl.constructorCopy(type, (IG5Iterable) params[0]);
            }
        }
        throw new IllegalStateException(Integer.toString(number));
    }

    @Override
    public List<? extends IMetaConstructor> getMetaConstructors() {
        return ctors;
    }

    @Override public List<Object> getTestObjects() {
        return impl.getTestObjects();
    }
}
