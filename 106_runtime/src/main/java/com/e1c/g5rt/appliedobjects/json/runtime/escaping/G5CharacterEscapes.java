/*
 * Decides, per character, whether Jackson must escape it in JSON strings and with what text. The
 * constructor starts from Jackson's standard ASCII escape table and turns escaping of &, ', /, <
 * and > on or off from the writer options. `getEscapeCodesForAscii` hands that table to Jackson.
 * `getEscapeSequence` answers for characters Jackson refers back: it escapes line or paragraph
 * separators, flagged ASCII entries and, depending on the escape mode, non-ASCII or surrogate
 * characters.
 */
package com.e1c.g5rt.appliedobjects.json.runtime.escaping;

import com.e1c.g5rt.appliedobjects.json.common.enums.JsonCharactersEscapeModeG5Enum;
import com.e1c.g5rt.appliedobjects.json.runtime.G5JsonWriterOptions;
import com.fasterxml.jackson.core.SerializableString;
import com.fasterxml.jackson.core.io.CharacterEscapes;
import com.fasterxml.jackson.core.io.SerializedString;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

public final class G5CharacterEscapes extends CharacterEscapes {
    private static final int FIRST_SURROGATE_RESERVED = 0xD800;
    private static final int LAST_SURROGATE_RESERVED = 0xDFFF;
    private static final int LAST_ASCII = 0x7F;
    private static final int LINE_TERMINATOR1 = 0x2028;
    private static final int LINE_TERMINATOR2 = 0x2029;

    /**
     * Table indexed by ASCII code, filled from Jackson's standard JSON escapes, so quote,
     * backslash and control characters stay escaped whatever the options say.
     */
    private final int[] asciiEscapes = standardAsciiEscapesForJSON();

    private final boolean escapeLineTerminators;
    private final JsonCharactersEscapeModeG5Enum escapeMode;

    public G5CharacterEscapes(G5JsonWriterOptions options) {
        escapeLineTerminators = options.escapeLineAndParagraphSeparators;
        escapeMode = options.escapeCharacters;

        asciiEscapes['&'] = ifTrueThenEscapeStandartElseThenNone(options.escapeAmpersand);
        asciiEscapes['\''] = ifTrueThenEscapeStandartElseThenNone(options.escapeSingleQuotes);
        asciiEscapes['/'] = ifTrueThenEscapeStandartElseThenNone(options.escapeSlash);
        asciiEscapes['<'] = ifTrueThenEscapeStandartElseThenNone(options.escapeAngleBrackets);
        // '>' always follows the same option as '<', so angle brackets are escaped together or not
        // at all.
        asciiEscapes['>'] = asciiEscapes['<'];
    }

    private static boolean isSurrogate(int ch) {
        return ch >= FIRST_SURROGATE_RESERVED && ch <= LAST_SURROGATE_RESERVED;
    }

    private static int ifTrueThenEscapeStandartElseThenNone(boolean value) {
        return value ? ESCAPE_STANDARD : CharacterEscapes.ESCAPE_NONE;
    }

    private static String getEscaped(int ch) {
        Map<Integer, String> asciiLetterEscapes = ImmutableMap.of(
            8, "\\b",
            9, "\\t",
            10, "\\n",
            12, "\\f",
            13, "\\r"
        );

        return asciiLetterEscapes.getOrDefault(ch, String.format("\\u%04X", ch));
    }

    /**
     * Explicit rules are checked first: a line or paragraph separator while that option is on, or
     * any ASCII character whose table entry is not ESCAPE_NONE; only otherwise does the escape
     * mode decide.
     */
    private boolean needsEscape(int ch) {
        boolean isLineTerminatorToEscape =
            escapeLineTerminators && (ch == LINE_TERMINATOR1 || ch == LINE_TERMINATOR2);
        boolean isAsciiSymbolToEscape =
            ch < asciiEscapes.length
            && asciiEscapes[ch] != CharacterEscapes.ESCAPE_NONE;
        if (isLineTerminatorToEscape
            || isAsciiSymbolToEscape) {
            return true;
        }

        switch (escapeMode) {
            case NONE:
                return false;
            case NOT_ASCII_SYMBOLS:
                return ch > LAST_ASCII;
            case NOT_BMP_SYMBOLS:
                return isSurrogate(ch);
        }
        // Reached only for an escape mode that none of the three cases covers.
        throw new IllegalStateException();
    }

    @Override
    public int[] getEscapeCodesForAscii() {
        return asciiEscapes;
    }

    @Override
    public SerializableString getEscapeSequence(int ch) {
        return needsEscape(ch)
               ? new SerializedString(getEscaped(ch))
               : null;
    }
}
