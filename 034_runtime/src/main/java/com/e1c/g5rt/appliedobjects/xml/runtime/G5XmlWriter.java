/*
 * Writes XML to an output stream through a Woodstox StAX writer, with optional indentation and
 * conversion of typed values (bytes, booleans, dates, durations, numbers, UUIDs) into text. Each
 * public write method calls the underlying XMLStreamWriter2, updates the shared fields depth,
 * wasAnything and wasText, and then flushes. Those three fields let writeIndentsIfNeeded decide
 * whether a newline and indentation go before a start tag, end tag, comment, CDATA section or
 * processing instruction. Stream errors are passed through getWrappedException, which turns them
 * into G5XmlWriterException or IllegalStateException with localized messages. Calls must follow
 * XML order: start document, nested start/end element pairs with attributes and namespace mappings
 * right after their start tag, then end document.
 */
package com.e1c.g5rt.appliedobjects.xml.runtime;

import com.ctc.wstx.cfg.ErrorConsts;
import com.ctc.wstx.exc.WstxIOException;
import com.ctc.wstx.stax.WstxOutputFactory;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.xml.common.XmlWriterG5Type;
import com.e1c.g5rt.appliedobjects.xml.runtime.exceptions.G5XmlWriterException;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.enums.EncodingG5Enum;
import com.e1c.g5rt.types.enums.exceptions.G5UnsupportedEncodingException;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.utils.common.BigDecimalUtil;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.util.UUID;

import javax.xml.stream.XMLStreamException;

