/*
 * An immutable record of one syntax error: the constructor fills every field once, and the
 * ISyntaxError getters only read them back.
 */
package com.e1c.g5rt.xbsl.language.parser;

import com.e1c.g5rt.xbsl.language.model.ISyntaxError;

/**
 * A syntax error of a parsed text: its message, its code and where it stands. Lines and columns
 * start at 1, positions are character offsets into the text.
 */
public class SyntaxError implements ISyntaxError {

    private final String message;
    private final String code;
    private final int line;
    private final int column;
    private final int endLine;
    private final int endColumn;
    private final int startPos;
    private final int endPos;

    /**
     * The arguments give the start line and column, then the end line and column, then the start
     * and end character offsets, so the same span is kept both by line and by offset.
     */
    public SyntaxError(String message, String code, int line, int column, int endLine, int endColumn, int startPos,
            int endPos) {
        this.message = message;
        this.code = code;
        this.line = line;
        this.column = column;
        this.endLine = endLine;
        this.endColumn = endColumn;
        this.startPos = startPos;
        this.endPos = endPos;
    }

    @Override
    public int getLine() {
        return line;
    }

    @Override
    public int getColumn() {
        return column;
    }

    @Override
    public int getEndLine() {
        return endLine;
    }

    @Override
    public int getEndColumn() {
        return endColumn;
    }

    @Override
    public int getStartPos() {
        return startPos;
    }

    @Override
    public int getEndPos() {
        return endPos;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message + " [" + line + ":" + column + "]";
    }
}
