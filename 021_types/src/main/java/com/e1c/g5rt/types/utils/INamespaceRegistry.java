/*
 * Looks up which namespaces exist and maps a namespace name to its bilingual term; ALL_EXISTS is a
 * permissive registry that accepts every namespace.
 */
package com.e1c.g5rt.types.utils;

import java.util.Set;

/**
 * Реестр пространств имен
 */
public interface INamespaceRegistry {

    boolean contains(Namespace ns);

    boolean contains(NamespaceTerm ns);

    Set<NamespaceTerm> getNamespaces();

    Set<Namespace> getProjectNamespaces();

    /**
     * Вернуть термин по имени пространства имен
     */
    NamespaceTerm getTerm(Namespace ns);

    /**
     * Accepts any namespace but cannot enumerate them: both set getters throw. getTerm returns the
     * shared std term when the name is one of its forms, and otherwise a new term from
     * NamespaceTerm.create.
     */
    INamespaceRegistry ALL_EXISTS = new INamespaceRegistry() {

        @Override
        public boolean contains(Namespace ns) {
            return true;
        }

        @Override
        public boolean contains(NamespaceTerm ns) {
            return true;
        }

        @Override
        public Set<NamespaceTerm> getNamespaces() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Set<Namespace> getProjectNamespaces() {
            throw new UnsupportedOperationException();
        }

        @Override
        public NamespaceTerm getTerm(Namespace ns) {
            if (NamespaceUtils.STD_NAMESPACE.hasValue(ns)) {
                return NamespaceUtils.STD_NAMESPACE;
            }
            return NamespaceTerm.create(ns);
        }
    };
}
