/*
 * Declares a fluent streaming XML writer in which every method except writeEndDocument returns an
 * IG5XmlWriter, so calls can be chained. writeEndDocument returns void and ends any chain. Start
 * and end calls come in pairs, for the document and for elements. Typed attribute and content
 * writers take Java values such as dates, durations, instants, UUIDs, numbers and bytes, and the
 * implementation chooses their text form. Most methods declare G5XmlWriterException. The
 * three-argument writeStartElement, the prefixed writeAttribute, writeNamespaceMapping and
 * writeDocumentType declare none, so an implementation of those can raise only unchecked
 * exceptions.
 */
package com.e1c.g5rt.appliedobjects.xml.runtime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.xml.runtime.exceptions.G5XmlWriterException;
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
 * Интерфейс записи XML
 */
public interface IG5XmlWriter {

    IG5XmlWriter writeStartDocument() throws G5XmlWriterException;

    IG5XmlWriter writeStartElement(String localName) throws G5XmlWriterException;

    /**
     * omitNS is a boxed Boolean, so a caller can pass null; how null is handled is up to the
     * implementation.
     */
    IG5XmlWriter writeStartElement(String localName, Boolean omitNS) throws G5XmlWriterException;

    IG5XmlWriter writeStartElement(String prefix, String localName) throws G5XmlWriterException;

    IG5XmlWriter writeStartElement(String prefix, String localName, Boolean omitNS) throws G5XmlWriterException;

    /**
     * This overload alone takes an explicit namespace URI, and unlike its siblings it declares no
     * checked exception.
     */
    IG5XmlWriter writeStartElement(String prefix, String localName, String namespaceURI);

    IG5XmlWriter writeEndElement() throws G5XmlWriterException;

    /**
     * Takes the same omitNS flag as the matching writeStartElement overloads.
     */
    IG5XmlWriter writeEndElement(Boolean omitNS) throws G5XmlWriterException;

    IG5XmlWriter writeAttribute(String localName, String value) throws G5XmlWriterException;

    /**
     * Unlike the unprefixed form above, this prefixed form declares no checked exception.
     */
    IG5XmlWriter writeAttribute(String prefix, String localName, String value);

    /**
     * ByteString attributes have two writers, this plain one and writeAttributeBytesBase64; the
     * implementation decides which text form the plain one produces.
     */
    IG5XmlWriter writeAttributeBytes(String name, ByteString value) throws G5XmlWriterException;

    IG5XmlWriter writeAttributeBytes(String prefix, String name, ByteString value) throws G5XmlWriterException;

    IG5XmlWriter writeAttributeBytesBase64(String name, ByteString value) throws G5XmlWriterException;

    IG5XmlWriter writeAttributeBytesBase64(String prefix, String name, ByteString value) throws G5XmlWriterException;

    IG5XmlWriter writeAttributeBoolean(String name, Boolean value) throws G5XmlWriterException;

    IG5XmlWriter writeAttributeBoolean(String prefix, String name, Boolean value) throws G5XmlWriterException;

    IG5XmlWriter writeAttributeTime(String name, LocalTime value) throws G5XmlWriterException;

    IG5XmlWriter writeAttributeTime(String prefix, String name, LocalTime value) throws G5XmlWriterException;

    IG5XmlWriter writeAttributeDate(String name, LocalDate value) throws G5XmlWriterException;

    IG5XmlWriter writeAttributeDate(String prefix, String name, LocalDate value) throws G5XmlWriterException;

    IG5XmlWriter writeAttributeDateTime(String name, LocalDateTime value) throws G5XmlWriterException;

    IG5XmlWriter writeAttributeDateTime(String prefix, String name, LocalDateTime value) throws G5XmlWriterException;

    IG5XmlWriter writeAttributeDuration(String name, Duration value) throws G5XmlWriterException;

    IG5XmlWriter writeAttributeDuration(String prefix, String name, Duration value) throws G5XmlWriterException;

    /**
     * Overloads that take a ZoneId let the caller choose the zone used for the written instant;
     * the overloads without one leave it to the implementation.
     */
    IG5XmlWriter writeAttributeInstant(String name, Instant value, ZoneId zoneId) throws G5XmlWriterException;

    IG5XmlWriter writeAttributeInstant(String name, Instant value) throws G5XmlWriterException;

    IG5XmlWriter writeAttributeInstant(String prefix, String name, Instant value, ZoneId zoneId) throws G5XmlWriterException;

    IG5XmlWriter writeAttributeInstant(String prefix, String name, Instant value) throws G5XmlWriterException;

    IG5XmlWriter writeAttributeUUID(String name, UUID value) throws G5XmlWriterException;

    IG5XmlWriter writeAttributeUUID(String prefix, String name, UUID value) throws G5XmlWriterException;

    IG5XmlWriter writeAttributeNumber(String name, BigDecimal value) throws G5XmlWriterException;

    IG5XmlWriter writeAttributeNumber(String prefix, String name, BigDecimal value) throws G5XmlWriterException;

    /**
     * The content writers from here on mirror the typed attribute writers but take no name,
     * writing into the current position of the document.
     */
    IG5XmlWriter writeComment(String text) throws G5XmlWriterException;

    IG5XmlWriter writeText(String text) throws G5XmlWriterException;

    IG5XmlWriter writeBytes(ByteString value) throws G5XmlWriterException;

    IG5XmlWriter writeBytesBase64(ByteString value) throws G5XmlWriterException;

    IG5XmlWriter writeBoolean(Boolean value) throws G5XmlWriterException;

    IG5XmlWriter writeTime(LocalTime value) throws G5XmlWriterException;

    IG5XmlWriter writeDate(LocalDate value) throws G5XmlWriterException;

    IG5XmlWriter writeDateTime(LocalDateTime value) throws G5XmlWriterException;

    /**
     * Only this content writer accepts a zone with a LocalDateTime; the attribute DateTime writers
     * take none.
     */
    IG5XmlWriter writeDateTime(LocalDateTime value, ZoneId localZoneOffset) throws G5XmlWriterException;

    IG5XmlWriter writeDuration(Duration value) throws G5XmlWriterException;

    IG5XmlWriter writeInstant(Instant value) throws G5XmlWriterException;

    IG5XmlWriter writeInstant(Instant value, ZoneId zoneId) throws G5XmlWriterException;

    IG5XmlWriter writeUUID(UUID value) throws G5XmlWriterException;

    IG5XmlWriter writeNumber(BigDecimal value) throws G5XmlWriterException;

    IG5XmlWriter writeCDATASection(String data) throws G5XmlWriterException;

    IG5XmlWriter writeRaw(String data) throws G5XmlWriterException;

    IG5XmlWriter writeProcessingInstruction(String target, String data) throws G5XmlWriterException;

    /**
     * Declares no checked exception, like writeDocumentType.
     */
    IG5XmlWriter writeNamespaceMapping(String prefix, String namespace);

    /**
     * pubId, systemId and internalSubset are marked nullable, but name is not.
     */
    IG5XmlWriter writeDocumentType(String name, @Nullable String pubId, @Nullable String systemId,
            @Nullable String internalSubset);

    IG5XmlWriter writeEntityRef(String name) throws G5XmlWriterException;

    /**
     * Returns void, so it ends any chain of calls on the writer.
     */
    void writeEndDocument() throws G5XmlWriterException;
}
