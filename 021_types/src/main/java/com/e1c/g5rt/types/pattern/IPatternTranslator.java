package com.e1c.g5rt.types.pattern;

import com.e1c.g5rt.types.pattern.exceptions.UnsupportedRegularExpressionConstructionException;
import com.e1c.g5rt.utils.common.collections.Pair;

/**
 * Транслятор токенов регулярного выражения языка в синтаксис конкретной библиотеки регулярных
 * выражений. Вызывается {@link G5PatternHandler} для каждого разобранного токена по порядку.
 */
public interface IPatternTranslator {

	/**
	 * Translates one token.
	 *
	 * @param previousTokenKind kind of the previous translated token, {@link PatternTokenKindEnum#NULL} at the start
	 * @param previousTokenText text of the previous translated token
	 * @param currentTokenKind kind of the token
	 * @param currentTokenText text of the token
	 * @return the token in the target syntax
	 * @throws UnsupportedRegularExpressionConstructionException if the target cannot express the token
	 */
	String translateToken(PatternTokenKindEnum previousTokenKind, String previousTokenText,
		PatternTokenKindEnum currentTokenKind, String currentTokenText)
		throws UnsupportedRegularExpressionConstructionException;

	/**
	 * Translates a modifier flags token, such as "im".
	 *
	 * @return the text to put into the pattern and the flags of the target library
	 * @throws UnsupportedRegularExpressionConstructionException if the target does not support the modifiers
	 */
	Pair<String, Integer> translateModifierFlagsToken(PatternTokenKindEnum previousTokenKind,
		String previousTokenText, String currentTokenText)
		throws UnsupportedRegularExpressionConstructionException;
}
