package com.e1c.g5rt.utils.common;

import static com.e1c.g5rt.utils.common.G5Preconditions.checkArgumentNotNull;

import com.e1c.annotations.Nullable;
import com.google.common.base.Splitter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Строковые вспомогательные методы
 * 
 *
 */
public final class G5Strings {
    
    /**
     * Matches CRLF as one break before lone CR or LF, so "a\r\nb" gives two lines, not three with
     * an empty middle one.
     */
    private static final Pattern END_OF_LINES = Pattern.compile("\r\n|\r|\n");
	
	/**
	 * Проверка на null или пустую строку<br/>
	 * A string is considered null or empty if it is either null or has a length of zero.
	 * 
	 * @param str проверяемая строка
	 * @return true, если строка - пустая или null
	 */
	public static boolean isNullOrEmpty(@Nullable String str) {
		return str == null || str.isEmpty();
	}
	
	/**
	 * Проверка на null или пустую строку<br/>
	 * A string is considered null or empty if it is either null or has a length of zero.
	 * 
	 * @param str проверяемая строка
	 * @return true, если строка - пустая или null
	 */
	public static boolean isNullOrEmpty(@Nullable char[] str) {
		return str == null || str.length == 0;
	}
	
	/**
	 * Проверка что строка не null и не пустая
	 * A string is considered null or empty if it is either null or has a length of zero.
	 * 
	 * @param str проверяемая строка
	 * @return true, если строка - не пустая и не null
	 */
	public static boolean isNotNullOrEmpty(@Nullable String str) {
		return !isNullOrEmpty(str);
	}
	
	/**
	 * Добавляем вокруг строки одинарные кавычки
	 * 
	 * @param str строка для которой нужно добавить
	 * @return строка в кавычках
	 */
	public static String quote(String str) {
		checkArgumentNotNull(str);
		return "'" + str + "'";
	}
	
	/**
	 *  {@code null}, {@code length() == 0} либо содержит только пробельные символы.
	 *
	 * <p>
	 * A string is considered null or blank if it is either null, or has a length of zero, or
	 * contains only whitespace characters.
	 *
	 * @param str проверяемая строка
	 * @return true, если null, нулевая длина либо только пробельные символы
	 */
	public static boolean isNullOrBlank(@Nullable String str) {
	    // Don't use trim() here. Note that
	    // Character.isWhitespace(ch) might return true for different code points than
	    // String.trim()
	    
	    int strLen;
        // Null and empty count as blank, so the loop below only runs on at least one character.
        if (str == null || (strLen = str.length()) == 0) {
	        return true;
	    }
	    for (int i = 0; i < strLen; i++) {
	        // Per-char check: a string is blank only if every char is whitespace; the first
	        // non-whitespace char ends the scan.
	        if (!Character.isWhitespace(str.charAt(i))) {
	            return false;
	        }
	    }
	    return true;
	}
	
	 /**
     * Если строка null, то возвращаем пустую строку
     *
     * @return  {@code this} string if it is not {@code null}, 
     *          otherwise empty string.
     */
	public static String nullToEmptyString(@Nullable String string) {
        return string != null ? string : "";
    }
	
	/**
     * Возвращает строку, которая формируется путем вставки разделителя между элементами.
     * 
     * @param elements коллекция для добавления в результирующую строку
     * @param delimiter разделитель
     * 
     * @return результирующая строка
     */
    public static String join(Iterable<? extends CharSequence> elements, CharSequence delimiter) {
        // Both arguments must be non-null; an empty iterable gives an empty string.
        checkArgumentNotNull(delimiter);
        checkArgumentNotNull(elements);
        
        StringBuilder builder = new StringBuilder();
        boolean hasPrevious = false;
        for (CharSequence cs : elements) {
            // The delimiter goes only between elements, so ["a","b"] with ", " gives "a, b" with
            // no trailing delimiter.
            if (hasPrevious) {
                builder.append(delimiter);
            }
            builder.append(cs);
            hasPrevious = true;
        }
        return builder.toString();
    }
    
    /**
     * Разбивает строку по переводу строки, любого формата и возвращает список строк
     * 
     * @param str разбиваемая строка
     * @return список строк
     */
    public static List<String> lines(String str) {
        List<String> result = new ArrayList<>();
        // Empty pieces are kept, so a trailing newline adds a final empty line: "a\n" gives ["a",
        // ""].
        for (String line : Splitter.on(END_OF_LINES).split(str)) {
            result.add(line);
        }

        return result;
    }
    
    /**
     * Сделать первый символ заглавным
     *
     * @param src  the String to capitalize, may be null
	 * @return capitalized String, {@code null} if null String input
	 * @see #uncapitalize(String)
     */
    public static String capitalize(String src) {
        // Null, empty and whitespace-only input come back unchanged, so substring(0, 1) below
        // never sees an empty string.
        if (isNullOrBlank(src)) {
            return src;
        }
        return src.substring(0, 1).toUpperCase() + src.substring(1);
    }

    /**
     * Converts {@code s} to upper case, with words separated by underscores.
     * Useful for naming static constants out of field names.
     */
    public static String toConstantCase(String src) {
        if (isNullOrBlank(src)) {
            return src;
        }

        StringBuilder sb = new StringBuilder();
        // Starts as true so that a leading capital does not get an underscore before it.
        boolean prevIsUpper = true;

        for (int i = 0; i < src.length(); i++) {
            char c = src.charAt(i);
            char upC = Character.toUpperCase(c);

            // Digits and other caseless characters equal their upper case too, so they are treated
            // as upper case here.
            if (c == upC) {
                // The character is upper case.

                if (sb.length() != 0) {
                    if (!prevIsUpper) {
                        // Previous character was not upper case. This is the start of a new word.
                        sb.append("_");
                    } else if (i < src.length() - 1) {
                        // Inside a run of capitals, a capital followed by lower case starts a new
                        // word: "HTTPServer" gives "HTTP_SERVER".
                        char next = src.charAt(i + 1);

                        if (Character.isLowerCase(next)) {
                            // The next character is lower case. This is the start of a new word.
                            sb.append("_");
                        }
                    }
                }
                prevIsUpper = true;
            } else {
                prevIsUpper = false;
            }

            sb.append(upC);
        }

        return sb.toString();
    }

    /**
     * Преобразуем первый символ в строчный, остальные не трогаем
     * 
     * @param src текст для преобразоания
     * @return текст с первым символом в нижнем регистре
     */
    public static String uncapitalize(String src) {
        // Null, empty and whitespace-only input come back unchanged, as in capitalize.
        if (isNullOrBlank(src)) {
            return src;
        }
        return src.substring(0, 1).toLowerCase() + src.substring(1);
    }

    /**
     * Удаляем обрамляющие кавычки 
     * 
     * @param src - строка для удаления
     * @return преобразованная строка
     */
    public static String removeLeadingAndEndingQuotes(String src) {
        if (isNullOrBlank(src)) {
            return src;
        }
        String copy = src.trim();
        // A single trimmed character cannot be both an opening and a closing quote, so it is left
        // alone.
        if (copy.length() < 2){
            return src;
        }
        // Strips one pair of double quotes from the trimmed text; if there is no pair, the
        // untrimmed input is returned.
        return (copy.startsWith("\"") && copy.endsWith("\"")) ? copy.substring(1, copy.length()-1) : src;
    }
    
    
	private G5Strings() {
		// prevent instantiation
	}
}
