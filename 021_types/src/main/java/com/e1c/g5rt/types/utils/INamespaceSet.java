package com.e1c.g5rt.types.utils;

import com.google.common.collect.ImmutableSet;

/**
 * Набор пространств имен (например, используемых или импортированных в контексте).
 */
public interface INamespaceSet {

    /**
     * The terms of the set.
     */
    ImmutableSet<NamespaceTerm> asSet();

    /**
     * Whether the namespace, in either language, is one of the set.
     */
    boolean contains(Namespace namespace);
}
