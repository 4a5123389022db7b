/*
 * Declares clearing and removal for a collection receiver: remove, removeAll and retainAll return
 * a boolean, and the bulk forms take any IG5Iterable of the same item type.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections;

import com.e1c.g5rt.types.collections.iface.IG5Iterable;

public interface IMutableCollectionBslInterface<
        TCollection,
        TItem
        > {

    void clear(TCollection receiver);

    boolean remove(TCollection receiver, TItem item);

    boolean removeAll(TCollection receiver, IG5Iterable<TItem> iterable);

    boolean retainAll(TCollection receiver, IG5Iterable<TItem> iterable);
}
