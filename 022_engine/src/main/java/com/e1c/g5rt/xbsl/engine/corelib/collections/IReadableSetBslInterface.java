/*
 * Declares set algebra and string output for a set receiver. union, intersection, difference and
 * symmetricDifference each take the receiver as TSet but the other operand as IG5ReadableSet, and
 * return IG5ReadableSet. constructorCopy builds a TSet from any IG5Iterable of the item type.
 */
package com.e1c.g5rt.xbsl.engine.corelib.collections;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.collections.iface.IG5Iterable;
import com.e1c.g5rt.types.collections.iface.IG5ReadableSet;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IDebugStringBuilder;

public interface IReadableSetBslInterface<
        TSet,
        TItem
        > {

    TSet constructorCopy(IG5Type g5Type, IG5Iterable<TItem> iterable);

    IG5ReadableSet<TItem> union(TSet receiver, IG5ReadableSet<TItem> other);

    IG5ReadableSet<TItem> intersection(TSet receiver, IG5ReadableSet<TItem> other);

    IG5ReadableSet<TItem> difference(TSet receiver, IG5ReadableSet<TItem> other);

    IG5ReadableSet<TItem> symmetricDifference(TSet receiver, IG5ReadableSet<TItem> other);

    /**
     * toString takes an IBslProcess, while debugString writes into an IDebugStringBuilder and
     * returns nothing.
     */
    String toString(TSet receiver, IBslProcess process);

    void debugString(TSet receiver, IDebugStringBuilder dsb);
}
