/*
 * Namespace context in which every namespace that NamespaceUtils.isNestedInSys rejects counts as
 * both used and imported. Visibility first excludes namespaces nested in sys, then either accepts
 * everything when allVisible is set or defers to the scope check against the current namespace.
 * Priority and both resolve overloads delegate to shared static helpers keyed on the current
 * namespace.
 */
package com.e1c.g5rt.types.utils;

final class AllImportedNamespaceContext implements INamespaceContext {

    private final NamespaceTerm currentNamespace;
    private final boolean allVisible;

    AllImportedNamespaceContext(NamespaceTerm currentNamespace, boolean allVisible) {
        this.currentNamespace = currentNamespace;
        this.allVisible = allVisible;
    }

    @Override
    public NamespaceTerm getCurrentNamespace() {
        return currentNamespace;
    }

    @Override
    public int getPriority(Namespace ns) {
        return INamespaceContext.priority(currentNamespace, ns);
    }

    @Override
    public boolean isNamespaceUsing(Namespace namespace) {
        return !NamespaceUtils.isNestedInSys(namespace);
    }

    @Override
    public boolean isNamespaceImported(Namespace namespace) {
        return !NamespaceUtils.isNestedInSys(namespace);
    }

    @Override
    public boolean isVisible(NamespaceTerm ns, VisibilityScope scope) {
        // The sys check runs before the allVisible shortcut, so even an all-visible context keeps
        // sys-nested namespaces hidden.
        if (NamespaceUtils.isNestedInSys(ns))
            return false;

        if (allVisible)
            return true;

        return INamespaceContext.isVisibleInNsWithScope(currentNamespace, ns, scope);
    }

    @Override
    public Namespace resolve(INamespaceRegistry registry, PNamespace resolvingNs) {
        // Both overloads pass currentNamespace.en() as the resolution base, so namespace and
        // qualified-name lookups start from the same point.
        return NamespaceResolver.resolve(registry, currentNamespace.en(), resolvingNs);
    }

    @Override
    public QName resolve(INamespaceRegistry registry, PQName resolvingName) {
        return NamespaceResolver.resolve(registry, currentNamespace.en(), resolvingName);
    }

}
