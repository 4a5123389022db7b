/*
 * Character helpers reached through a single instance: converting between codes and strings, and
 * testing character classes.
 */
package com.e1c.g5rt.xbsl.engine.corelib;

import java.math.BigDecimal;

public interface ICharsBslInterface<TChars>
{
	/**
	 * Like every interface field these are implicitly public static final; they hold the newline,
	 * tab, carriage-return and no-break space characters.
	 */
	static final String newLine = "\n";
	static final String tab = "\t";
	static final String carriageReturn = "\r";
	static final String nonBreakingSpace = "\u00A0";

	TChars getInstance();

	String byCode(TChars thisRef, BigDecimal code);

	int getCode(TChars thisRef, String chars);

	boolean isDigit(TChars thisRef, String chars);

	boolean isLetter(TChars thisRef, String chars);

	boolean isLetterOrDigit(TChars thisRef, String chars);

	boolean isWhitespace(TChars thisRef, String chars);

	boolean IsUpperCase(TChars thisRef, String chars);

	boolean IsLowerCase(TChars thisRef, String chars);
}
