/*
 * Forwards script-language XML writing calls to an IG5XmlWriter: each method takes the target
 * writer as its first argument, calls the matching writer operation and returns what that
 * operation returns. Optional script arguments arrive as Object and are resolved before
 * forwarding: a value assignable to the Undefined type, and in some methods a null Boolean or
 * ZoneId, selects a shorter writer overload. Every call except writeEndDocument runs through
 * handleExceptions, which turns IllegalStateException and G5XmlWriterException into
 * IllegalStateG5Exception and XmlWriterG5Exception. The constructor and createWriter build a
 * G5XmlWriter over a writable stream, choosing the options and the encoding.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.stream.common.StringWritableStreamG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.WritableStreamG5Type;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5WritableStream;
import com.e1c.g5rt.appliedobjects.xml.runtime.G5XmlWriter;
import com.e1c.g5rt.appliedobjects.xml.runtime.G5XmlWriterOptions;
import com.e1c.g5rt.appliedobjects.xml.runtime.IG5XmlWriter;
import com.e1c.g5rt.appliedobjects.xml.runtime.IMessagesList;
import com.e1c.g5rt.appliedobjects.xml.runtime.exceptions.G5XmlWriterException;
import com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.IXmlWriterBslInterface;
import com.e1c.g5rt.appliedobjects.xml.xbsl.runtime.exceptions.XmlWriterG5Exception;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.enums.EncodingG5Enum;
import com.e1c.g5rt.types.vals.exceptions.IllegalStateG5Exception;
import com.e1c.g5rt.xbsl.api.Skipped;

import java.math.BigDecimal;
import java.util.UUID;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;

/**
 * Реализация ВС записи XML.
 */
