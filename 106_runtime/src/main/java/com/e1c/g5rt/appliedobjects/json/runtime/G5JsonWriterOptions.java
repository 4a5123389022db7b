/*
 * Mutable public fields with defaults configure JSON output, and G5JsonWriter uses a fresh
 * instance when it is given null options.
 */
package com.e1c.g5rt.appliedobjects.json.runtime;

import com.e1c.g5rt.appliedobjects.json.common.JsonWriterOptionsG5Type;
import com.e1c.g5rt.appliedobjects.json.common.enums.JsonCharactersEscapeModeG5Enum;
import com.e1c.g5rt.appliedobjects.json.common.enums.JsonInstantFormatG5Enum;
import com.e1c.g5rt.appliedobjects.json.common.enums.JsonLineBreakG5Enum;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;

@SuppressWarnings("PMD.FinalFieldCouldBeStatic")
public class G5JsonWriterOptions implements IG5TypeHolder {

    /**
     * Structure validation is on by default.
     */
    public boolean validateStructure = true;
    public JsonInstantFormatG5Enum instantFormat = JsonInstantFormatG5Enum.ISO;
    public JsonLineBreakG5Enum lineBreak = JsonLineBreakG5Enum.UNIX;
    /**
     * Two spaces is the default indent string.
     */
    public String indentSymbols = "  ";
    /**
     * By default, characters are not escaped by mode.
     */
    public JsonCharactersEscapeModeG5Enum escapeCharacters = JsonCharactersEscapeModeG5Enum.NONE;
    public boolean escapeAmpersand = false;
    public boolean escapeSingleQuotes = false;
    /**
     * This is the only individual escape that is on by default.
     */
    public boolean escapeLineAndParagraphSeparators = true;
    public boolean escapeSlash = false;
    public boolean escapeAngleBrackets = false;

    @Override
    public IG5Type getG5Type() {
        return JsonWriterOptionsG5Type.INSTANCE;
    }
}
