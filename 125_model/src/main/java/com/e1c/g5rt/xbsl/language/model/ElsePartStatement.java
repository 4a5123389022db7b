/*
 * Block for the else branch that both IfStatement and CaseStatement hold.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface ElsePartStatement extends Block {
    String toString();
}