public final class XmlWriterBslImpl
    implements IXmlWriterBslInterface<IG5XmlWriter, G5WritableStream>
{
    @Override
    public IG5XmlWriter writeAttribute(IG5XmlWriter receiver,
        String localName,
        String value,
        Object namespaceURI)
    {
       // Running inside handleExceptions means a writer failure reaches the script as one of the
       // two mapped exception types instead of the raw Java exception.
       return handleExceptions(() ->
       {
           // An Undefined namespaceURI writes the attribute without a namespace; any other value
           // is cast to String and passed as the namespace. The typed attribute writers below
           // repeat this two-way choice and differ only in value type and writer method.
           if (UndefinedG5Type.INSTANCE.canValueBeAssigned(namespaceURI))
           {
               return receiver.writeAttribute(localName, value);
           }
           return receiver.writeAttribute(localName, (String) namespaceURI, value);
       });
    }

    @Override
    public IG5XmlWriter writeAttributeBoolean(IG5XmlWriter receiver,
        String localName,
        Boolean value,
        Object namespaceURI)
    {
        return handleExceptions(() ->
        {
            if (UndefinedG5Type.INSTANCE.canValueBeAssigned(namespaceURI))
            {
                return receiver.writeAttributeBoolean(localName, value);
            }
            return receiver.writeAttributeBoolean(localName, (String) namespaceURI, value);
        });
    }

    @Override
    public IG5XmlWriter writeAttributeBytes(IG5XmlWriter receiver,
        String localName,
        ByteString value,
        Object namespaceURI)
    {
        return handleExceptions(() ->
        {
            if (UndefinedG5Type.INSTANCE.canValueBeAssigned(namespaceURI))
            {
                return receiver.writeAttributeBytes(localName, value);
            }
            return receiver.writeAttributeBytes(localName, (String) namespaceURI, value);
        });
    }

    @Override
    public IG5XmlWriter writeAttributeBytesBase64(IG5XmlWriter receiver,
        String localName,
        ByteString value,
        Object namespaceURI)
    {
        return handleExceptions(() ->
        {
            if (UndefinedG5Type.INSTANCE.canValueBeAssigned(namespaceURI))
            {
                return receiver.writeAttributeBytesBase64(localName, value);
            }
            return receiver.writeAttributeBytesBase64(localName, (String) namespaceURI, value);
        });
    }

    @Override
    public IG5XmlWriter writeAttributeDate(IG5XmlWriter receiver,
        String localName,
        LocalDate value,
        Object namespaceURI)
    {
        return handleExceptions(() ->
        {
            if (UndefinedG5Type.INSTANCE.canValueBeAssigned(namespaceURI))
            {
                return receiver.writeAttributeDate(localName, value);
            }
            return receiver.writeAttributeDate(localName, (String) namespaceURI, value);
        });
    }

    @Override
    public IG5XmlWriter writeAttributeDateTime(IG5XmlWriter receiver,
        String localName,
        LocalDateTime value,
        Object namespaceURI)
    {
        return handleExceptions(() ->
        {
            if (UndefinedG5Type.INSTANCE.canValueBeAssigned(namespaceURI))
            {
                return receiver.writeAttributeDateTime(localName, value);
            }
            return receiver.writeAttributeDateTime(localName, (String) namespaceURI, value);
        });
    }

    @Override
    public IG5XmlWriter writeAttributeDuration(IG5XmlWriter receiver,
        String localName,
        Duration value,
        Object namespaceURI)
    {
        return handleExceptions(() ->
        {
            if (UndefinedG5Type.INSTANCE.canValueBeAssigned(namespaceURI))
            {
                return receiver.writeAttributeDuration(localName, value);
            }
            return receiver.writeAttributeDuration(localName, (String) namespaceURI, value);
        });
    }

    @Override
    public IG5XmlWriter writeAttributeInstant(IG5XmlWriter receiver,
        String localName,
        Instant value,
        ZoneId timeZone,
        Object namespaceURI)
    {
        return handleExceptions(() ->
        {
            // Two optional inputs give four cases. For example, an Undefined namespace with a
            // non-null zone skips this branch and takes the next, calling
            // writeAttributeInstant(localName, value, timeZone), while a String namespace with a
            // null zone reaches the third branch.
            if (UndefinedG5Type.INSTANCE.canValueBeAssigned(namespaceURI) && timeZone == null)
            {
                return receiver.writeAttributeInstant(localName, value);
            }
            if (UndefinedG5Type.INSTANCE.canValueBeAssigned(namespaceURI) && timeZone != null)
            {
                return receiver.writeAttributeInstant(localName, value, timeZone);
            }
            // By this point namespaceURI is not Undefined, so both remaining calls cast it to
            // String.
            if (timeZone == null)
            {
                return receiver.writeAttributeInstant(localName, (String) namespaceURI, value);
            }
            return receiver.writeAttributeInstant(localName, (String) namespaceURI, value, timeZone);
        });
    }

    @Override
    public IG5XmlWriter writeAttributeInstant(IG5XmlWriter receiver,
        String localName,
        Instant value,
        String namespaceURI)
    {
        // This overload already receives the namespace as a String and has no time zone, so it
        // makes no Undefined check and always calls the namespaced writer method.
        return handleExceptions(() -> receiver.writeAttributeInstant(localName, namespaceURI, value));
    }

    @Override
    public IG5XmlWriter writeAttributeNumber(IG5XmlWriter receiver,
        String localName,
        BigDecimal value,
        Object namespaceURI)
    {
        return handleExceptions(() ->
        {
            if (UndefinedG5Type.INSTANCE.canValueBeAssigned(namespaceURI))
            {
                return receiver.writeAttributeNumber(localName, value);
            }
            return receiver.writeAttributeNumber(localName, (String) namespaceURI, value);
        });
    }

    @Override
    public IG5XmlWriter writeAttributeTime(IG5XmlWriter receiver,
        String localName,
        LocalTime value,
        Object namespaceURI)
    {
        return handleExceptions(() ->
        {
            if (UndefinedG5Type.INSTANCE.canValueBeAssigned(namespaceURI))
            {
                return receiver.writeAttributeTime(localName, value);
            }
            return receiver.writeAttributeTime(localName, (String) namespaceURI, value);
        });
    }

    @Override
    public IG5XmlWriter writeAttributeUuid(IG5XmlWriter receiver,
        String localName,
        UUID value,
        Object namespaceURI)
    {
        return handleExceptions(() ->
        {
            if (UndefinedG5Type.INSTANCE.canValueBeAssigned(namespaceURI))
            {
                return receiver.writeAttributeUUID(localName, value);
            }
            return receiver.writeAttributeUUID(localName, (String) namespaceURI, value);
        });
    }

    @Override
    public IG5XmlWriter writeRaw(IG5XmlWriter receiver, String data)
    {
        return handleExceptions(() -> receiver.writeRaw(data));
    }

    @Override
    public IG5XmlWriter writeProcessingInstruction(IG5XmlWriter receiver,
        String target,
        String data)
    {
        return handleExceptions(() -> receiver.writeProcessingInstruction(target, data));
    }

    @Override
    public IG5XmlWriter writeComment(IG5XmlWriter receiver, String comment)
    {
        return handleExceptions(() -> receiver.writeComment(comment));
    }

    @Override
    public IG5XmlWriter writeStartElement(IG5XmlWriter receiver,
        String localName,
        Object namespaceURI,
        Boolean addIndents)
    {
        return handleExceptions(() ->
        {
            // With an Undefined namespace, addIndents is forwarded as is, even when null. Only the
            // namespaced path picks an overload by addIndents: namespace "urn:a" with addIndents
            // null calls writeStartElement(localName, "urn:a").
            if (UndefinedG5Type.INSTANCE.canValueBeAssigned(namespaceURI))
            {
                return receiver.writeStartElement(localName, addIndents);
            }
            if (addIndents == null)
            {
                return receiver.writeStartElement(localName, (String) namespaceURI);
            }
            return receiver.writeStartElement(localName, (String) namespaceURI, addIndents);
        });
    }

    @Override
    public IG5XmlWriter writeEndElement(IG5XmlWriter receiver, Boolean addIndents)
    {
        // addIndents is forwarded unchanged, null included, with no overload choice made here.
        return handleExceptions(() -> receiver.writeEndElement(addIndents));
    }

    @Override
    public IG5XmlWriter writeStartDocument(IG5XmlWriter receiver)
    {
        return handleExceptions(receiver::writeStartDocument);
    }

    @Override
    public IG5XmlWriter writeCDataSection(IG5XmlWriter receiver, String data)
    {
        return handleExceptions(() -> receiver.writeCDATASection(data));
    }

    @Override
    public IG5XmlWriter writeNamespaceMapping(IG5XmlWriter receiver,
        String prefix,
        String namespaceURI)
    {
        return handleExceptions(() -> receiver.writeNamespaceMapping(prefix, namespaceURI));
    }

    @Override
    public IG5XmlWriter writeEntityReference(IG5XmlWriter receiver, String name)
    {
        return handleExceptions(() -> receiver.writeEntityRef(name));
    }

    @Override
    public IG5XmlWriter writeText(IG5XmlWriter receiver, String content)
    {
        return handleExceptions(() -> receiver.writeText(content));
    }

    @Override
    public IG5XmlWriter writeBoolean(IG5XmlWriter receiver, Boolean value)
    {
        return handleExceptions(() -> receiver.writeBoolean(value));
    }

    @Override
    public IG5XmlWriter writeBytes(IG5XmlWriter receiver, ByteString value)
    {
        return handleExceptions(() -> receiver.writeBytes(value));
    }

    @Override
    public IG5XmlWriter writeBytesBase64(IG5XmlWriter receiver, ByteString value)
    {
        return handleExceptions(() -> receiver.writeBytesBase64(value));
    }

    @Override
    public IG5XmlWriter writeDate(IG5XmlWriter receiver, LocalDate value)
    {
        return handleExceptions(() -> receiver.writeDate(value));
    }

    @Override
    public IG5XmlWriter writeDateTime(IG5XmlWriter receiver, LocalDateTime value)
    {
        return handleExceptions(() -> receiver.writeDateTime(value));
    }

    @Override
    public IG5XmlWriter writeDuration(IG5XmlWriter receiver, Duration value)
    {
        return handleExceptions(() -> receiver.writeDuration(value));
    }

    @Override
    public IG5XmlWriter writeInstant(IG5XmlWriter receiver, Instant value, ZoneId timeZone)
    {
        return handleExceptions(() ->
        {
            // A null zone selects the one-argument writeInstant; any other zone goes to the
            // two-argument overload.
            if (timeZone == null)
            {
                return receiver.writeInstant(value);
            }
            return receiver.writeInstant(value, timeZone);
        });
    }

    @Override
    public IG5XmlWriter writeNumber(IG5XmlWriter receiver, BigDecimal value)
    {
        return handleExceptions(() -> receiver.writeNumber(value));
    }

    @Override
    public IG5XmlWriter writeTime(IG5XmlWriter receiver, LocalTime value)
    {
        return handleExceptions(() -> receiver.writeTime(value));
    }

    @Override
    public IG5XmlWriter writeUuid(IG5XmlWriter receiver, UUID value)
    {
        return handleExceptions(() -> receiver.writeUUID(value));
    }

    @Override
    public IG5XmlWriter writeDocumentType(IG5XmlWriter receiver,
        String name,
        Object internalSubset,
        Object systemId,
        Object publicId)
    {
        // Each of the three optional identifiers becomes null when Undefined; any other value is
        // cast to String. For example, internalSubset Undefined with a String systemId and
        // publicId sends null, systemId and publicId.
        return handleExceptions(() -> receiver.writeDocumentType(name,
            (String) undefinedToNull(internalSubset),
            (String) undefinedToNull(systemId),
            (String) undefinedToNull(publicId)));
    }

    @Override
    public void writeEndDocument(IG5XmlWriter receiver)
    {
        // This method returns nothing, and it applies the same two exception mappings as
        // handleExceptions inline. Other exception types are not caught here.
        try
        {
            receiver.writeEndDocument();
        }
        catch (IllegalStateException e)
        {
            throw new IllegalStateG5Exception(e.getMessage(), e);
        }
        catch (G5XmlWriterException e)
        {
            throw new XmlWriterG5Exception(e);
        }
    }

    @Override
    public IG5XmlWriter constructor(G5WritableStream stream,
        Object options,
        Object encoding)
    {
        G5XmlWriterOptions writerOptions;
        // The comparison is by reference against the single Skipped instance. In that case default
        // options are created; any other value is cast to G5XmlWriterOptions.
        if (options == Skipped.INSTANCE)
        {
            writerOptions = G5XmlWriterOptions.createDefault();
        }
        else
        {
            writerOptions = (G5XmlWriterOptions) options;
        }
        // encoding is passed on untouched, and createWriter decides whether it is used.
        return createWriter(stream, writerOptions, encoding);
    }

    private G5XmlWriter createWriter(G5WritableStream outputStream,
        G5XmlWriterOptions xmlWriterOption,
        Object encoding)
    {
        return handleExceptions(() ->
        {
            // The string-stream check comes first, so a stream that matches it is always written
            // as UTF8 and the encoding argument is ignored.
            if (StringWritableStreamG5Type.INSTANCE.canValueBeAssigned(outputStream))
            {
                return new G5XmlWriter(outputStream,
                    xmlWriterOption,
                    EncodingG5Enum.UTF8);
            }

            // Any other writable stream is given the caller's encoding object as is.
            if (WritableStreamG5Type.INSTANCE.canValueBeAssigned(outputStream))

            {
                return new G5XmlWriter(outputStream,
                    xmlWriterOption,
                    encoding);
            }
            // A stream matching neither type ends in IllegalStateG5Exception carrying the
            // xml_write_io_error message.
            throw new IllegalStateG5Exception(IMessagesList.MESSAGES.xml_write_io_error());
        });
    }

    /**
     * Maps an Undefined-assignable value to null and returns anything else unchanged, cast without
     * a check to the type the caller expects. A value of the wrong type fails only at the caller's
     * own cast.
     */
    private <T> T undefinedToNull(Object value)
    {
        return UndefinedG5Type.INSTANCE.canValueBeAssigned(value) ? null : (T) value;
    }

    /**
     * Runs the action and converts two failure kinds. IllegalStateException keeps its message and
     * becomes the cause of an IllegalStateG5Exception, and G5XmlWriterException is wrapped in
     * XmlWriterG5Exception. Other exceptions are not caught here.
     */
    private <T> T handleExceptions(IAction<T> action)
    {
        try
        {
            return action.doAction();
        }
        catch (IllegalStateException e)
        {
            throw new IllegalStateG5Exception(e.getMessage(), e);
        }
        catch (G5XmlWriterException e)
        {
            throw new XmlWriterG5Exception(e);
        }
    }
}
