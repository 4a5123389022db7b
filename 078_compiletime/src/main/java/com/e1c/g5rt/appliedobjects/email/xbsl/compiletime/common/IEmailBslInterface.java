package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.common;

import com.e1c.g5rt.appliedobjects.email.common.EmailTextKindG5Enum;
import com.e1c.g5rt.appliedobjects.email.common.sender.EmailImportanceG5Enum;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.xbsl.api.IBslProcess;

/**
 * Интерфейс ООР Эл.почта.
 *
 * @param <TEmail> Тип Класс, представляющий Эл.почта.
 * @param <TRecipients> Тип Класс, представляющий Получатели.
 * @param <TEmailAttachment> Тип Структура, представляющий Вложение почты.
 * @param <TBodyPart> Тип Класс, представляющий Часть тела.
 * @param <TReadableStream> Тип Класс, представляющий Читаемый поток.
 */
public interface IEmailBslInterface<TEmail, TRecipients, TEmailAttachment, TBodyPart, TReadableStream> {

    // --------------------- Методы ---------------------------------------------------------------
    /**
     * @param bytes {@link ByteString байты}.
     * @return {@link TEmail Эл.почта}.
     */
    TEmail fromBytes(ByteString bytes);

    /**
     * Конструктор.
     *
     * @param subject {@link Object строка или undefined}.
     * @param recipients {@link TRecipients Получатели}.
     * @param from {@link Object строка или undefined}.
     * @return {@link TEmail Эл.почта}.
     */
    TEmail constructor(Object subject, TRecipients recipients, Object from);

    /**
     * ПолучателиКому.
     *  @param selfIn {@link TEmail Эл.почта}.
     * @param recipients {@link TRecipients Получатели}.
     */
    TEmail addRecipientsTo(TEmail selfIn, TRecipients recipients);

    /**
     * ПолучателиСК.
     *  @param selfIn {@link TEmail Эл.почта}.
     * @param recipients {@link TRecipients Получатели}.
     */
    TEmail addRecipientsCc(TEmail selfIn, TRecipients recipients);

    /**
     * ПолучателиСКрыто.
     *  @param selfIn {@link TEmail Эл.почта}.
     * @param recipients {@link TRecipients Получатели}.
     */
    TEmail addRecipientsBcc(TEmail selfIn, TRecipients recipients);

    /**
     * ПолучателиОтвета.
     *  @param selfIn {@link TEmail Эл.почта}.
     * @param recipients {@link TRecipients Получатели}.
     */
    TEmail addReplyTo(TEmail selfIn, TRecipients recipients);

    /**
     * Кому.
     *  @param selfIn {@link TEmail Эл.почта}.
     * @param recipients {@link TRecipients Получатели}.
     */
    TEmail setRecipientsMeth(TEmail selfIn, TRecipients recipients);

    /**
     * КопияКому.
     *  @param selfIn {@link TEmail Эл.почта}.
     * @param recipients {@link TRecipients Получатели}.
     */
    TEmail setCCRecipientsMeth(TEmail selfIn, TRecipients recipients);

    /**
     * СкрытаяКопияКому.
     *  @param selfIn {@link TEmail Эл.почта}.
     * @param recipients {@link TRecipients Получатели}.
     */
    TEmail setBccRecipientsMeth(TEmail selfIn, TRecipients recipients);

    /**
     * ОтветитьКому.
     *  @param selfIn {@link TEmail Эл.почта}.
     * @param recipients {@link TRecipients Получатели}.
     */
    TEmail setReplyToMeth(TEmail selfIn, TRecipients recipients);

    /**
     * ОтправительСтрока.
     *  @param selfIn {@link TEmail Эл.почта}.
     * @param from {@link Object строка или undefined}.
     */
    TEmail setFromMeth(TEmail selfIn, Object from);

    /**
     * ДобавитьЗаголовок.
     *  @param selfIn {@link TEmail Эл.почта}.
     * @param header PlatformImplNullable(string).
     * @param value значение заголовка.
     */
    TEmail addHeader(TEmail selfIn, String header, Object value);

    /**
     * Заголовок.
     *  @param selfIn {@link TEmail Эл.почта}.
     * @param header PlatformImplNullable(string).
     * @param value значение заголовка.
     */
    TEmail setHeader(TEmail selfIn, String header, Object value);

    /**
     * УдалитьЗаголовок.
     *  @param selfIn {@link TEmail Эл.почта}.
     * @param header PlatformImplNullable(string).
     */
    TEmail removeHeader(TEmail selfIn, String header);

    /**
     * ОчиститьЗаголовки.
     *  @param selfIn {@link TEmail Эл.почта}.
     */
    TEmail clearHeaders(TEmail selfIn);

    /**
     * ПервыйЗаголовок.
     *
     * @param selfIn {@link TEmail Эл.почта}.
     * @param header PlatformImplNullable(string).
     * @return {@link Object строка или undefined}.
     */
    Object getFirstHeader(TEmail selfIn, String header);

    /**
     * ВсеЗаголовки.
     *
     * @param selfIn {@link TEmail Эл.почта}.
     * @param header PlatformImplNullable(string).
     * @return {@link Object результат или undefined}.
     */
    Object getAllHeaders(TEmail selfIn, String header);

