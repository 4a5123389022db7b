/*
 * Implements a namespace context driven by three flags and an optional current namespace. Sys
 * namespaces are excluded from the using, import and visibility checks unless sysImported is set.
 * allImported makes every other namespace imported, and allNamespacesEqual gives every namespace
 * priority 0. Without a current namespace, every namespace not excluded is visible and names
 * resolve literally; with one, visibility and resolution are computed relative to it.
 */
package com.e1c.g5rt.types.utils;

import com.e1c.annotations.Nullable;

final class SamePriorityNamespaceContext implements INamespaceContext {

	@Nullable
	private final NamespaceTerm currentNamespace;
	private final boolean allImported;
	
	private final boolean allNamespacesEqual;
	private final  boolean sysImported;	
	
	/**
	 * Leaves the current namespace null, which disables project matching, scope checks and
	 * relative resolution.
	 */
	SamePriorityNamespaceContext(boolean allImported, boolean allNamespacesEqual, boolean sysImported) {
		super();
		this.currentNamespace = null;
		this.allImported = allImported;
		this.allNamespacesEqual = allNamespacesEqual;
		this.sysImported = sysImported;
	}
	
	SamePriorityNamespaceContext(NamespaceTerm currentNamespace, boolean allImported, boolean allNamespacesEqual, boolean sysImported) {
		super();
		this.currentNamespace = currentNamespace;
		this.allImported = allImported;
		this.allNamespacesEqual = allNamespacesEqual;
		this.sysImported = sysImported;		
	}

	@Override
	public NamespaceTerm getCurrentNamespace() {
		return currentNamespace;
	}
	
	@Override
	public int getPriority(Namespace ns) {
		if (allNamespacesEqual) {
			return 0;
		} else {
			return INamespaceContext.priority(ns);
		}
	}

	@Override
	public boolean isNamespaceUsing(Namespace namespace) {
		return sysImported || !NamespaceUtils.isNestedInSys(namespace);
	}

	/**
	 * Checks in order: sys exclusion, the allImported flag, a project namespace equal to the
	 * current project's in either language, and then the std import rule.
	 */
	@Override
	public boolean isNamespaceImported(Namespace namespace) {
		if (!sysImported && NamespaceUtils.isNestedInSys(namespace)) {
			return false;
		}
		if (allImported) {
			return true;
		}  
		if (namespace.isProject()
				&& checkCurrentProject(namespace)) {
			return true;
		}
		return NamespaceUtils.isImportedFromStd(namespace);
	}

	@Override
	public boolean isVisible(NamespaceTerm ns, VisibilityScope scope) {
		if (!sysImported && NamespaceUtils.isNestedInSys(ns)) {
			return false;
		}
		if (currentNamespace == null) {
			return true;
		} else {
			return INamespaceContext.isVisibleInNsWithScope(currentNamespace, ns, scope);
		}	
	}

	@Override
	public Namespace resolve(INamespaceRegistry registry, PNamespace resolvingNs) {
		if (currentNamespace == null) {
			return Namespace.create(resolvingNs.asStrings());
		} else {
			// Relative resolution always starts from the English form of the current namespace.
			return NamespaceResolver.resolve(registry, currentNamespace.en(), resolvingNs);
		}		
	}

	@Override
	public QName resolve(INamespaceRegistry registry, PQName resolvingName) {
		if (currentNamespace == null) {
			return QName.create(resolvingName);
		} else {
			return NamespaceResolver.resolve(registry, currentNamespace.en(), resolvingName);
		}		
	}
   
	@Override
    public String toString() {
        return "SamePriorityNamespaceContext{" +
                "allImported=" + allImported +
                ", allNamespacesEqual=" + allNamespacesEqual +
                '}';
    }

	/**
	 * Returns false without a current namespace. Otherwise it compares against the project
	 * namespace of both the English and the Russian form.
	 */
	private boolean checkCurrentProject(Namespace namespace) {
		if (currentNamespace == null) {
			return false;
		} else {
			return namespace.equals(currentNamespace.en().getProjectNamespace())
					|| namespace.equals(currentNamespace.ru().getProjectNamespace());
		} 
	}

}
