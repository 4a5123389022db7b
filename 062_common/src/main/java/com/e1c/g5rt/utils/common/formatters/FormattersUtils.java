package com.e1c.g5rt.utils.common.formatters;

import com.e1c.g5rt.utils.common.formatters.exceptions.IncorrectFormatStringException;
import com.google.common.base.Strings;

import java.util.regex.Pattern;

/**
 *
 * Класс с общими функциями для форматеров
 */
public final class FormattersUtils {
    /**
     * Открывающий/закрывающий символ для текстовой части форматной строки
     */
    public static final Character TEXT_START_END_SYMBOL = '\'';
    /**
     * Matches a pair of single quotes, the escape for one literal quote inside a text part.
     */
    private static final Pattern ESCAPED_SINGLE_QUOTATION_PATTERN = Pattern.compile("''");

    /**
     * Достроить строку указанным символом (слева)
     * @param str строка для достраивания
     * @param minLength размер строки для достигания (если меньше, чем текущий, то функция не достраивает)
     * @param ch символ для добавления (слева) в строку
     * @return строка с добавленным (слева) требуемым количеством символов
     */
    public static String padLeft(String str, int minLength, char ch) {
        // Pads only when the string is shorter: "7" padded to 3 with '0' gives "007", while "1234"
        // comes back unchanged because the count is clamped to zero.
        String strToPrepend = Strings.repeat(String.valueOf(ch), Math.max(0, minLength - str.length()));

        return strToPrepend + str;
    }

    /**
     * Вычисление позиции конца текстовой части форматной строки
     * (удвоенная одинарная кавычка внутри текста считается экранированной)
     * @param startSymbolPosition позиция начала текстовой части
     * @param pattern форматная строка
     * @return позиция, следующая за закрывающей кавычкой текстовой части форматной строки
     */
    public static int readAndGetPatternTextPart(int startSymbolPosition, String pattern) {
        // Starts one past the opening quote, so the opening quote is never taken as the closing
        // one.
        int position = startSymbolPosition + 1;
        int len = pattern.length();
        boolean finishReading = false;
        for (; position < len && !finishReading; position++) {
            if (pattern.charAt(position) == TEXT_START_END_SYMBOL) {
                // A doubled quote is skipped as a whole; with the loop's own increment this moves
                // two characters, so "'it''s'" does not end at the middle pair.
                if (position + 1 < len && pattern.charAt(position + 1) == TEXT_START_END_SYMBOL) {
                    position++;
                } else {
                    finishReading = true;
                }
            }
        }

        if (!finishReading) {
            // Reached when the end of the string comes before a closing quote; the reported span
            // runs from the opening quote to the end, e.g. opening quote at 2 in a 6-character
            // string gives length 4. The message is left empty.
            throw new IncorrectFormatStringException("", startSymbolPosition, position - startSymbolPosition);
        }

        // The loop increments once more after finding the closing quote, so this is the index just
        // past it: for "'ab'" from 0 the result is 4.
        return position;
    }

    /**
     * Заменяет экранированные (удвоенные) одинарные кавычки в текстовом содержании формата на одиночные
     * @param textPart текстовое содержание формата
     * @return текст с замененными экранированными одинарными кавычками
     */
    public static String removeEscapedSingleQuotationFromText(String textPart) {
        // Replacement runs left to right without overlap, so four quotes become two.
        return ESCAPED_SINGLE_QUOTATION_PATTERN.matcher(textPart).replaceAll("'");
    }
}