import org.codehaus.stax2.XMLOutputFactory2;
import org.codehaus.stax2.XMLStreamWriter2;
import org.threeten.bp.Duration;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public final class G5XmlWriter implements IG5XmlWriter, IG5TypeHolder {

	/**
	 * One indentation unit, so an indent at depth d is 2*d spaces.
	 */
	private static final String INDENT_CHARS = "  ";
	
	private final XMLStreamWriter2 writer;

	private final G5XmlWriterOptions settings;
	/**
	 * Number of currently open elements. Each start element raises it and each end element lowers
	 * it. It sets the indent width and picks the end-element error message when it is zero.
	 */
	private int depth = 0;
	/**
	 * True once the innermost open element has received content (an end element, comment, text,
	 * CDATA, raw data, processing instruction or entity reference). Each start element resets it.
	 * It makes a parent's closing tag go on its own line, and a top-level node that follows
	 * earlier output start on a new line.
	 */
	private boolean wasAnything = false;
	/**
	 * True after character-like content. It stops writeEndElement from indenting, so no whitespace
	 * is added inside a text-only element.
	 */
	private boolean wasText = false;

	public G5XmlWriter(OutputStream outputStream, G5XmlWriterOptions settings,
			Object encoding) {
		// All three arguments are required; encoding is converted to a Java charset before any
		// output.
		G5Preconditions.checkArgumentsNotNull(outputStream, settings, encoding);
		
		try {
			this.settings = settings;
			// An unknown encoding raises G5UnsupportedEncodingException, which is rewrapped below
			// as a G5XmlWriterException with the same message.
			Charset charset = EncodingG5Enum.toJavaCharset(encoding);
			BufferedWriter bufferedWriter = new BufferedWriter(
					new OutputStreamWriter(outputStream, charset));

			// The charset's display name is passed as the encoding the StAX writer reports; the
			// factory settings decide whether childless elements may collapse to the empty form.
			writer = createFactoryForSettings(settings).createXMLStreamWriter(
								bufferedWriter,
								charset.displayName());
		}
		catch (G5UnsupportedEncodingException e) {
			throw new G5XmlWriterException(e.getMessage(), e);
		}
		catch (XMLStreamException e) {
			throw getWrappedException(e);
		}
	}

	@Override
	public G5XmlWriter writeStartDocument() throws G5XmlWriterException {
		try {
			writer.writeStartDocument();
			// With indentation on, the newline after the declaration puts the root element on its
			// own line.
			if (settings.isAddIndents()) { // adding new line
				writer.writeRaw("\n"); //$NON-NLS-1$
			}
			// Every write method flushes, so output reaches the stream after each call rather than
			// only at the end.
			writer.flush();
			return this;
		}
		catch (XMLStreamException e) {
			throw getWrappedException(ErrorCase.XML_DECL_ERROR, e);
		}
	}

	@Override
	public G5XmlWriter writeStartElement(String name) throws G5XmlWriterException {
		// A null addIndents means writeStartElementImpl falls back to the settings.
		return writeStartElementImpl(name, null, null);
	}

	@Override
	public G5XmlWriter writeStartElement(String name, Boolean addIndents) throws G5XmlWriterException {
		return writeStartElementImpl(name, null, addIndents);
	}

	@Override
	public G5XmlWriter writeStartElement(String localName, String namespaceURI) throws G5XmlWriterException {
		G5Preconditions.checkArgumentNotNull(namespaceURI);
		// Passing the setting explicitly gives the same result as the null fallback.
		return writeStartElementImpl(localName, namespaceURI, settings.isAddIndents());
	}

	@Override
	public G5XmlWriter writeStartElement(String localName, String namespaceURI, Boolean addIndents) throws G5XmlWriterException {
		G5Preconditions.checkArgumentNotNull(namespaceURI);
		return writeStartElementImpl(localName, namespaceURI, addIndents);
	}

	@Override
	public G5XmlWriter writeStartElement(String localName, String namespaceURI, String nsPrefix) {
		G5Preconditions.checkArgumentNotNull(localName);
		G5Preconditions.checkArgumentNotNull(namespaceURI);
		G5Preconditions.checkArgumentNotNull(nsPrefix);
		
		try {
			// Indents ahead of the tag whatever the options say, like an explicit true addIndents.
			writeIndentsIfNeeded(false, true);
			writer.writeStartElement(nsPrefix, localName, namespaceURI);
			// The new element has no children yet, so its closing tag may stay on the same line or
			// collapse.
			wasAnything = false;
			wasText = false;
			depth++;
			writer.flush();
			return this;
		}
		catch (XMLStreamException e) {
			throw getWrappedException(e);
		}
	}

	@Override
	public G5XmlWriter writeEndElement() throws G5XmlWriterException {
		return writeEndElement(null);
	}

	@Override
	public G5XmlWriter writeEndElement(Boolean addIndents)
			throws G5XmlWriterException {
		
		// Records whether the caller chose indentation explicitly; only a null argument defers to
		// the settings.
		boolean wasIndentOverwritten = true;
		if (addIndents == null) {
			addIndents = settings.isAddIndents();
			wasIndentOverwritten = false;
		}

		try {
			// An explicit true always puts the closing tag on a new line and an explicit false
			// never does. With the settings path, text content suppresses the newline. An element
			// with no children also skips it when empty nodes are allowed, so the writer can emit
			// the short empty form. Example with indents on: in <root><a>x</a></root>, </a>
			// follows x directly, and </root> goes on a new line with depth-1 = 0 indent units.
			if (wasIndentOverwritten) {
				if (addIndents) {
					writeIndentsIfNeeded(true, true);
				}
			} else if (!this.wasText) {
				if (this.wasAnything || !settings.isAllowEmptyNodes()) {
					writeIndentsIfNeeded(true, false);
				}
			}
			writer.writeEndElement();
			// Closing an element counts as content of its parent, so the parent's end tag is
			// indented.
			wasAnything = true;
			wasText = false;
			// Depth drops only after a successful write; on failure it stays as it was, and
			// getWrappedException reads it to choose the message.
			depth--;
			writer.flush();
			return this;
		}
		catch (XMLStreamException e) {
			throw getWrappedException(ErrorCase.CLOSE_ELEMENT_NO_START, e);
		}
	}

	@Override
	public G5XmlWriter writeAttribute(String name, String value) throws G5XmlWriterException {
		G5Preconditions.checkArgumentNotNull(name);
		G5Preconditions.checkArgumentNotNull(value);

		try {
			// A "prefix:local" name is split and written with the prefix and a null namespace URI;
			// names with no colon, or a colon at the start or end, are written unchanged.
			Name qName = getName(name);
			if (qName.prefix != null) {
				writer.writeAttribute(qName.prefix, null, qName.name, value);
			} else {
				writer.writeAttribute(name, value);
			}
			writer.flush();
			return this;
		}
		catch (XMLStreamException e) {
			throw getWrappedException(e);
		} catch (IllegalStateException e) {
			throw new IllegalStateException(
					IMessagesList.MESSAGES.xml_write_attribute_write_error(), e);
		}
	}

	@Override
	public G5XmlWriter writeAttribute(String localName, String namespaceURI, String value) {
		G5Preconditions.checkArgumentNotNull(localName);
		G5Preconditions.checkArgumentNotNull(namespaceURI);
		G5Preconditions.checkArgumentNotNull(value);

		try {
			// The namespace URI must already be bound to a prefix in scope; otherwise the error is
			// reported as an unbound URI naming namespaceURI.
			writer.writeAttribute(namespaceURI, localName, value);
			writer.flush();
			return this;
		}
		catch (XMLStreamException e) {
			throw getWrappedException(ErrorCase.NS_URI_NOT_BOUND, namespaceURI, e);
		} catch (IllegalStateException e) {
			throw new IllegalStateException(
					IMessagesList.MESSAGES.xml_write_attribute_write_error(), e);
		}
	}

	@Override
	public G5XmlWriter writeAttributeBytes(String name, ByteString value)
			throws G5XmlWriterException {
		G5Preconditions.checkArgumentNotNull(name);
		G5Preconditions.checkArgumentNotNull(value);

		// The hex string is upper-cased before it is written as the attribute value.
		return writeAttribute(name, value.toHexString().toUpperCase());
	}

	@Override
	public G5XmlWriter writeAttributeBytes(String localName, String namespaceURI, ByteString value) throws G5XmlWriterException {
		G5Preconditions.checkArgumentNotNull(localName);
		G5Preconditions.checkArgumentNotNull(value);

		// namespaceURI is not checked here; the delegate writeAttribute rejects null.
		return writeAttribute(localName, namespaceURI, value.toHexString().toUpperCase());
	}

	@Override
	public G5XmlWriter writeAttributeBytesBase64(String name, ByteString value)
			throws G5XmlWriterException {
		G5Preconditions.checkArgumentNotNull(name);
		G5Preconditions.checkArgumentNotNull(value);

		return writeAttribute(name, value.toBase64String());
	}

	@Override
	public G5XmlWriter writeAttributeBytesBase64(String localName, String namespaceURI, ByteString value) throws G5XmlWriterException {
		G5Preconditions.checkArgumentNotNull(localName);
		G5Preconditions.checkArgumentNotNull(value);

		return writeAttribute(localName, namespaceURI, value.toBase64String());
	}

	@Override
	public G5XmlWriter writeAttributeBoolean(String name, Boolean value)
			throws G5XmlWriterException {
		G5Preconditions.checkArgumentNotNull(name);
		G5Preconditions.checkArgumentNotNull(value);

		// Boolean.toString yields "true" or "false", the forms XML Schema booleans accept.
		return writeAttribute(name, value.toString());
	}

	@Override
	public G5XmlWriter writeAttributeBoolean(String localName, String namespaceURI, Boolean value) throws G5XmlWriterException {
		G5Preconditions.checkArgumentNotNull(localName);
		G5Preconditions.checkArgumentNotNull(value);

		return writeAttribute(localName, namespaceURI, value.toString());
	}

	@Override
	public G5XmlWriter writeAttributeTime(String name, LocalTime value)
			throws G5XmlWriterException {
		G5Preconditions.checkArgumentNotNull(name);
		G5Preconditions.checkArgumentNotNull(value);

		// ISO_LOCAL_TIME always prints seconds and adds a fraction only when nanoseconds are
		// non-zero, so 9:05 becomes "09:05:00".
		return writeAttribute(name, value.format(DateTimeFormatter.ISO_LOCAL_TIME));
	}

	@Override
	public G5XmlWriter writeAttributeTime(String localName, String namespaceURI, LocalTime value)
			throws G5XmlWriterException {
		G5Preconditions.checkArgumentNotNull(localName);
		G5Preconditions.checkArgumentNotNull(value);

		return writeAttribute(localName, namespaceURI, value.format(DateTimeFormatter.ISO_LOCAL_TIME));
	}

	@Override
	public G5XmlWriter writeAttributeDate(String name, LocalDate value)
			throws G5XmlWriterException {
		G5Preconditions.checkArgumentNotNull(name);
		G5Preconditions.checkArgumentNotNull(value);

		return writeAttribute(name, value.format(DateTimeFormatter.ISO_LOCAL_DATE));
	}

	@Override
	public G5XmlWriter writeAttributeDate(String localName, String namespaceURI, LocalDate value) throws G5XmlWriterException {
		G5Preconditions.checkArgumentNotNull(localName);
		G5Preconditions.checkArgumentNotNull(value);

		return writeAttribute(localName, namespaceURI, value.format(DateTimeFormatter.ISO_LOCAL_DATE));
	}

	@Override
	public G5XmlWriter writeAttributeDateTime(String name, LocalDateTime value)
			throws G5XmlWriterException {
		G5Preconditions.checkArgumentNotNull(name);
		G5Preconditions.checkArgumentNotNull(value);

		return writeAttribute(name, value.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
	}

	@Override
	public G5XmlWriter writeAttributeDateTime(String localName, String namespaceURI, LocalDateTime value) throws G5XmlWriterException {
		G5Preconditions.checkArgumentNotNull(localName);
		G5Preconditions.checkArgumentNotNull(value);

		return writeAttribute(localName, namespaceURI, value.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
	}

	@Override
	public G5XmlWriter writeAttributeDuration(String name, Duration value)
			throws G5XmlWriterException {
		G5Preconditions.checkArgumentNotNull(name);
		G5Preconditions.checkArgumentNotNull(value);

		// The sign is moved to the front because Duration.toString puts it on each field: minus 90
		// seconds prints as "PT-1M-30S", while abs gives "PT1M30S", written here as "-PT1M30S".
		return writeAttribute(name, (value.isNegative() ? "-" : "") + value.abs().toString());
	}

	@Override
	public G5XmlWriter writeAttributeDuration(String localName, String namespaceURI, Duration value) throws G5XmlWriterException {
		G5Preconditions.checkArgumentNotNull(localName);
		G5Preconditions.checkArgumentNotNull(value);

		return writeAttribute(localName, namespaceURI, (value.isNegative() ? "-" : "") + value.abs().toString());
	}

	@Override
	public G5XmlWriter writeAttributeInstant(String name, Instant value, ZoneId zone)
			throws G5XmlWriterException {
		G5Preconditions.checkArgumentNotNull(name);
		G5Preconditions.checkArgumentNotNull(value);

		// The instant is shown as local time in the given zone together with that zone's offset;
		// zone is not null-checked here.
		return writeAttribute(name, value.atZone(zone).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
	}

	@Override
	public G5XmlWriter writeAttributeInstant(String name, Instant value)
			throws G5XmlWriterException {
		G5Preconditions.checkArgumentNotNull(name);

		// Uses offset zero, which ISO_OFFSET_DATE_TIME prints as "Z"; value is not null-checked in
		// this overload.
		return writeAttribute(
				name,
				OffsetDateTime
						.ofInstant(value, ZoneId.of("Z"))
						.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
	}

	@Override
	public G5XmlWriter writeAttributeInstant(String localName, String namespaceURI, Instant value, ZoneId zone) throws G5XmlWriterException {
		G5Preconditions.checkArgumentNotNull(localName);
		G5Preconditions.checkArgumentNotNull(value);

		return writeAttribute(localName, namespaceURI, value.atZone(zone).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
	}

	@Override
	public G5XmlWriter writeAttributeInstant(String localName, String namespaceURI, Instant value) throws G5XmlWriterException {
		G5Preconditions.checkArgumentNotNull(localName);
		G5Preconditions.checkArgumentNotNull(value);

		return writeAttribute(
				localName,
				namespaceURI,
				OffsetDateTime.ofInstant(value, ZoneId.of("Z")).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
	}

	@Override
	public G5XmlWriter writeAttributeUUID(String name, UUID value)
			throws G5XmlWriterException {
		G5Preconditions.checkArgumentNotNull(name);
		G5Preconditions.checkArgumentNotNull(value);

		return writeAttribute(name, value.toString());
	}

	@Override
	public G5XmlWriter writeAttributeUUID(String localName, String namespaceURI, UUID value) throws G5XmlWriterException {
		G5Preconditions.checkArgumentNotNull(localName);
		G5Preconditions.checkArgumentNotNull(value);

		return writeAttribute(localName, namespaceURI, value.toString());
	}

	@Override
	public G5XmlWriter writeAttributeNumber(String name, BigDecimal value)
			throws G5XmlWriterException {
		G5Preconditions.checkArgumentNotNull(name);
		G5Preconditions.checkArgumentNotNull(value);

		// toPlainString keeps the text free of exponent notation, so a BigDecimal with unscaled
		// value 1 and scale -3 prints as "1000" rather than "1E+3".
		return writeAttribute(name, BigDecimalUtil.normalize(value).toPlainString());
	}

	@Override
	public G5XmlWriter writeAttributeNumber(String localName, String namespaceURI, BigDecimal value) throws G5XmlWriterException {
		G5Preconditions.checkArgumentNotNull(localName);
		G5Preconditions.checkArgumentNotNull(value);

		return writeAttribute(localName, namespaceURI, BigDecimalUtil.normalize(value).toPlainString());
	}

	@Override
	public G5XmlWriter writeComment(String comment) throws G5XmlWriterException {
		G5Preconditions.checkArgumentNotNull(comment);
		
		try {
			// Indents only when the settings ask for it, and marks the parent as having content so
			// its end tag gets its own line.
			writeIndentsIfNeeded(false, false);
			writer.writeComment(comment);
			wasAnything = true;
			writer.flush();
			return this;
		} catch (XMLStreamException e) {
			throw getWrappedException(e);
		}
	}

	@Override
	public G5XmlWriter writeText(String text) throws G5XmlWriterException {
		G5Preconditions.checkArgumentNotNull(text);
		
		try {
			// No indentation is written before text, so whitespace is never added to element
			// content.
			writer.writeCharacters(text);
			wasAnything = true;
			wasText = true;
			writer.flush();
			return this;
		} catch (XMLStreamException e) {
			throw getWrappedException(e);
		}
	}

	@Override
	public G5XmlWriter writeBytes(ByteString bytes)
			throws G5XmlWriterException {
		G5Preconditions.checkArgumentNotNull(bytes);
		
		return writeText(bytes.toHexString().toUpperCase());
	}

	@Override
	public G5XmlWriter writeBytesBase64(ByteString bytes)
			throws G5XmlWriterException {
		G5Preconditions.checkArgumentNotNull(bytes);
		
		return writeText(bytes.toBase64String());
	}

	@Override
	public G5XmlWriter writeBoolean(Boolean bool)
			throws G5XmlWriterException {
		G5Preconditions.checkArgumentNotNull(bool);
		
		return writeText(bool.toString());
	}

	@Override
	public G5XmlWriter writeTime(LocalTime time)
			throws G5XmlWriterException {
		G5Preconditions.checkArgumentNotNull(time); 
		
		return writeText(time.format(DateTimeFormatter.ISO_LOCAL_TIME));
	}

	@Override
	public G5XmlWriter writeDate(LocalDate date)
			throws G5XmlWriterException {
		G5Preconditions.checkArgumentNotNull(date);
		
		return writeText(date.format(DateTimeFormatter.ISO_LOCAL_DATE));
	}

	@Override
	public G5XmlWriter writeDateTime(LocalDateTime dateTime)
			throws G5XmlWriterException {
		G5Preconditions.checkArgumentNotNull(dateTime);
		
		return writeText(dateTime.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
	}

	@Override
	public G5XmlWriter writeDateTime(LocalDateTime dateTime, ZoneId zone)
			throws G5XmlWriterException {
		G5Preconditions.checkArgumentNotNull(dateTime);
		G5Preconditions.checkArgumentNotNull(zone);
		
		// The local date-time is placed in the zone, and the offset comes from the zone's rules at
		// that moment.
		return writeText(ZonedDateTime
				.of(dateTime, zone)
				.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
	}

	@Override
	public G5XmlWriter writeDuration(Duration duration)
			throws G5XmlWriterException {
		G5Preconditions.checkArgumentNotNull(duration);
		
		// Same sign handling as writeAttributeDuration, giving the XML Schema form such as
		// "-PT1M30S".
		return writeText((duration.isNegative() ? "-" : "") + duration.abs().toString());
	}

	@Override
	public G5XmlWriter writeInstant(Instant instant)
			throws G5XmlWriterException {
		G5Preconditions.checkArgumentNotNull(instant);
		
		return writeText(
				OffsetDateTime
						.ofInstant(instant, ZoneId.of("Z"))
						.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
	}

	@Override
	public G5XmlWriter writeInstant(Instant instant, ZoneId zone) throws G5XmlWriterException {
		G5Preconditions.checkArgumentNotNull(instant);
		G5Preconditions.checkArgumentNotNull(zone);
		
		return writeText(instant.atZone(zone).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
	}

	@Override
	public G5XmlWriter writeUUID(UUID uuid) throws G5XmlWriterException {
		G5Preconditions.checkArgumentNotNull(uuid);
		
		return writeText(uuid.toString());
	}

	@Override
	public G5XmlWriter writeNumber(BigDecimal number)
			throws G5XmlWriterException {
		G5Preconditions.checkArgumentNotNull(number);
		
		return writeText(BigDecimalUtil.normalize(number).toPlainString());
	}

	@Override
	public G5XmlWriter writeCDATASection(String cdata)
			throws G5XmlWriterException {
		G5Preconditions.checkArgumentNotNull(cdata);

		try {
			// Indented like a comment, but marked as text so the following end tag is not moved to
			// a new line.
			writeIndentsIfNeeded(false, false);
			writer.writeCData(cdata);
			wasAnything = true;
			wasText = true;
			writer.flush();
			return this;
		} catch (XMLStreamException e) {
			throw getWrappedException(e);
		}
	}

	@Override
	public G5XmlWriter writeRaw(String rawData) throws G5XmlWriterException {
		G5Preconditions.checkArgumentNotNull(rawData);
		
		try {
			// Written without escaping and treated as text for indentation.
			writer.writeRaw(rawData);
			wasAnything = true;
			wasText = true;
			writer.flush();
			return this;
		} catch (XMLStreamException e) {
			throw getWrappedException(e);
		}
	}

	@Override
	public G5XmlWriter writeProcessingInstruction(String target, String data) throws G5XmlWriterException {
		G5Preconditions.checkArgumentNotNull(target);
		G5Preconditions.checkArgumentNotNull(data);
		
		try {
			// Indented per the settings like a comment, and counted as content of the parent.
			writeIndentsIfNeeded(false, false);
			writer.writeProcessingInstruction(target, data);
			wasAnything = true;
			writer.flush();
			return this;
		} catch (XMLStreamException e) {
			throw getWrappedException(e);
		}
	}

	@Override
	public G5XmlWriter writeNamespaceMapping(String prefix, String namespaceURI) {
		G5Preconditions.checkArgumentNotNull(prefix);
		G5Preconditions.checkArgumentNotNull(namespaceURI);
		
		try {
			// Must be called while a start tag is still open; otherwise the StAX writer throws
			// IllegalStateException, rethrown with a localized message.
			writer.writeNamespace(prefix, namespaceURI);
			writer.flush();
			return this;
		} catch (XMLStreamException e) {
			throw getWrappedException(e);
		} catch (IllegalStateException e) {
			throw new IllegalStateException(
					IMessagesList.MESSAGES.xml_write_ns_mapping_write_error(), e);
		}
	}

	@Override
	public G5XmlWriter writeDocumentType(String rootName, @Nullable String internalSubset, @Nullable String systemId, @Nullable String publicId) {
		G5Preconditions.checkArgumentNotNull(rootName);
		
		try {
			// XMLStreamWriter2.writeDTD takes systemId before publicId and the internal subset
			// last. The nullable arguments are passed through, and the indentation state is not
			// touched.
			writer.writeDTD(rootName, systemId, publicId, internalSubset);
			writer.flush();
			return this;
		} catch (XMLStreamException e) {
			throw getWrappedException(ErrorCase.DTD_ERROR, e);
		}
	}

	@Override
	public G5XmlWriter writeEntityRef(String refName) throws G5XmlWriterException {
		G5Preconditions.checkArgumentNotNull(refName);
		
		try {
			// The reference is written as &name; and counted as text, so the next end tag is not
			// indented.
			writer.writeEntityRef(refName);
			wasAnything = true;
			wasText = true;
			writer.flush();
			return this;
		} catch (XMLStreamException e) {
			throw getWrappedException(e);
		}
	}

	@Override
	public void writeEndDocument() throws G5XmlWriterException {
		try {
			// The StAX writer closes any elements still open; depth is not updated here.
			writer.writeEndDocument();
			writer.flush();
		}
		catch (XMLStreamException e) {
			throw getWrappedException(ErrorCase.XML_DECL_ERROR, e);
		}
	}

	@Override
	public IG5Type getG5Type() {
		return XmlWriterG5Type.INSTANCE;
	}

	/**
	 * Shared body of the writeStartElement overloads that take a name or a namespace URI; a null
	 * addIndents is resolved from the settings first.
	 */
	private G5XmlWriter writeStartElementImpl(String localName, @Nullable String namespaceURI, @Nullable Boolean addIndents) {
		G5Preconditions.checkArgumentNotNull(localName);
		
		if (addIndents == null) {
			addIndents = settings.isAddIndents();
		}

		try {
			if (addIndents) {
				// Settings are ignored inside the indent helper because addIndents is already
				// resolved.
				writeIndentsIfNeeded(false, true);
			}
			if (namespaceURI == null) {
				// Without a namespace URI, a "prefix:local" name is split and written with a null
				// namespace.
				Name qName = getName(localName);
				writer.writeStartElement(qName.prefix, qName.name, null);
			} else {
				// With a URI, the writer needs a prefix already bound to it, so failures are
				// reported as an unbound URI.
				writer.writeStartElement(namespaceURI, localName);
			}
			wasAnything = false;
			wasText = false;
			depth++;
			writer.flush();
			return this;		
		}
		catch (XMLStreamException e) {
			// The error kind depends on whether a namespace URI was given.
			if (namespaceURI == null) {
				throw getWrappedException(e);
			} else {
				throw getWrappedException(ErrorCase.NS_URI_NOT_BOUND, namespaceURI, e);
			}
		}
	}

	/**
	 * endElm indents one level less, to match the element being closed. ignoreSettings is true
	 * when the caller has already decided to indent.
	 */
	private void writeIndentsIfNeeded(boolean endElm, boolean ignoreSettings) {
		if (!ignoreSettings && !settings.isAddIndents())
			return;
		// At top level with nothing written yet, no newline is added, so the first element does
		// not begin with a blank line.
		if (depth != 0 || endElm || wasAnything) {
			try {
				// Example: with root and a open (depth 2), closing a writes "\n" plus 1 unit and
				// opening a child writes "\n" plus 2 units.
				int depthFixed = endElm ? depth - 1 : depth;

				writer.writeRaw( //$NON-NLS-1$
						"\n"); //$NON-NLS-1$
				for (int i = 0; i < depthFixed; i++) {
					writer.writeRaw(INDENT_CHARS);
				}
			}
			catch (XMLStreamException e) {
				throw getWrappedException(e);
			}
		}
	}

	/**
	 * Splits at the first colon only: "ns:item" gives ("ns","item"), "a:b:c" gives ("a","b:c"),
	 * and "item", ":item" or "item:" keep the whole string with a null prefix.
	 */
	private static Name getName(String name) {
		int pos = name.indexOf(':');
		boolean emptyPrefix = (pos == 0 || pos == -1);
		if (pos == name.length() - 1 || emptyPrefix) {
			return new Name(null/*nsPrefix*/, name);
		} else {
			String prefix = name.substring(0, pos);
			String localName = name.substring(pos + 1);

			return new Name(prefix, localName);
		}
	}

	/**
	 * Holder for the result of getName; prefix is null when the name had no usable prefix.
	 */
	private static final class Name {

		@Nullable
		private final String prefix;
		private final String name;

		Name(@Nullable String prefix, String name) {
			this.prefix = prefix;
			this.name = name;
		}
	}

	/**
	 * A new factory is built for each writer so the empty-element setting applies only to it.
	 */
	private static XMLOutputFactory2 createFactoryForSettings(G5XmlWriterOptions settings) {
		XMLOutputFactory2 factory = new WstxOutputFactory();
		// When set, an element closed with no content is written in the short empty form instead
		// of a start/end pair.
		factory.setProperty(XMLOutputFactory2.P_AUTOMATIC_EMPTY_ELEMENTS, settings.isAllowEmptyNodes());
		return factory;
	}

	/**
	 * Tells getWrappedException which localized message to pick for a failure that is neither I/O
	 * nor an empty-namespace error.
	 */
	private static enum ErrorCase {
		UNKNOWN,
		CLOSE_ELEMENT_NO_START,
		DTD_ERROR,
		XML_DECL_ERROR,
		NS_URI_NOT_BOUND
	}

	/**
	 * I/O failures are checked first, then the empty-namespace message, then errorCase. DTD and
	 * declaration failures become IllegalStateException, and all others become
	 * G5XmlWriterException.
	 */
	private RuntimeException getWrappedException(ErrorCase errorCase, String param, XMLStreamException e) {
		if (e instanceof WstxIOException) {
			return new G5XmlWriterException(IMessagesList.MESSAGES.xml_write_io_error(), e);
		}
		else if (e.getMessage().contains(ErrorConsts.ERR_NS_EMPTY)) {
			return new G5XmlWriterException(IMessagesList.MESSAGES.xml_write_empty_ns_uri_in_1_0_error(), e);
		}
		else {
			String message;
			switch (errorCase) {
				case CLOSE_ELEMENT_NO_START:
					// Depth zero means no element is open, so a failed end element is reported as
					// closing without a start.
					message = (depth == 0)
							? IMessagesList.MESSAGES.xml_write_end_element_error()
							: IMessagesList.MESSAGES.xml_write_error(e.getMessage());
					break;
				case NS_URI_NOT_BOUND:
					// param holds the namespace URI when the caller supplied one; otherwise the
					// generic message with the StAX text is used.
					message = param != null
							? IMessagesList.MESSAGES.xml_write_ns_uri__0__not_bound_error(param)
							: IMessagesList.MESSAGES.xml_write_error(e.getMessage());
					break;
				case DTD_ERROR:
					return new IllegalStateException(
							IMessagesList.MESSAGES.xml_write_dtd_error(), e);
				case XML_DECL_ERROR:
					return new IllegalStateException(
							IMessagesList.MESSAGES.xml_write_xml_declaration_error(), e);
				case UNKNOWN:
				default:
					message = IMessagesList.MESSAGES.xml_write_error(e.getMessage());
					break;
			}
			return new G5XmlWriterException(message, e);
		}
	}

	/**
	 * Shortcut for cases that need no extra parameter.
	 */
	private RuntimeException getWrappedException(ErrorCase errorCase, XMLStreamException e) {
		return getWrappedException(errorCase, null/*param*/, e);
	}

	/**
	 * Shortcut for failures with no specific error case, which get the generic message carrying
	 * the StAX text.
	 */
	private RuntimeException getWrappedException(XMLStreamException e) {
		return getWrappedException(ErrorCase.UNKNOWN, null/*param*/, e);
	}
}
