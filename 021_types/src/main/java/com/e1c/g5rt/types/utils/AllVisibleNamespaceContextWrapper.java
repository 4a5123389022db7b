/*
 * Decorator that forwards every call to the wrapped context except isVisible. That method ignores
 * both the scope and the wrapped context's own visibility rules, accepting any namespace not
 * nested in sys.
 */
package com.e1c.g5rt.types.utils;

final class AllVisibleNamespaceContextWrapper implements INamespaceContext {

    private final INamespaceContext context;

    AllVisibleNamespaceContextWrapper(INamespaceContext context) {
        this.context = context;
    }

    @Override
    public NamespaceTerm getCurrentNamespace() {
        return context.getCurrentNamespace();
    }

    @Override
    public int getPriority(Namespace ns) {
        return context.getPriority(ns);
    }

    @Override
    public boolean isNamespaceUsing(Namespace namespace) {
        return context.isNamespaceUsing(namespace);
    }

    @Override
    public boolean isNamespaceImported(Namespace namespace) {
        return context.isNamespaceImported(namespace);
    }

    @Override
    public boolean isVisible(NamespaceTerm qn, VisibilityScope scope) {
        // The scope argument is deliberately unused here, which is the only way this wrapper's
        // behaviour differs from the wrapped context.
        return !NamespaceUtils.isNestedInSys(qn);
    }

    @Override
    public Namespace resolve(INamespaceRegistry registry, PNamespace resolvingNs) {
        return context.resolve(registry, resolvingNs);
    }

    @Override
    public QName resolve(INamespaceRegistry registry, PQName resolvingName) {
        return context.resolve(registry, resolvingName);
    }

}