    /**
     * ДобавитьВложениеФайл.
     *
     * @param selfIn {@link TEmail Эл.почта}.
     * @param file {@link Object строка или undefined}.
     * @param id PlatformImplNullable(string).
     * @param name PlatformImplNullable(string).
     * @param contentType PlatformImplNullable(string).
     * @param setTransportEncoding PlatformImplNullable(boolean).
     * @return {@link TEmailAttachment Вложение почты}.
     */
    TEmailAttachment attachFile(TEmail selfIn, Object file, String id, String name, String contentType, boolean setTransportEncoding,
                                 IBslProcess bslProcess);

    /**
     * ДобавитьВложениеДвоичныеДанные.
     *
     * @param selfIn {@link TEmail Эл.почта}.
     * @param data данные вложения.
     * @param id PlatformImplNullable(string).
     * @param name PlatformImplNullable(string).
     * @param contentType PlatformImplNullable(string).
     * @param setTransportEncoding PlatformImplNullable(boolean).
     * @return {@link TEmailAttachment Вложение почты}.
     */
    TEmailAttachment attachData(TEmail selfIn, Object data, String id, String name, String contentType, boolean setTransportEncoding);

    /**
     * УдалитьВложение.
     *
     * @param selfIn {@link TEmail Эл.почта}.
     * @param id PlatformImplNullable(string).
     */
    void removeAttachment(TEmail selfIn, String id);

    /**
     * ЧастиТелаИзСтроки.
     *
     * @param selfIn {@link TEmail Эл.почта}.
     * @param text PlatformImplNullable(string).
     * @param kind {@link EmailTextKindG5Enum}.
     * @return {@link TEmail Эл.почта}.
     */
    TEmail setTextAsString(TEmail selfIn, String text, EmailTextKindG5Enum kind);

    /**
     * @param selfIn {@link TEmail Эл.почта}.
     * @return {@link String строка}.
     */
    String getTextAsString(TEmail selfIn);

    /**
     * @param selfIn {@link TEmail Эл.почта}.
     * @return {@link IG5ReadableArray массив частей тела}.
     */
    IG5ReadableArray<TBodyPart> getText(TEmail selfIn);

    /**
     * ВБайты.
     *
     * @param selfIn {@link TEmail Эл.почта}.
     * @return {@link ByteString байты}.
     */
    ByteString toBytes(TEmail selfIn);

    /**
     * @param selfIn {@link TEmail Эл.почта}.
     * @return {@link TReadableStream читаемый поток}.
     */
    TReadableStream toStream(TEmail selfIn);

    // --------------------- Чтение полей ---------------------------------------------------------
    /**
     * @param selfIn {@link TEmail Эл.почта}.
     * @return PlatformImplNullable(string).
     */
    String getSubject(TEmail selfIn);

    /**
     * @param selfIn {@link TEmail Эл.почта}.
     * @param value PlatformImplNullable(string).
     */
    void setSubject(TEmail selfIn, String value);

    /**
     * @param selfIn {@link TEmail Эл.почта}.
     * @return Вложения.
     */
    Object getAttachments(TEmail selfIn);

    /**
     * ИдентификаторСообщения.
     *
     * @param selfIn {@link TEmail Эл.почта}.
     * @return PlatformImplNullable(string).
     */
    String getMessageId(TEmail selfIn);

    /**
     * ИдентификаторСообщения.
     *
     * @param selfIn {@link TEmail Эл.почта}.
     * @param value PlatformImplNullable(string).
     */
    void setMessageId(TEmail selfIn, String value);

    /**
     * Важность.
     *
     * @param selfIn {@link TEmail Эл.почта}.
     * @return {@link EmailImportanceG5Enum}.
     */
    EmailImportanceG5Enum getImportance(TEmail selfIn);

    /**
     * Важность.
     *
     * @param selfIn {@link TEmail Эл.почта}.
     * @param value {@link EmailImportanceG5Enum}.
     */
    void setImportance(TEmail selfIn, EmailImportanceG5Enum value);

    /**
     * ТипСодержимого.
     *
     * @param selfIn {@link TEmail Эл.почта}.
     * @return PlatformImplNullable(string).
     */
    String getContentType(TEmail selfIn);

    /**
     * ТипСодержимого.
     *
     * @param selfIn {@link TEmail Эл.почта}.
     * @param value PlatformImplNullable(string).
     */
    void setContentType(TEmail selfIn, String value);

    /**
     * ВозниклиОшибкиРазбора.
     *
     * @param selfIn {@link TEmail Эл.почта}.
     * @return признак ошибок разбора тела письма.
     */
    boolean getHasEmailBodyParsingErrors(TEmail selfIn);

    /**
     * Фрагментарное.
     *
     * @param selfIn {@link TEmail Эл.почта}.
     * @return признак фрагментарного письма.
     */
    boolean getPartial(TEmail selfIn);

    /**
     * @param selfIn {@link TEmail Эл.почта}.
     * @return {@link String строка}.
     */
    String toString(TEmail selfIn);
}
