/*
 * Wraps one settable Conditional for an elsif branch of an IfStatement.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface ElsIfPartStatement extends AstNode {
    Conditional getConditional();

    void setConditional(Conditional value);

    String toString();
}
