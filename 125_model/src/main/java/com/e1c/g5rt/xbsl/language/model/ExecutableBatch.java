/*
 * EMF object whose only content is an ordered list of statements.
 */
package com.e1c.g5rt.xbsl.language.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ExecutableBatch extends EObject {
    EList<Statement> getStatements();
}
