/*
 * AST node holding the settable text contents of a documentation comment.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface DocComment extends AstNode {
    String getContents();

    void setContents(String value);
}
