package com.e1c.g5rt.appliedobjects.xml.runtime.xpath.xmlreader.internal;

import java.util.ArrayList;
import java.util.List;

import org.antlr.v4.runtime.BaseErrorListener;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Recognizer;

/**
 * Collects xpath syntax errors instead of printing them.
 *
 */
public class LexerErrorListener extends BaseErrorListener {

    private final List<String> errors = new ArrayList<>();

    @Override
    public void syntaxError(Recognizer<?, ?> recognizer, Object offendingSymbol, int line, int charPositionInLine,
            String msg, RecognitionException e) {
        // Each entry reads "line:column message", where the column is ANTLR's zero-based position
        // in the line.
        errors.add(line + ":" + charPositionInLine + " " + msg);
    }

    /**
     * Returns collected errors in the order they were reported.
     *
     * @return errors
     */
    public List<String> getErrors() {
        // This is the live list, not a copy, so it keeps growing while recognition goes on.
        return errors;
    }
}
