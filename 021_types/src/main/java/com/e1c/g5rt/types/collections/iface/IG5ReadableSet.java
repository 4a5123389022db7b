package com.e1c.g5rt.types.collections.iface;

import java.util.Objects;
import java.util.Set;

/**
 * Читаемое множество: коллекция без повторов.
 */
public interface IG5ReadableSet<T> extends IG5ReadableCollection<T> {

    IG5ReadableSet<T> union(IG5ReadableSet<T> set);

    IG5ReadableSet<T> intersection(IG5ReadableSet<T> set);

    /**
     * Items of this set that are not in the given one.
     */
    IG5ReadableSet<T> difference(IG5ReadableSet<T> set);

    /**
     * Items that are in exactly one of the two sets.
     */
    IG5ReadableSet<T> symmetricDifference(IG5ReadableSet<T> set);

    /**
     * Narrowed to Set, so the static equals below uses Set equality, which ignores order.
     */
    @Override
    Set<T> asCollection();

    /**
     * Two sets are equal when they hold equal items, whatever implementation class each one has.
     */
    static boolean equals(IG5ReadableSet<?> instance, Object obj) {
        if (instance == obj)
            return true;
        if (!(obj instanceof IG5ReadableSet<?>))
            return false;
        // {1, 2} equals {2, 1}. An array never equals a set here, because it fails the instanceof
        // check above.
        return Objects.equals(instance.asCollection(), ((IG5ReadableSet<?>) obj).asCollection());
    }
}
