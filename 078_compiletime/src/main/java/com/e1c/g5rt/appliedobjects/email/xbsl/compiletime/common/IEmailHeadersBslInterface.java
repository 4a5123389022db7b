package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.common;

import com.e1c.g5rt.appliedobjects.email.common.sender.EmailImportanceG5Enum;

import org.threeten.bp.Instant;

/**
 * Интерфейс ООП Заголовки почты.
 *
 * @param <TEmail> Тип Класс, представляющий Заголовки почты.
 */
public interface IEmailHeadersBslInterface<TEmail> {

    // --------------------- Чтение полей ---------------------------------------------------------
    /**
     * ДатаОтправки.
     * Дата отправки письма.
     *
     * @param selfIn {@link TEmail Заголовки почты}.
     * @return {@link Instant момент времени}.
     */
    Instant getPostingDate(TEmail selfIn);

    /**
     * Тема.
     * Тема письма.
     *
     * @param selfIn {@link TEmail Заголовки почты}.
     * @return Строка.
     */
    String getSubject(TEmail selfIn);

    /**
     * Важность.
     * Важность письма.
     *
     * @param selfIn {@link TEmail Заголовки почты}.
     * @return Перечисление.
     */
    EmailImportanceG5Enum getImportance(TEmail selfIn);

    /**
     * Получатели.
     * Коллекция представлений адресов получателей письма.
     *
     * @param selfIn {@link TEmail Заголовки почты}.
     * @return коллекция.
     */
    Object getRecipients(TEmail selfIn);

    /**
     * ПолучателиСК.
     * Коллекция представлений адресов получателей в поле "копия" письма.
     *
     * @param selfIn {@link TEmail Заголовки почты}.
     * @return коллекция.
     */
    Object getCcRecipients(TEmail selfIn);

    /**
     * ПолучателиСКрыто.
     * Коллекция представлений адресов получателей в поле "скрытая копия" письма.
     *
     * @param selfIn {@link TEmail Заголовки почты}.
     * @return коллекция.
     */
    Object getBccRecipients(TEmail selfIn);

    /**
     * ПолучателиОтвета.
     * Коллекция представлений адресов получателей, для ответа на письмо.
     *
     * @param selfIn {@link TEmail Заголовки почты}.
     * @return коллекция.
     */
    Object getReplyTo(TEmail selfIn);

    /**
     * Отправитель.
     * Представление адреса отправителя письма.
     *
     * @param selfIn {@link TEmail Заголовки почты}.
     * @return undefined или {@link String представление}
     */
    Object getFrom(TEmail selfIn);

    /**
     * ИдентификаторСообщения.
     * Идентификатор сообщения.
     *
     * @param selfIn {@link TEmail Заголовки почты}.
     * @return PlatformImplNullable(string).
     */
    String getMessageId(TEmail selfIn);
}
