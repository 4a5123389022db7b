package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.common;

/**
 * Интерфейс ООР Адрес электронной почты.
 *
 * @param <TEmailAddress> Тип Структура, представляющий Адрес электронной почты.
 */
public interface IEmailAddressBslInterface<TEmailAddress> {

    // --------------------- Поля -----------------------------------------------------------------
    /**
     * Адрес.
     */
    String ADDRESS_RU = "Адрес";

    /**
     * Адрес.
     */
    String ADDRESS_EN = "Address";

    /**
     * Отображаемое имя.
     */
    String DISPLAY_NAME_RU = "ОтображаемоеИмя";

    /**
     * Отображаемое имя.
     */
    String DISPLAY_NAME_EN = "DisplayedName";

    // --------------------- Чтение полей ---------------------------------------------------------
    /**
     * Адрес.
     *
     * @param selfIn {@link TEmailAddress Адрес электронной почты}.
     * @return PlatformImplNullable(string).
     */
    String getAddress(TEmailAddress selfIn);

    /**
     * Отображаемое имя.
     *
     * @param selfIn {@link TEmailAddress Адрес электронной почты}.
     * @return PlatformImplNullable(string).
     */
    String getDisplayName(TEmailAddress selfIn);

    // --------------------- Методы ---------------------------------------------------------------
    /**
     * Представление.
     *  @param selfIn {@link TEmailAddress Адрес электронной почты}.
     * @return {@link String строка}.
     */
    String presentation(TEmailAddress selfIn);

    /**
     * Преобразовать данные объекта к пользовательскому строковому представлению.
     *
     * @param selfIn Объект платформы.
     * @return Строковое представление.
     */
    String toString(TEmailAddress selfIn);

    // --------------------- Конструкторы ---------------------------------------------------------
    /**
     * Конструктор с указанием адреса.
     *
     * @param address Реализация общей строки.
     * @return {@link TEmailAddress Адрес электронной почты}.
     */
    TEmailAddress constructorWithAddress(String address);

    /**
     * Конструктор с указанием адреса и отображаемого имени.
     *
     * @param address Реализация общей строки.
     * @param displayName отображаемое имя.
     * @return {@link TEmailAddress Адрес электронной почты}.
     */
    TEmailAddress constructorWithAddressAndDisplayName(String address, String displayName);
}
