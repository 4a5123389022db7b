/*
 * Declares the operations behind a BSL XML writer. A writer is built from a TWritableStream with
 * nullable options and encoding, and is then fed attributes, elements, text, comments, CDATA,
 * processing instructions and typed values. Every write method is declared to return TXmlWriter,
 * except writeEndDocument, which returns void. The "Запись по частям" region writes pieces of
 * markup, while the "Запись" region writes typed content values. Each typed value has a parallel
 * writeAttribute* form that also takes a local name and a nullable namespace.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.bytes.ByteString;

import java.math.BigDecimal;
import java.util.UUID;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;

/**
 * TXmlWriter is the runtime writer value passed as __this, and TWritableStream is the target
 * stream given to constructor.
 */
public interface IXmlWriterBslInterface<TXmlWriter, TWritableStream>
{
    //region Запись по частям

    // Атрибуты

    TXmlWriter writeAttribute(TXmlWriter __this, String localName, @Nullable String value, @Nullable Object namespace);

    /**
     * writeAttributeBytes and writeAttributeBytesBase64 take the same ByteString. They are
     * declared as separate methods, one per encoding form.
     */
    TXmlWriter writeAttributeBytes(TXmlWriter __this, String localName, @Nullable ByteString value,
            @Nullable Object namespace);

    TXmlWriter writeAttributeBytesBase64(TXmlWriter __this, String localName, @Nullable ByteString value,
            @Nullable Object namespace);

    TXmlWriter writeAttributeBoolean(TXmlWriter __this, String localName, @Nullable Boolean value,
            @Nullable Object namespace);

    TXmlWriter writeAttributeTime(TXmlWriter __this, String localName, @Nullable LocalTime value,
            @Nullable Object namespace);

    TXmlWriter writeAttributeDate(TXmlWriter __this, String localName, @Nullable LocalDate value,
            @Nullable Object namespace);

    TXmlWriter writeAttributeDateTime(TXmlWriter __this, String localName, @Nullable LocalDateTime value,
            @Nullable Object namespace);

    TXmlWriter writeAttributeDuration(TXmlWriter __this, String localName, @Nullable Duration value,
            @Nullable Object namespace);

    /**
     * This overload takes a nullable default ZoneId and a namespace.
     */
    TXmlWriter writeAttributeInstant(TXmlWriter __this, String localName, @Nullable Instant value,
            @Nullable ZoneId defaultZoneId, @Nullable Object namespace);

    /**
     * This overload takes a referenceDate string and has no namespace parameter.
     */
    TXmlWriter writeAttributeInstant(TXmlWriter __this, String localName, @Nullable Instant value, String referenceDate);

    TXmlWriter writeAttributeUuid(TXmlWriter __this, String localName, @Nullable UUID value,
            @Nullable Object namespace);

    TXmlWriter writeAttributeNumber(TXmlWriter __this, String localName, @Nullable BigDecimal value,
            @Nullable Object namespace);

    // Записывает необработанное значение в выходной поток.

    TXmlWriter writeRaw(TXmlWriter __this, @Nullable String value);

    // Записывает обработанную инструкцию в выходной поток.

    TXmlWriter writeProcessingInstruction(TXmlWriter __this,
            String name, @Nullable String text);

    // Записывает комментарий.

    TXmlWriter writeComment(TXmlWriter __this,
            @Nullable String value);

    // Записывает начальный тег.

    TXmlWriter writeStartElement(TXmlWriter __this,
            String localName, Object namespace, Boolean content);

    // Записывает конечный тег.

    TXmlWriter writeEndElement(TXmlWriter __this, Boolean onNewLine);

    // Записывает начало документа.

    TXmlWriter writeStartDocument(TXmlWriter __this);

    // Записывает раздел CDATA.

    TXmlWriter writeCDataSection(TXmlWriter __this, @Nullable String text);

    // Задает сопоставление пространства имен.

    TXmlWriter writeNamespaceMapping(TXmlWriter __this,
            String prefix, String namespace);

    // Записывает ссылку на объект.

    TXmlWriter writeEntityReference(TXmlWriter __this, String text);

    // Записывает текст.

    TXmlWriter writeText(TXmlWriter __this, @Nullable String value);

    //endregion

    //region Запись

    TXmlWriter writeBytes(TXmlWriter __this, @Nullable ByteString value);

    /**
     * This is the Base64 counterpart of writeBytes. Both accept a null ByteString.
     */
    TXmlWriter writeBytesBase64(TXmlWriter __this, @Nullable ByteString value);

    TXmlWriter writeBoolean(TXmlWriter __this, @Nullable Boolean value);

    TXmlWriter writeTime(TXmlWriter __this, @Nullable LocalTime value);

    TXmlWriter writeDate(TXmlWriter __this, @Nullable LocalDate value);

    TXmlWriter writeDateTime(TXmlWriter __this, @Nullable LocalDateTime value);

    TXmlWriter writeDuration(TXmlWriter __this, @Nullable Duration value);

    /**
     * As in writeAttributeInstant, the zone is supplied separately and may be null.
     */
    TXmlWriter writeInstant(TXmlWriter __this, @Nullable Instant value,
            @Nullable ZoneId defaultZoneId);

    TXmlWriter writeUuid(TXmlWriter __this, @Nullable UUID value);

    TXmlWriter writeNumber(TXmlWriter __this, @Nullable BigDecimal value);

    //endregion

    void writeEndDocument(TXmlWriter __this);

    /**
     * Every argument except __this is nullable. The public id, system id and subset are typed as
     * Object.
     */
    TXmlWriter writeDocumentType(TXmlWriter __this, @Nullable String name, @Nullable Object pubid,
            @Nullable Object sysid, @Nullable Object subset);

    /**
     * This is the single factory for writers. The reader side offers both a string-based and a
     * stream-based factory.
     */
    TXmlWriter constructor(TWritableStream stream,
            @Nullable Object writerOptions, @Nullable Object encoding);
}
