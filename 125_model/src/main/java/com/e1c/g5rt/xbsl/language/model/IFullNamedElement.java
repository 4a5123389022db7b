/*
 * Name made of a namespace list and a simple name; BslModelUtils offers static helpers that test
 * namespace set-state and build an IPName from these parts.
 */
package com.e1c.g5rt.xbsl.language.model;

import com.e1c.g5rt.types.utils.IPName;

import org.eclipse.emf.common.util.EList;

public interface IFullNamedElement extends AstNode {
    EList<String> getNamespace();
    String getName();
    void setName(String value);

    IPName asName();
    Boolean isNamespaceEmpty();
    Boolean isNamespaceSet();
    String toString();
}
