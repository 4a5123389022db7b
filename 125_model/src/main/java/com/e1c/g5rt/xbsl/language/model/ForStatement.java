/*
 * Loop statement holding the settable declaration of its loop variable.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface ForStatement extends LoopStatement {
    VariableDeclaration getVariableDeclaration();

    void setVariableDeclaration(VariableDeclaration value);
}
