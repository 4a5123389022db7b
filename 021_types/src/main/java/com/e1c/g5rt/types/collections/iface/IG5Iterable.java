/*
 * Extends Java iteration with an emptiness check, the runtime type from IG5TypeHolder and a
 * spliterator. It also supplies two static helpers that fold a boolean test over any Iterable,
 * picking a whole-collection function when one can be applied and otherwise testing item by item.
 */
package com.e1c.g5rt.types.collections.iface;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;

import java.util.Collection;
import java.util.Iterator;

import java8.util.Spliterator;
import java8.util.Spliterators;
import java8.util.function.Function;

public interface IG5Iterable<T> extends Iterable<T>, IG5TypeHolder {
    @Override
    Iterator<T> iterator();

    boolean isEmpty();

    @Override
    IG5Type getG5Type();

    default Spliterator<T> getSpliterator() {
        // Wraps iterator() with unknown size and characteristics 0, so no ordering or size hints
        // are promised.
        return Spliterators.spliteratorUnknownSize(iterator(), 0);
    }

    /**
     * Collections, and readable collections via asCollection, go to ifCollection in one call;
     * other iterables are scanned. With lazy set, scanning stops at the first true, so for items
     * giving false, true, false only two are tested; otherwise all three are tested and ORed. An
     * empty scan returns false.
     */
    static <K> boolean doOr(Iterable<K> iterable, Function<Collection<K>, Boolean> ifCollection, Function<K, Boolean> ifIterable, boolean lazy) {
        if (iterable instanceof Collection) {
            return ifCollection.apply((Collection<K>) iterable);
        } else {
            if (iterable instanceof IG5ReadableCollection) {
                return ifCollection.apply(((IG5ReadableCollection<K>) iterable).asCollection());
            }
            if (lazy) {
                for (K item: iterable) {
                    if (ifIterable.apply(item)) {
                        return true;
                    }
                }
                return false;
            } else {
                boolean result = false;
                for (K item: iterable) {
                    result |= ifIterable.apply(item);
                }
                return result;
            }

        }
    }

    /**
     * Mirror of doOr: lazy scanning stops at the first false, eager scanning tests every item and
     * ANDs the results, and an empty scan returns true.
     */
    static <K> boolean doAnd(Iterable<K> iterable, Function<Collection<K>, Boolean> ifCollection, Function<K, Boolean> ifIterable, boolean lazy) {
        if (iterable instanceof Collection) {
            return ifCollection.apply((Collection<K>) iterable);
        } else {
            if (iterable instanceof IG5ReadableCollection) {
                return ifCollection.apply(((IG5ReadableCollection<K>) iterable).asCollection());
            }
            if (lazy) {
                for (K item: iterable) {
                    if (!ifIterable.apply(item)) {
                        return false;
                    }
                }
                return true;
            } else {
                boolean result = true;
                for (K item: iterable) {
                    result &= (ifIterable.apply(item) == true);
                }
                return result;
            }

        }
    }
}
