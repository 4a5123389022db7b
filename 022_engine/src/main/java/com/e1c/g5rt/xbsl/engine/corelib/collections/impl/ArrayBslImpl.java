/*
 * Adapts the runtime array type to the script-facing array interface through one shared stateless
 * instance. The constructors cast the element type to G5GenType and create an empty or copied
 * array. Each indexed read or write is passed as a lambda, together with the receiver and index,
 * to ReadableArrayBslImpl.doCheckIndex, and indexSet reuses set so that both share that path. It
 * also supplies sample arrays for tests.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections.impl;

import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.iface.IG5Array;
import com.e1c.g5rt.types.collections.iface.IG5Iterable;
import com.e1c.g5rt.types.collections.impl.G5Array;
import com.e1c.g5rt.xbsl.engine.corelib.collections.IArrayBslInterface;
import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import java8.util.function.Supplier;

public final class ArrayBslImpl implements
        IArrayBslInterface<IG5Array, Object, Comparable> {

    public static final ArrayBslImpl INSTANCE = new ArrayBslImpl();

    @Override
    public G5Array constructorDefault(IG5Type elementType) {
        // A type that is not a G5GenType fails this cast with ClassCastException before any array
        // is made.
        return G5Array.init((G5GenType) elementType);
    }

    @Override
    public G5Array constructorCopy(IG5Type elementType, IG5Iterable iterable) {
        return G5Array.copy((G5GenType) elementType, iterable);
    }

    @Override
    public void set(IG5Array receiver, int index, Object item) {
        ReadableArrayBslImpl.doCheckIndex((ReadableCollectionBslImpl.IAction) () -> receiver.set(index, item),
                receiver, index);
    }

    @Override
    public void insert(IG5Array receiver, int index, Object item) {
        // The underlying insert takes the item before the index, which is the reverse of set's
        // argument order.
        ReadableArrayBslImpl.doCheckIndex((ReadableCollectionBslImpl.IAction) () -> receiver.insert(item, index),
                receiver, index);
    }

    @Override
    public void insertAll(IG5Array receiver, int index, IG5Iterable<Object> items) {
        ReadableArrayBslImpl.doCheckIndex((ReadableCollectionBslImpl.IAction) () -> receiver.insertAll(items, index),
                receiver, index);
    }

    @Override
    public Object indexGet(IG5Array receiver, int index) {
        // This is the Supplier form of doCheckIndex, so the element it reads is handed back to the
        // caller.
        return ReadableArrayBslImpl.doCheckIndex((Supplier<Object>) () -> receiver.get(index), receiver, index);
    }

    @Override
    public void indexSet(IG5Array receiver, int index, Object item) {
        set(receiver, index, item);
    }

    @Override
    public List<IG5Array> getTestObjects() {
        // There are two fixtures: strings "str1" and "str2", and the numbers -1, 3 and 1, which
        // are not in sorted order.
        return Arrays.asList(
                G5Array.wrapItems(StringG5Type.INSTANCE, Lists.newArrayList("str1", "str2")),
                G5Array.wrapItems(NumberG5Type.INSTANCE, Lists.newArrayList(BigDecimal.valueOf(-1), BigDecimal.valueOf(3), BigDecimal.valueOf(1)))
        );
    }
}
