/*
 * AST node that exposes the VisibilityScope of what it declares.
 */
package com.e1c.g5rt.xbsl.language.model;

import com.e1c.g5rt.types.utils.VisibilityScope;

public interface Declaration extends AstNode {
    VisibilityScope getScope();
}
