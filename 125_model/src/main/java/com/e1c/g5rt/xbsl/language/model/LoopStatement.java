/*
 * Statement holding a settable LoopBodyStatements body; ForStatement and its subtypes extend it.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface LoopStatement extends Statement {
    LoopBodyStatements getBodyStatements();

    void setBodyStatements(LoopBodyStatements value);
}
