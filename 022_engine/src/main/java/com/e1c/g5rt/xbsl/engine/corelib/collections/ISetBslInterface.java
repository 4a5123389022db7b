/*
 * Declares the two constructors for a set receiver, each taking the IG5Type to build;
 * constructorCopy also takes any IG5Iterable of items.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.collections.iface.IG5Iterable;

@SuppressWarnings("java:S107")
public interface ISetBslInterface<
        TSet,
        TItem
        > {

    TSet constructorDefault(IG5Type g5Type);

    TSet constructorCopy(IG5Type g5Type, IG5Iterable<TItem> iterable);
}
