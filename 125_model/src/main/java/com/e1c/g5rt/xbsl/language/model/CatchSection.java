/*
 * Block that carries the settable variable declaration of a catch section.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface CatchSection extends Block {
    VariableDeclaration getVariable();

    void setVariable(VariableDeclaration value);

    String toString();
}
