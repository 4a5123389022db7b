/*
 * Declares the operations that back a BSL XML reader type. The reader value is passed in
 * explicitly as __this and is typed as TXmlReader. It is created by one of two factory methods:
 * constructorString takes a source string and constructorStream takes a TReadableStream. The
 * reader is then advanced with next, skip, nextTo or nextByXPathExpression. The current node is
 * inspected through the readContentAs*, attribute*, namespace* and get* accessors. Readers and
 * parse-option values are passed as plain Object, so the interface fixes no concrete type for
 * them.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.math.BigDecimal;
import java.util.UUID;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;

/**
 * TXmlReader is the runtime reader value and TReadableStream is the source stream accepted by
 * constructorStream. Neither is bound, so one implementation chooses both.
 */
public interface IXmlReaderBslInterface<TXmlReader, TReadableStream>
{
    //region Чтение

    boolean next(TXmlReader __this);

    boolean skip(TXmlReader __this);

    /**
     * The namespace is a nullable Object rather than a String, and the same shape is used by every
     * attribute lookup that takes a localName.
     */
    boolean nextTo(TXmlReader __this, String localName, @Nullable Object namespace);

    boolean nextByXPathExpression(TXmlReader __this, Object xPathExpression);

    @Nullable
    ByteString readContentAsBytes(TXmlReader __this);

    @Nullable
    ByteString readContentAsBytesBase64(TXmlReader __this);

    boolean readContentAsBoolean(TXmlReader __this);

    @Nullable
    LocalTime readContentAsTime(TXmlReader __this);

    @Nullable
    LocalDate readContentAsDate(TXmlReader __this);

    @Nullable
    LocalDateTime readContentAsDateTime(TXmlReader __this);

    @Nullable
    Duration readContentAsDuration(TXmlReader __this);

    /**
     * Of the readContentAs methods, only this one also receives the IBslProcess and an option
     * object for interpreting the date-time.
     */
    @Nullable
    Instant readContentAsInstant(TXmlReader __this, Object xmlDateTimeOption, IBslProcess __bslProcess);

    @Nullable
    BigDecimal readContentAsNumber(TXmlReader __this);

    String readContentAsString(TXmlReader __this);

    @Nullable
    UUID readContentAsUuid(TXmlReader __this);

    //endregion

    //region Данные узла

    boolean isEmptyElement(TXmlReader __this);

    /**
     * This is the count for the attribute accessors below that take an int index rather than a
     * local name.
     */
    int attributeCount(TXmlReader __this);

    String attributeLocalName(TXmlReader __this, int index);

    String attributeName(TXmlReader __this, int index);

    String attributeNamespace(TXmlReader __this, int index);

    String attributePrefix(TXmlReader __this, int index);

    String attributeValueByIndex(TXmlReader __this, int index);

    String attributeValue(TXmlReader __this, String localName, @Nullable Object namespace);

    @Nullable
    ByteString attributeValueAsBytes(TXmlReader __this, String localName, @Nullable Object namespace);

    @Nullable
    ByteString attributeValueAsBytesBase64(TXmlReader __this, String localName, @Nullable Object namespace);

    /**
     * This returns a boxed, nullable Boolean, whereas readContentAsBoolean returns a primitive
     * boolean, which cannot be null.
     */
    @Nullable
    Boolean attributeValueAsBoolean(TXmlReader __this, String localName, @Nullable Object namespace);

    @Nullable
    LocalTime attributeValueAsTime(TXmlReader __this, String localName, @Nullable Object namespace);

    @Nullable
    LocalDate attributeValueAsDate(TXmlReader __this, String localName, @Nullable Object namespace);

    @Nullable
    LocalDateTime attributeValueAsDateTime(TXmlReader __this, String localName, @Nullable Object namespace);

    @Nullable
    Duration attributeValueAsDuration(TXmlReader __this, String localName, @Nullable Object namespace);

    /**
     * This overload takes a format string, a namespace and the IBslProcess.
     */
    @Nullable
    Instant attributeValueAsInstant(TXmlReader __this, String localName, String format,
            @Nullable Object namespace, IBslProcess __bslProcess);

    /**
     * This overload takes a nullable default ZoneId instead, and has no namespace or process
     * parameter.
     */
    @Nullable
    Instant attributeValueAsInstant(TXmlReader __this, String localName, @Nullable ZoneId defaultZoneId);

    @Nullable
    BigDecimal attributeValueAsNumber(TXmlReader __this, String localName, @Nullable Object namespace);

    @Nullable
    UUID attributeValueAsUuid(TXmlReader __this, String localName, @Nullable Object namespace);

    int namespaceDeclarationCount(TXmlReader __this);

    String namespaceDeclarationPrefix(TXmlReader __this, int index);

    String namespaceDeclaration(TXmlReader __this, int index);

    String getName(TXmlReader __this);

    String getLocalName(TXmlReader __this);

    String getValue(TXmlReader __this);

    /**
     * The node kind and, further down, the XML version are returned as Object rather than as a
     * typed value.
     */
    Object getNodeKind(TXmlReader __this);

    String getPrefix(TXmlReader __this);

    String getNamespace(TXmlReader __this);

    boolean getHasValue(TXmlReader __this);

    boolean getHasName(TXmlReader __this);

    boolean getStandalone(TXmlReader __this);

    Object getXmlVersion(TXmlReader __this);

    //endregion

    TXmlReader constructorString(String xml, @Nullable Object readerOptions);

    /**
     * Like constructorString, this builds a new reader instead of acting on a __this. Both the
     * options and the encoding may be null.
     */
    TXmlReader constructorStream(TReadableStream stream, @Nullable Object readerOptions,
            @Nullable Object encoding);
}
