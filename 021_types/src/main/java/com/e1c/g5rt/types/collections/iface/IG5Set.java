package com.e1c.g5rt.types.collections.iface;

import java.util.Set;

/**
 * Множество: изменяемая коллекция без повторов.
 */
public interface IG5Set<T> extends IG5ReadableSet<T>, IG5Collection<T> {

    /**
     * Repeated so that a mutable set also exposes its items as a Set.
     */
    @Override
    Set<T> asCollection();
}
