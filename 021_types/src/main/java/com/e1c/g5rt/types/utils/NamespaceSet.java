package com.e1c.g5rt.types.utils;

import com.google.common.collect.ImmutableSet;

import java.util.Collection;

/**
 * This class is straightforward implementation of the {@link INamespaceSet} interface.
 *
 */
public final class NamespaceSet implements INamespaceSet {

    private final ImmutableSet<NamespaceTerm> namespaceTerms;
    private final ImmutableSet<Namespace> namespaces;

    /**
     * Static empty instance.
     */
    public static final INamespaceSet EMPTY = new INamespaceSet() {
        @Override
        public ImmutableSet<NamespaceTerm> asSet() {
            return ImmutableSet.of();
        }

        @Override
        public boolean contains(Namespace namespace) {
            return false;
        }
    };

    /**
     * Constructs new instance of the {@link INamespaceSet} with given {@link java.util.Collection} of {@link NamespaceTerm}s.
     *
     * @param namespaces which will be contained by constructed instance
     * @return instance of {@link INamespaceSet}
     */
    public static INamespaceSet of(Collection<NamespaceTerm> namespaces) {
        // The builder drops duplicate terms, keeping the first one in iteration order.
        ImmutableSet.Builder<NamespaceTerm> builder = new ImmutableSet.Builder<>();
        builder.addAll(namespaces);
        return new NamespaceSet(builder.build());
    }

    /**
     * Both the en and ru namespace of every term go into the lookup set, so contains matches a
     * namespace given in either language; a single-language term adds the same namespace twice,
     * which the set keeps once.
     */
    private NamespaceSet(ImmutableSet<NamespaceTerm> namespaces) {
        this.namespaceTerms = namespaces;

        ImmutableSet.Builder<Namespace> builder = new ImmutableSet.Builder<>();
        for (NamespaceTerm term : namespaces) {
            builder
                    .add(term.en())
                    .add(term.ru());
        }
        this.namespaces = builder.build();
    }

    @Override
    public ImmutableSet<NamespaceTerm> asSet() {
        return namespaceTerms;
    }

    @Override
    public boolean contains(Namespace namespace) {
        // Matches single namespaces only; a namespace nested inside a stored one is not counted as
        // contained.
        return namespaces.contains(namespace);
    }

    @Override
    public String toString() {
        return "{namespaceTerms=" + namespaceTerms + ", namespaces=" + namespaces + '}';
    }
}
