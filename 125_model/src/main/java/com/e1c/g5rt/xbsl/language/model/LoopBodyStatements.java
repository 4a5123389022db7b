/*
 * BatchStatements subtype that LoopStatement holds as its body.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface LoopBodyStatements extends BatchStatements {
    String toString();
}
