package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.common;

/**
 * Интерфейс ООР Вид текста.
 *
 * @param <TKind> Тип Перечисление, представляющий Вид текста.
 */
public interface IEmailTextKindBslInterface<TKind> {

    // --------------------- Методы ---------------------------------------------------------------
    /**
     * ПоТипуСодержимого.
     *
     * @param contentType тип содержимого.
     * @return вид текста.
     */
    TKind byContentType(String contentType);

    // --------------------- Чтение полей ---------------------------------------------------------
    /**
     * @param selfIn Перечисление платформы.
     * @return {@link String строка}.
     */
    String getContentType(TKind selfIn);
}
