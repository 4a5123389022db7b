package com.e1c.g5rt.types.collections.iface;

/**
 * Изменяемая коллекция.
 */
public interface IG5Collection<T> extends IG5ReadableCollection<T> {

    /**
     * Returns whether the collection changed.
     */
    boolean add(T item);

    /**
     * Takes a language iterable, not a Java collection.
     */
    boolean addAll(IG5Iterable<? extends T> items);

    /**
     * Removes the item; returns whether it was there.
     */
    boolean remove(T item);

    /**
     * Items of any element type may be passed, as the wildcard shows.
     */
    boolean removeAll(IG5Iterable<?> items);

    /**
     * Keeps only the items that are also in the given ones.
     */
    boolean retainAll(IG5Iterable<?> items);

    void clear();
}
