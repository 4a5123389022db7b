/*
 * Declares read-only queries on a collection receiver: size as an int, single returning a TItem,
 * and contains and containsAll, the latter taking any IG5Iterable of the same item type.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections;

import com.e1c.g5rt.types.collections.iface.IG5Iterable;

@SuppressWarnings("java:S100")
public interface IReadableCollectionBslInterface<
        TCollection,
        TItem
        > {

    int size(TCollection receiver);

    TItem single(TCollection receiver);

    boolean contains(TCollection receiver, TItem item);

    boolean containsAll(TCollection receiver, IG5Iterable<TItem> iterable);

}
