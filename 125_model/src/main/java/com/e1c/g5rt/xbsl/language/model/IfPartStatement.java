/*
 * Wraps the settable Conditional of an if statement's first branch.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface IfPartStatement extends AstNode {
    Conditional getConditional();

    void setConditional(Conditional value);

    String toString();
}
