package com.e1c.g5rt.utils.common.formatters.time.base;

import com.e1c.g5rt.utils.common.formatters.exceptions.UnsupportedTokenInFormatStringException;

/**
 * Транслятор форматных строк для длительности.
 */
public interface IDurationFormatStringTranslator
{
    /**
     * Перевод токена.
     *
     * @param tokenType тип токена
     * @param tokenText текст токена
     *
     * @return строка, полученная после проведения перевода для указанного токена
     * @throws UnsupportedTokenInFormatStringException если токен не поддерживается
     */
    String translateToken(DurationFormatStringTokenKind tokenType, String tokenText);
}
