package com.e1c.g5rt.utils.common.formatters.time.base;

import com.e1c.g5rt.utils.common.formatters.exceptions.UnsupportedTokenInFormatStringException;

/**
 * Транслятор форматных строк для даты и времени.
 */
public interface IDateTimeFormatStringTranslator
{
    /**
     * Перевод токена.
     *
     * @param tokenType тип токена
     * @param tokenText текст токена (текстовая вставка передаётся без кавычек)
     *
     * @return строка, полученная после проведения перевода для указанного токена
     * @throws UnsupportedTokenInFormatStringException если токен не поддерживается
     */
    String translateToken(DateTimeFormatStringTokenKind tokenType, String tokenText);
}
