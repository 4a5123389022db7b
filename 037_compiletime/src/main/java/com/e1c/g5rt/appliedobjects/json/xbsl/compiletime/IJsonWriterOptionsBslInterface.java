/*
 * Declares the accessors a runtime must supply for JSON writer formatting options: structure
 * validation, instant format, line break style, indent symbols, a general escape mode and five
 * separate escape flags. A no-argument constructor completes the set.
 */
package com.e1c.g5rt.appliedobjects.json.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.json.common.enums.JsonCharactersEscapeModeG5Enum;
import com.e1c.g5rt.appliedobjects.json.common.enums.JsonInstantFormatG5Enum;
import com.e1c.g5rt.appliedobjects.json.common.enums.JsonLineBreakG5Enum;

public interface IJsonWriterOptionsBslInterface<TJsonWriterOptions> {
	boolean getValidateStructure(TJsonWriterOptions value);

	void setValidateStructure(TJsonWriterOptions value, boolean newValue);

	JsonInstantFormatG5Enum getInstantFormat(TJsonWriterOptions value);

	void setInstantFormat(TJsonWriterOptions value, JsonInstantFormatG5Enum newValue);

	JsonLineBreakG5Enum getLineBreak(TJsonWriterOptions value);

	void setLineBreak(TJsonWriterOptions value, JsonLineBreakG5Enum newValue);

	/**
	 * The indent is given as a string of symbols, not as a count.
	 */
	String getIndentSymbols(TJsonWriterOptions value);

	void setIndentSymbols(TJsonWriterOptions value, String newValue);

	JsonCharactersEscapeModeG5Enum getEscapeCharacters(TJsonWriterOptions value);

	void setEscapeCharacters(TJsonWriterOptions value, JsonCharactersEscapeModeG5Enum newValue);

	/**
	 * All the separate escape flags, like validation, are primitive booleans, so unlike the
	 * nullable object read options none of them can be left unset.
	 */
	boolean getEscapeAmpersand(TJsonWriterOptions value);

	void setEscapeAmpersand(TJsonWriterOptions value, boolean newValue);

	boolean getEscapeSingleQuotes(TJsonWriterOptions value);

	void setEscapeSingleQuotes(TJsonWriterOptions value, boolean newValue);

	boolean getEscapeLineAndParagraphSeparators(TJsonWriterOptions value);

	void setEscapeLineAndParagraphSeparators(TJsonWriterOptions value, boolean newValue);

	boolean getEscapeSlash(TJsonWriterOptions value);

	void setEscapeSlash(TJsonWriterOptions value, boolean newValue);

	boolean getEscapeAngleBrackets(TJsonWriterOptions value);

	void setEscapeAngleBrackets(TJsonWriterOptions value, boolean newValue);

	TJsonWriterOptions constructor();

}
