/*
 * Exposes single and bulk add on a generic collection; each call is wrapped as a boolean supplier
 * and passed to ReadableCollectionBslImpl.doCheck, whose result is returned.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections.impl;

import com.e1c.g5rt.types.collections.iface.IG5Collection;
import com.e1c.g5rt.types.collections.iface.IG5Iterable;
import com.e1c.g5rt.xbsl.engine.corelib.collections.ICollectionBslInterface;

import java8.util.function.Supplier;

public final class CollectionBslImpl implements
        ICollectionBslInterface<IG5Collection, Object> {

    public static final CollectionBslImpl INSTANCE = new CollectionBslImpl();

    @Override
    public boolean add(IG5Collection receiver, Object item) {
        return ReadableCollectionBslImpl.doCheck((Supplier<Boolean>) () -> receiver.add(item));
    }

    @Override
    public boolean addAll(IG5Collection receiver, IG5Iterable elements) {
        return ReadableCollectionBslImpl.doCheck((Supplier<Boolean>) () -> receiver.addAll(elements));
    }

}
