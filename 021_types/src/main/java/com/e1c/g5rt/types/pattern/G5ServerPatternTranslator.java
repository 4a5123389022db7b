package com.e1c.g5rt.types.pattern;

import com.e1c.g5rt.utils.common.collections.Pair;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.regex.Pattern;

/**
 * Класс, преобразующий паттерн, заданный на языке модели 5, в паттерн для серверной библиотеки регулярных выражений.
 */
public class G5ServerPatternTranslator implements IPatternTranslator {

	/** Флаги паттерна. Всегда используется флаг UNICODE_CASE. */
	private int flags = Pattern.UNICODE_CASE;

	/** Набор символов, которые обязательно нужно экранировать в паттерне. */
	private static final ImmutableList<Character> TEXT_SYMBOLS_MUST_BE_ESCAPED =
		ImmutableList.<Character>builder()
			.add('?')
			.add('*')
			.add('+')
			.add('.')
			.add('\\')
			.add('|')
			.add('$')
			.add('^')
			.add(')')
			.add(']')
			.add('}')
			.add('(')
			.add('[')
			.add('{')
			.build();
	/** Набор символов, которые следует экранировать в тексте в квадратных скобках в паттерне. */
	private static final ImmutableList<Character> SQUARE_BRACKETS_TEXT_SYMBOLS_MUST_BE_ESCAPED =
		ImmutableList.<Character>builder()
			.add('\\')
			.add('-')
			.add('^')
			.add(']')
			.add('[')
			.build();
	/** Соответствие модификаторов паттерна их аналогам из java.util.regex.Pattern. */
	private static final ImmutableMap<Character, Integer> G5_ALLOWED_FLAGS =
		ImmutableMap.<Character, Integer>builder()
			.put('i', Pattern.CASE_INSENSITIVE)
			.put('m', Pattern.MULTILINE)
			.put('s', Pattern.DOTALL)
			.put('р', Pattern.CASE_INSENSITIVE) // те же модификаторы, только на кириллице.
			.put('м', Pattern.MULTILINE)
			.put('о', Pattern.DOTALL)
			.build();

	/**
	 * The previous token arguments are not used; each token is translated on its own.
	 */
	@Override
	public String translateToken(PatternTokenKindEnum previousTokenKind,
								 String previousTokenText,
								 PatternTokenKindEnum currentTokenKind,
								 String currentTokenText) {
		switch (currentTokenKind) {
			case TEXT : return translateText(currentTokenText, TEXT_SYMBOLS_MUST_BE_ESCAPED);
			case SQUARE_BRACKETS_DIAPASON: return translateSquareBracketDiapasonText(currentTokenText);
			case SQUARE_BRACKETS_TEXT: return translateText(currentTokenText,SQUARE_BRACKETS_TEXT_SYMBOLS_MUST_BE_ESCAPED);
			// The token text holds only the group number, so a backslash is added to make the back
			// reference.
			case CAPTURING_GROUP_BACK_REFERENCE:
				// обратная ссылка на группу захвата записывается через обратную косую черту
				return '\\' + currentTokenText;
			default: return currentTokenText;
		}
	}

	/**
	 * The modifier token becomes an empty string in the pattern and returns its flags separately;
	 * the instance field flags is not changed.
	 */
	@Override
	public Pair<String, Integer> translateModifierFlagsToken(PatternTokenKindEnum previousTokenKind, String previousTokenText,
															 String currentTokenText) {
		/*
			все модификаторы не учитываются в итоговой регулярке, но преобразуются в набор флагов объекта
			java.util.regex.Pattern
		 */
		int flags = Pattern.UNICODE_CASE;
		for (int i = 0; i < currentTokenText.length(); ++i) {
			// Every character must be a key in G5_ALLOWED_FLAGS; any other character gives null,
			// and unboxing it throws NullPointerException.
			flags = flags | G5_ALLOWED_FLAGS.get(currentTokenText.charAt(i));
		}
		return new Pair<>("", flags);
	}

	/**
	 * Преобразовать текст, которому соответствует простая последовательность символов.
	 * @param text текст токена.
	 * @param escapes символы, которые следует экранировать в тексте.
	 * @return преобразованный токен.
	 */
	private String translateText(String text, ImmutableList<Character> escapes) {
		int textLength = text.length();
		StringBuilder result = new StringBuilder();
		int notEscapedSubstringStart = 0;

		for (int i = 0; i < textLength; ++i) {
			// A backslash is added before each listed character; the start index moves to that
			// character, so the character itself is copied with the next segment.
			if (escapes.contains(text.charAt(i))) {
					result.append(text, notEscapedSubstringStart, i).append("\\");
					notEscapedSubstringStart = i;
			}
		}
		// Copies the rest of the text after the last escaped character, or the whole text if
		// nothing was escaped.
		result.append(text, notEscapedSubstringStart, textLength);
		return result.toString();
	}

	/**
	 * Преобразовать диапазон из квадр. скобок.
	 * @param text текст токена (диапазон в квдратных скобках).
	 * @return преобразованный диапазон.
	 */
	private String translateSquareBracketDiapasonText(String text) {
		// The text has the form character, hyphen, character, for example "a-z"; only the two ends
		// are escaped, and the hyphen is added back between them.
		return translateText(String.valueOf(text.charAt(0)), SQUARE_BRACKETS_TEXT_SYMBOLS_MUST_BE_ESCAPED) +
			"-" +
			translateText(String.valueOf(text.charAt(2)), SQUARE_BRACKETS_TEXT_SYMBOLS_MUST_BE_ESCAPED);
	}
}
