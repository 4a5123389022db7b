package com.e1c.g5rt.utils.common.formatters.number;

/**
 * Транслятор форматных строк для чисел.
 */
public interface INumberFormatStringTranslator
{
    // Начало блока, содержащего методы для работы с флагами.

    /**
     * Перевод токена флага.
     * 
     * @param tokenType
     *        тип токена
     * @param text
     *        текст токена в формате строки
     * 
     * @return строка, полученная после проведения перевода для указанного токена
     */
    String translateFlags(
            NumberFormatStringTokenKind tokenType,
            String text);

    /**
     * Перевод токена ширины или точности.
     * 
     * @param tokenType
     *        тип токена
     * @param tokenText
     *        текст токена
     * @param width
     *        значение ширины
     * 
     * @return строка, полученная после проведения перевода для указанного токена с учетом ширины
     */
    String translateWidthAndCapacity(
            NumberFormatStringTokenKind tokenType,
            String tokenText,
            int width);

    // конец блока, содержащего методы для работы с флагами.

    // Начало блока, содержащего методы для работы со специальными флагами.

    /**
     * Перевод токена специального флага.
     * 
     * @param tokenType
     *        тип токена
     * @param tokenName
     *        имя токена
     * @param tokenValue
     *        значение токена
     * 
     * @return строка, полученная после проведения перевода для указанного токена с учетом значения его параметра
     */
    String translateSpecialFlags(
            NumberFormatStringTokenKind tokenType,
            String tokenName,
            String tokenValue);

    // конец блока, содержащего методы для работы со специальными флагами.

    // Начало блока, содержащего методы для работы с префиксом и суффиксом.

    /**
     * Перевод <tt>PREFIX_TOKEN</tt> или <tt>SUFFIX_TOKEN</tt>.
     * 
     * @param tokenType
     *        тип токена
     * @param value
     *        текст токена
     * 
     * @return строка, полученная после проведения перевода для указанного токена
     */
    String translatePrefixAndSuffix(
            NumberFormatStringTokenKind tokenType,
            String value);

    // конец блока, содержащего методы для работы с префиксом и суффиксом.

    // Начало блока, содержащего методы для работы со статическими форматами.

    /**
     * Перевод форматной строки, в случае, когда задан статический формат "Деньги".
     * 
     * @param value
     *        значение
     * 
     * @return строка, полученная после проведения перевода
     */
    String translateNamedFormatMoney(
            String value);

    /**
     * Перевод форматной строки, в случае, когда задан статический формат "Процент".
     *
     * @param value
     *        значение
     *
     * @return строка, полученная после проведения перевода
     */
    String translateNamedFormatPercent(
            String value);

    /**
     * Перевод форматной строки, в случае, когда задан статический формат "Основание"
     *
     * @param value
     *        значение
     * 
     * @param radix
     *        основание системы счисления
     * 
     * @return строка, полученная после проведения перевода для указанного параметра
     */
    String translateNamedFormatRadix(
            String value,
            int radix);

    // конец блока, содержащего методы для работы со статическими форматами.
}
