/*
 * Models a case statement as a settable source expression, an ordered list of when parts and a
 * settable else part.
 */
package com.e1c.g5rt.xbsl.language.model;

import org.eclipse.emf.common.util.EList;

public interface CaseStatement extends Statement {
    Expression getSource();

    void setSource(Expression value);

    EList<WhenPartStatement> getWhenParts();

    ElsePartStatement getElsePart();

    void setElsePart(ElsePartStatement value);

    String toString();
}
