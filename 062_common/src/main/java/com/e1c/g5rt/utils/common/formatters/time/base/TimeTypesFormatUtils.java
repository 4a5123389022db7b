package com.e1c.g5rt.utils.common.formatters.time.base;

import com.e1c.g5rt.utils.common.collections.Pair;
import com.e1c.g5rt.utils.common.formatters.FormattersUtils;
import com.e1c.g5rt.utils.common.formatters.IMessageList;
import com.e1c.g5rt.utils.common.formatters.exceptions.IncorrectFormatStringException;

/**
 * Helpers for splitting date-time format strings into tokens.
 */
public class TimeTypesFormatUtils {

	/**
	 * Считывает следующую часть строки шаблона и возвращает позицию, на которой
	 * чтение закончено.
	 * 
	 * @param formatString        строка шаблона
	 * @param startPositionToRead позиция в строке шаблона, с которой начать чтение
	 *                            токена
	 * @return пара, состоящая из позиции, на которой чтение токена закончено и
	 *         типа прочитанной части: 1 - часть отвечающая указателю формата типа
	 *         даты-времени, 2 - часть отвечающая текстовой вставке, 3 - часть
	 *         отвечающая символьной вставке
	 */
	public static Pair<Integer, Integer> readNextTokenFromPositionInFormatString(String formatString,
			int startPositionToRead) {
		// текущая позиция чтения
		int curPosition = startPositionToRead;
		// тип части паттерна, возвращаемой этим методом. Значения
		// типов:
		// 1 - часть паттерна отвечает указателю даты-времени и содержит токен,
		// соответствующий единственному указателю
		// 2 - часть паттерна отвечает тексту и содержит строку поля паттерна,
		// заключенную во внешние одинарные кавычки
		// 3 - часть паттерна отвечает символьной вставке
		int tokenType;
		// A startPositionToRead at or beyond this length makes the following charAt throw
		// StringIndexOutOfBoundsException, so callers must pass an index inside the string.
		int formatStringLength = formatString.length();
		// символ, с которого начато считывание формата
		char curChar = formatString.charAt(curPosition);
		// A run of one repeated letter forms a single specifier, for example "yyyy" gives a single
		// token of length 4; a different letter begins a new token.
		if (Character.isLetter(curChar)) {
			// при считывании нового токена <CurToken>, алгоритм:
			// считываем последовательность символов вида (<CurToken><CurToken>...)
			curPosition += 1;
			while ((curPosition < formatStringLength) && (curChar == formatString.charAt(curPosition))) {
				curPosition += 1;
			}
			tokenType = 1;
		} else if (curChar == FormattersUtils.TEXT_START_END_SYMBOL) {
			// Считываем часть строки шаблона, соответствующую части формата времени
			// вывода, не относящейся к дате/времени. Если при чтении будет выброшено
			// исключение IncorrectFormatStringException, то выбрасываем новое
			// исключение со своим сообщением, сохраняя позицию и длину ошибки.
			try {
				// Returns the position just after the quoted text, so the closing quote is
				// consumed together with the text.
				curPosition = FormattersUtils.readAndGetPatternTextPart(curPosition, formatString);
			} catch (IncorrectFormatStringException exc) {
				// Rethrown with a message about an unclosed quote, keeping the error position and
				// length so the caller can still point at the faulty part.
				throw new IncorrectFormatStringException(
						IMessageList.Messages.text_part_in_pattern_not_closed_by_single_quotation(),
						exc.getIncorrectConstructionPosition(), exc.getIncorrectConstructionLength());
			}
			tokenType = 2;
		} else {
			// ищем следующий символ, с которого начинается указатель даты-времени или
			// открывающая кавычка
			while ((curPosition < formatStringLength) && (!Character.isLetter(formatString.charAt(curPosition)))
					&& (formatString.charAt(curPosition) != FormattersUtils.TEXT_START_END_SYMBOL)) {
				curPosition += 1;
			}
			tokenType = 3;
		}
		// The returned position is exclusive and becomes startPositionToRead for the next call; it
		// always advances by at least one character.
		return new Pair<>(curPosition, tokenType);
	}

}
