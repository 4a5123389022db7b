/*
 * Exposes clear, remove, removeAll and retainAll for any IG5Collection. Each is delegated directly
 * and wrapped in ReadableCollectionBslImpl.doCheck, so concurrent modification surfaces as
 * IllegalStateG5Exception.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections.impl;

import com.e1c.g5rt.types.collections.iface.IG5Collection;
import com.e1c.g5rt.types.collections.iface.IG5Iterable;
import com.e1c.g5rt.xbsl.engine.corelib.collections.IMutableCollectionBslInterface;

public final class MutableCollectionBslImpl implements IMutableCollectionBslInterface<IG5Collection, Object> {

    public static final MutableCollectionBslImpl INSTANCE = new MutableCollectionBslImpl();

    @Override
    public void clear(IG5Collection collection) {
        ReadableCollectionBslImpl.doCheck(collection::clear);
    }

    @Override
    public boolean remove(IG5Collection collection, Object element) {
        // The cast unboxes the generic result of doCheck, and the collection's own boolean is
        // returned unchanged.
        return (boolean) ReadableCollectionBslImpl.doCheck(() -> collection.remove(element));
    }

    @Override
    public boolean removeAll(IG5Collection collection, IG5Iterable set) {
        return (boolean) ReadableCollectionBslImpl.doCheck(() -> collection.removeAll(set));
    }

    @Override
    public boolean retainAll(IG5Collection collection, IG5Iterable set) {
        return (boolean) ReadableCollectionBslImpl.doCheck(() -> collection.retainAll(set));
    }
}
