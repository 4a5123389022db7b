/*
 * Statement declaring a variable, with a settable initializer expression, a settable
 * DeclarationKind and a VisibilityScope.
 */
package com.e1c.g5rt.xbsl.language.model;

import com.e1c.g5rt.types.utils.VisibilityScope;

public interface DeclareVariableStatement extends VariableDeclaration, Statement {
    Expression getInitializer();

    void setInitializer(Expression value);

    DeclarationKind getKind();

    void setKind(DeclarationKind value);

    VisibilityScope getScope();

    String toString();
}
