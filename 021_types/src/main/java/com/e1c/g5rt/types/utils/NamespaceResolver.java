/*
 * Turns a parsed namespace, possibly written relative to the current project, into a full
 * Namespace. The registry decides which candidate path exists. Standard names are placed under
 * STD_PROJECT without consulting the registry.
 */
package com.e1c.g5rt.types.utils;

import com.e1c.annotations.Nonnull;
import com.google.common.base.Preconditions;

public final class NamespaceResolver
{
    private NamespaceResolver()
    {
        // this class cannot be instantiated.
    }

    public static Namespace resolve(INamespaceRegistry namespaceRegistry,
        @Nonnull Namespace currentNs, @Nonnull PNamespace resolvingNs)
    {
        // An empty namespace is rejected with IllegalArgumentException before segment zero is
        // read.
        Preconditions.checkArgument(!resolvingNs.isEmpty());
        if (NamespaceUtils.isStdOrSys(resolvingNs.asStrings().get(0)))
        {
            return NamespaceUtils.STD_PROJECT.createInner(resolvingNs);
        }
        Namespace currentProjectNs = currentNs.getProjectNamespace();
        // A single segment prefers the current project: with current a::b::c, "x" resolves to
        // a::b::x if registered, otherwise to plain "x".
        if (resolvingNs.asStrings().size() == 1)
        {
            Namespace inCurrent = currentProjectNs.createInner(resolvingNs);
            return namespaceRegistry.contains(inCurrent) ? inCurrent : Namespace.create(resolvingNs.asStrings());
        }
        else
        {
            // With several segments, the full path wins only if it lies in the current project and
            // is registered; next comes the path under the current project, and otherwise the full
            // path as written. For current a::b::c, "p::q" becomes a::b::p::q if registered, else
            // p::q.
            Namespace fullNs = Namespace.create(resolvingNs.asStrings());
            if (fullNs.getProjectNamespace().equals(currentProjectNs) && namespaceRegistry.contains(fullNs))
                return fullNs;
            Namespace inCurrent = currentProjectNs.createInner(resolvingNs);
            if (namespaceRegistry.contains(inCurrent))
                return inCurrent;
            return fullNs;
        }
    }

    public static QName resolve(INamespaceRegistry namespaceRegistry,
        @Nonnull Namespace currentNs, @Nonnull PQName resolvingName)
    {
        Namespace resolvedNs = resolve(namespaceRegistry, currentNs, resolvingName.getNamespace());
        // Only the namespace part is resolved; the simple name is kept as given.
        return QName.create(resolvedNs, resolvingName.getName());
    }
}
