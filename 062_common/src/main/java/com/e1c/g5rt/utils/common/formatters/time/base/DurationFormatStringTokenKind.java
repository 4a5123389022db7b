package com.e1c.g5rt.utils.common.formatters.time.base;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.utils.common.Term;

/**
 * Виды токенов для строки форматирования периода времени.
 */
public enum DurationFormatStringTokenKind {
	
	/**
	 * "days" - кол-во полных дней в периоде.
	 */
	DAY_TOKEN("d", "д", 86400000L),
	
	/**
	 * "hours" - кол-во полных часов в периоде.
	 */
	HOUR_TOKEN("H", "Ч", 3600000L),
	
	/**
	 * "minutes" - кол-во полных минут в периоде.
	 */
	MINUTE_TOKEN("m", "м", 60000L),
	
	/**
	 * "seconds" - кол-во полных секунд в периоде.
	 */
	SECOND_TOKEN("s", "с", 1000L),
	
	/**
	 * "milliseconds" - кол-во полных миллисекунд в периоде.
	 */
	MILLISECOND_TOKEN("S", "С", 1),
	
	/**
	 * Токен знака. Показывает знак 'плюс' или 'минус'.
	 */
	SIGN_TOKEN("T", "З", 0),
	
	/**
	 * Вставка для алфавитного текстового элемента строки, например: "о", "и".
	 */
	ALPHABETIC_TEXT_INSERTION("", "", 0),
	
	/**
	 * Вставка для неалфавитного текстового элемента строки, например: ";", ".", "_".
	 */
	NON_ALPHABETIC_TEXT_INSERTION("", "", 0);
	
	/**
	 * Bilingual term, so a token is recognized by either its English or its Russian letter, for
	 * example "H" or "Ч" for hours.
	 */
	private final Term name;
	/**
	 * Unit size in milliseconds, for example 86400000 for a day, which is 24 * 60 * 60 * 1000.
	 * Zero marks kinds that measure no time: the sign and the two text insertions.
	 */
	private final long millisPerToken;
	
	private DurationFormatStringTokenKind(String nameEn, String nameRu, long millisPerToken) {
		this.name = Term.term(nameEn, nameRu);
		this.millisPerToken = millisPerToken;
	}
	
	/**
	 * Возвращает токен формата строки, соответствующий имени.
	 * 
	 * @param tokenName имя токена
	 * @return токен или null, если такого токена нет.
	 */
	@Nullable
	public static DurationFormatStringTokenKind getTokenByString(String tokenName) {
		// Constants are checked in declaration order and the first match wins. The two text
		// insertions have empty names, so an empty tokenName could match one of them if no earlier
		// kind matches.
		for (DurationFormatStringTokenKind token : values()) {
			if (token.getTokenName().hasValue(tokenName)) {
				return token;
			}
		}
		return null;
	}
	
	/**
	 * Возвращает количество миллисекунд, которые попадают на один токен.
	 *
	 * @return количество миллисекунд на токен
	 */
	public long getMillisPerToken() {
		return millisPerToken;
	}
	
	public Term getTokenName() {
		return name;
	}
}
