package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.common;

import com.e1c.g5rt.bytes.ByteString;

/**
 * Интерфейс ООП Вложение почты.
 *
 * @param <TEmailAttachment> Тип Структура, представляющий Вложение почты.
 */
public interface IEmailAttachmentBslInterface<TEmailAttachment> {

    // --------------------- Чтение полей ---------------------------------------------------------
    /**
     * Id.
     *
     * @param selfIn {@link TEmailAttachment Вложение почты}.
     * @return PlatformImplNullable(string).
     */
    String getId(TEmailAttachment selfIn);

    /**
     * Id.
     *
     * @param selfIn {@link TEmailAttachment Вложение почты}.
     * @param value PlatformImplNullable(string).
     */
    void setId(TEmailAttachment selfIn, String value);

    /**
     * Имя.
     *
     * @param selfIn {@link TEmailAttachment Вложение почты}.
     * @return PlatformImplNullable(string).
     */
    String getName(TEmailAttachment selfIn);

    /**
     * ДвоичныеДанные.
     *
     * @param selfIn {@link TEmailAttachment Вложение почты}.
     * @return {@link ByteString данные вложения}.
     */
    ByteString getData(TEmailAttachment selfIn);

    /**
     * ТипСодержимого.
     *
     * @param selfIn {@link TEmailAttachment Вложение почты}.
     * @return PlatformImplNullable(string).
     */
    String getContentType(TEmailAttachment selfIn);

    /**
     * ТипКодированияПередачи.
     *
     * @param selfIn {@link TEmailAttachment Вложение почты}.
     * @return PlatformImplNullable(string).
     */
    String getTransportEncoding(TEmailAttachment selfIn);

    /**
     * ТипКодированияПередачи.
     *
     * @param selfIn {@link TEmailAttachment Вложение почты}.
     * @param value PlatformImplNullable(string).
     */
    void setTransportEncoding(TEmailAttachment selfIn, String value);

    /**
     * Content-Disposition.
     *
     * @param selfIn {@link TEmailAttachment Вложение почты}.
     * @return {@link String строка}.
     */
    String getContentDisposition(TEmailAttachment selfIn);

    /**
     * Content-Disposition.
     *
     * @param selfIn {@link TEmailAttachment Вложение почты}.
     * @param value {@link String строка}.
     */
    void setContentDisposition(TEmailAttachment selfIn, String value);

    /**
     * @param selfIn {@link TEmailAttachment Вложение почты}.
     * @return {@link String строка}.
     */
    String toString(TEmailAttachment selfIn);
}
