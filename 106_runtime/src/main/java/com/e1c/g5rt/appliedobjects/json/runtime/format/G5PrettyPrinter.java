/*
 * Configures Jackson's default pretty printer from the writer options. Arrays and objects share
 * one indenter built from the options' indent text and line-break string. Spaces around the colon
 * in object entries appear only when a line break other than NONE is selected.
 */
package com.e1c.g5rt.appliedobjects.json.runtime.format;

import com.e1c.g5rt.appliedobjects.json.common.enums.JsonLineBreakG5Enum;
import com.e1c.g5rt.appliedobjects.json.runtime.G5JsonWriterOptions;
import com.fasterxml.jackson.core.util.DefaultIndenter;
import com.fasterxml.jackson.core.util.DefaultPrettyPrinter;

public final class G5PrettyPrinter extends DefaultPrettyPrinter {
    private final G5JsonWriterOptions options;

    public G5PrettyPrinter(G5JsonWriterOptions options) {
        this.options = options;
        setAllIndents();
    }

    private void setAllIndents() {
        String indent = getIndent();
        Indenter indenter = new DefaultIndenter(indent, options.lineBreak.getLineBreakString());

        _arrayIndenter = indenter;
        _objectIndenter = indenter;

        setSpacesInObjectEntries();
    }

    private void setSpacesInObjectEntries() {
        _spacesInObjectEntries = options.lineBreak != JsonLineBreakG5Enum.NONE;
    }

    /**
     * With line break NONE the configured indent text is ignored and an empty one is used, so
     * nesting adds no indentation.
     */
    private String getIndent() {
        return options.lineBreak != JsonLineBreakG5Enum.NONE
            ? options.indentSymbols
            : "";
    }
}
