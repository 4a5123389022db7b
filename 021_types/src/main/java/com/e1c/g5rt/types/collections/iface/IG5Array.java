package com.e1c.g5rt.types.collections.iface;

import java.util.Comparator;
import java.util.List;

/**
 * Массив: изменяемая упорядоченная коллекция с доступом по индексу.
 */
public interface IG5Array<T> extends IG5ReadableArray<T>, IG5Collection<T> {

    void set(int index, T item);

    /**
     * The item comes first and the index second, the reverse of set(index, item).
     */
    void insert(T item, int index);

    void insertAll(IG5Iterable<? extends T> items, int index);

    T removeAt(int index);

    /**
     * Removes the items from index from (inclusive) to index to (exclusive).
     */
    void removeRange(int from, int to);

    /**
     * Removes the first occurrence, or all of them unless onlyFirst; returns whether any was
     * removed.
     */
    boolean remove(T item, boolean onlyFirst);

    void reverse(int from, int to);

    void sort(int from, int to, Comparator<? super T> comparator);

    /**
     * Narrowed to List so that callers, and equality of arrays, see an ordered, indexed view.
     */
    @Override
    List<T> asCollection();
}
