/*
 * Holds a namespace as a list of name segments, with a Namespace that is set once the name is
 * resolved, and a conversion to PNamespace.
 */
package com.e1c.g5rt.xbsl.language.model;

import com.e1c.g5rt.types.utils.Namespace;
import com.e1c.g5rt.types.utils.PNamespace;

import org.eclipse.emf.common.util.EList;

public interface NamespaceName extends AstNode{

	EList<String> getNamespace();

	Namespace getResolvedNamespace();

	void setResolvedNamespace(Namespace value);

	PNamespace asNamespace();
}
