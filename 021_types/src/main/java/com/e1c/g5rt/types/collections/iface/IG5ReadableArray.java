package com.e1c.g5rt.types.collections.iface;

import com.e1c.annotations.Nullable;

import java.util.List;
import java.util.Objects;

/**
 * Читаемый массив: упорядоченная коллекция с доступом по индексу.
 */
public interface IG5ReadableArray<T> extends IG5ReadableCollection<T> {

    T get(int index);

    /**
     * New array of the items from index from (inclusive) to index to (exclusive).
     */
    IG5Array<T> subArray(int from, int to);

    T first();

    T last();

    /**
     * Index of the last item, -1 for an empty array.
     */
    int bound();

    /**
     * Index of the first occurrence between from (inclusive) and to (exclusive), or null.
     */
    @Nullable
    Integer find(Object item, int from, int to);

    /**
     * Index of the last occurrence between from (inclusive) and to (exclusive), or null.
     */
    @Nullable
    Integer findFromEnd(Object item, int from, int to);

    /**
     * With withRepeats, each item of the given ones needs its own occurrence here.
     */
    boolean containsAll(IG5Iterable<?> items, boolean withRepeats);

    /**
     * Narrowed to List, so the static equals below uses List equality, which depends on order.
     */
    @Override
    List<T> asCollection();

    /**
     * Two arrays are equal when their items are equal in the same order, whatever implementation
     * class each one has.
     */
    static boolean equals(IG5ReadableArray<?> instance, Object obj) {
        // The same object is equal to itself without comparing items.
        if (instance == obj)
            return true;
        // The instanceof test also rejects null, so comparing with null gives false.
        if (!(obj instanceof IG5ReadableArray<?>))
            return false;
        // Element by element in order: [1, 2] and [2, 1] differ, while any two List
        // implementations with the same items match.
        return Objects.equals(instance.asCollection(), ((IG5ReadableArray<?>) obj).asCollection());
    }
}
