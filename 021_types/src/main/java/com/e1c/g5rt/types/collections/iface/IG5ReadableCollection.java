/*
 * Collection contract with size, single-item access, membership tests and a java.util.Collection
 * view, and no mutators.
 */
package com.e1c.g5rt.types.collections.iface;

import java.util.Collection;

public interface IG5ReadableCollection<T> extends IG5Iterable<T> {

    int size();

    T single();

    boolean contains(T item);

    boolean containsAll(IG5Iterable<?> items);

    Collection<T> asCollection();

}
