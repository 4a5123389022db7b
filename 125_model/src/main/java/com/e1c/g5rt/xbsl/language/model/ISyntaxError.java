/*
 * Syntax error report giving start and end line, column and position, plus a code and a message.
 */
package com.e1c.g5rt.xbsl.language.model;

public interface ISyntaxError {
    int getLine();

    int getColumn();

    int getEndLine();

    int getEndColumn();

    int getStartPos();

    int getEndPos();

    String getCode();

    String getMessage();
}
