/*
 * Extends another namespace context's imports with an extra set of namespaces, forwarding every
 * other query unchanged. The of factory returns the base context itself when no extra set is
 * given, so the wrapper exists only when the extra set is present.
 */
package com.e1c.g5rt.types.utils;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.utils.common.G5Preconditions;

public final class NamespaceContextWithImports implements INamespaceContext
{
	private final INamespaceContext subsystemContext;
	private final INamespaceSet contextPart;
	
	public static INamespaceContext of(
		INamespaceContext subsystemContext,
		@Nullable INamespaceSet contextPart)
	{
		if (contextPart == null)
			return subsystemContext;
		return new NamespaceContextWithImports(subsystemContext, contextPart);
	}
	
	private NamespaceContextWithImports(INamespaceContext subsystemContext, INamespaceSet contextPart)
	{
	    G5Preconditions.checkArgumentNotNull(contextPart);
		this.subsystemContext = subsystemContext;
		this.contextPart = contextPart;
	}

	@Override
	public NamespaceTerm getCurrentNamespace()
	{
		return this.subsystemContext.getCurrentNamespace();
	}

	@Override
	public int getPriority(Namespace ns)
	{
	    return this.subsystemContext.getPriority(ns);
	}

	@Override
	public boolean isNamespaceUsing(Namespace namespace)
	{
		// The extra set is not consulted here, so a namespace imported only through it is reported
		// as using only if the base context says so.
		return this.subsystemContext.isNamespaceUsing(namespace);
	}

	@Override
	public boolean isNamespaceImported(Namespace namespace)
	{
		// The base context is asked first; the extra set only adds imports and cannot remove any.
		if (this.subsystemContext.isNamespaceImported(namespace))
			return true;
		return this.contextPart.contains(namespace);
	}

	@Override
	public boolean isVisible(NamespaceTerm qn, VisibilityScope scope)
	{
	    return this.subsystemContext.isVisible(qn, scope);
	}

	@Override
	public Namespace resolve(INamespaceRegistry registry, PNamespace resolvingNs)
	{
		return this.subsystemContext.resolve(registry, resolvingNs);
	}

	@Override
	public QName resolve(INamespaceRegistry registry, PQName resolvingName)
	{
		return this.subsystemContext.resolve(registry, resolvingName);
	}
}
