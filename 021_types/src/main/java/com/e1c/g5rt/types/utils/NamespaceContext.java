/*
 * Describes the namespaces visible from one current namespace: a set of "using" namespaces and a
 * set of imported namespaces. create always adds the current namespace to the imports and every
 * import to the usings, so membership in the imports implies membership in the usings. Priority
 * and scope visibility go to static helpers on INamespaceContext keyed on the current namespace.
 * Name resolution goes to NamespaceResolver with the current namespace's en() form.
 */
package com.e1c.g5rt.types.utils;

import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.utils.common.collections.G5Collections;
import com.google.common.collect.ImmutableSet;

import java.util.Collection;
import java.util.Collections;

public final class NamespaceContext implements INamespaceContext
{
    private final NamespaceTerm currentNamespace;
    private final INamespaceSet usingNamespaces;
    private final INamespaceSet importedNamespaces;

    public static INamespaceContext createWithStd(NamespaceTerm currentNamespace,
        Collection<NamespaceTerm> usingNamespaces, Collection<NamespaceTerm> importedNamespaces)
    {
        // The standard base namespace is always added to the usings.
        return create(currentNamespace, G5Collections.concat(usingNamespaces, Collections.singleton(StdBaseNs.STD)),
            importedNamespaces);
    }

    public static INamespaceContext createWithStd(NamespaceTerm currentNamespace,
        INamespaceSet usingNamespaces, Collection<NamespaceTerm> importedNamespaces)
    {
        return createWithStd(currentNamespace, usingNamespaces.asSet(), importedNamespaces);
    }

    public static INamespaceContext create(NamespaceTerm currentNamespace,
        Collection<NamespaceTerm> usingNamespaces, Collection<NamespaceTerm> importedNamespaces)
    {
        // ImmutableSet drops duplicates and keeps insertion order, so the current namespace comes
        // first.
        ImmutableSet.Builder<NamespaceTerm> importsBuilder = new ImmutableSet.Builder<>();
        importsBuilder.add(currentNamespace);
        importsBuilder.addAll(importedNamespaces);

        ImmutableSet<NamespaceTerm> importedNS = importsBuilder.build();

        ImmutableSet.Builder<NamespaceTerm> usingsBuilder = new ImmutableSet.Builder<>();
        usingsBuilder.addAll(usingNamespaces);
        usingsBuilder.addAll(importedNS);

        return new NamespaceContext(currentNamespace, usingsBuilder.build(), importedNS);
    }

    public NamespaceContext(NamespaceTerm currentNamespace, ImmutableSet<NamespaceTerm> usingNamespaces,
        ImmutableSet<NamespaceTerm> importedNamespaces)
    {
        this.currentNamespace = currentNamespace;
        this.usingNamespaces = NamespaceSet.of(usingNamespaces);
        this.importedNamespaces = NamespaceSet.of(importedNamespaces);
    }

    @Override
    public NamespaceTerm getCurrentNamespace()
    {
        return this.currentNamespace;
    }

    @Override
    public int getPriority(Namespace ns)
    {
        return INamespaceContext.priority(currentNamespace, ns);
    }
    
    @Override
    public boolean isNamespaceUsing(Namespace namespace)
    {
        // The order of checks matters: anything nested in sys is rejected before any other rule,
        // so it is never reported as using even if a set contains it.
        if (NamespaceUtils.isNestedInSys(namespace))
            return false;
        if (NamespaceUtils.isNestedInStd(namespace))
            return true;
        if (namespace.isProject() && checkCurrentProject(namespace))
            return true;
        // A namespace under the current namespace, or equal to it, is always using.
        if (this.currentNamespace.isParentOrEquals(namespace))
            return true;
        // Membership is tested for the namespace's subsystem, so every namespace inside a used
        // subsystem counts as using.
        return this.usingNamespaces.contains(namespace.getSubsystemNamespace());
    }

    @Override
    public boolean isNamespaceImported(Namespace namespace)
    {
    	if (NamespaceUtils.isNestedInSys(namespace))
    		return false;
    	if (NamespaceUtils.isImportedFromStd(namespace))
            return true;
        if (namespace.isProject() && checkCurrentProject(namespace))
            return true;
        if (this.currentNamespace.isParentOrEquals(namespace))
            return true;
        // Unlike isNamespaceUsing, imports require the exact namespace; its subsystem being
        // imported is not enough.
        return this.importedNamespaces.contains(namespace);
    }

    @Override
    public boolean isVisible(NamespaceTerm ns, VisibilityScope scope)
    {
        return INamespaceContext.isVisibleInNsWithScope(currentNamespace, ns, scope);
    }

    @Override
    public Namespace resolve(INamespaceRegistry registry, PNamespace resolvingNs)
    {
        return NamespaceResolver.resolve(registry, this.currentNamespace.en(), resolvingNs);
    }

    @Override
    public QName resolve(INamespaceRegistry registry, PQName resolvingName)
    {
        return NamespaceResolver.resolve(registry, this.currentNamespace.en(), resolvingName);
    }

    @Override
    public String toString()
    {
        return "NamespaceContext{" +
            "currentNamespace=" + currentNamespace +
            ", usingNamespaces=" + usingNamespaces +
            ", importedNamespaces=" + importedNamespaces +
            '}';
    }

    /**
     * The project is compared against both the en() and ru() forms of the current namespace.
     */
    private boolean checkCurrentProject(Namespace namespace)
    {
        return namespace.equals(this.currentNamespace.en().getProjectNamespace()) ||
            namespace.equals(this.currentNamespace.ru().getProjectNamespace());
    }
}
