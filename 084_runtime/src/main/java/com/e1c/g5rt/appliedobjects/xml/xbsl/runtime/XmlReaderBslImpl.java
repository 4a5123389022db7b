/*
 * Exposes G5XmlReader to script code by implementing IXmlReaderBslInterface: each method receives
 * the reader as self, forwards to the matching reader call, and runs that call through
 * handleExceptions so reader exceptions surface as the runtime's G5 exception types. Optional
 * script arguments arrive as Object: an Undefined namespace selects the local-name-only overload,
 * a Skipped time zone falls back to the process environment's zone, and Skipped options become
 * defaults. Null node kind and XML version results are returned as the Undefined value. The class
 * holds no fields, so one instance can serve any number of readers.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.runtime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5ReadableStream;
import com.e1c.g5rt.appliedobjects.xml.runtime.G5XmlReader;
import com.e1c.g5rt.appliedobjects.xml.runtime.G5XmlReaderOptions;
import com.e1c.g5rt.appliedobjects.xml.runtime.exceptions.G5XmlReaderException;
import com.e1c.g5rt.appliedobjects.xml.runtime.exceptions.G5XmlReaderIllegalArgumentException;
import com.e1c.g5rt.appliedobjects.xml.runtime.exceptions.G5XmlReaderIllegalStateException;
import com.e1c.g5rt.appliedobjects.xml.runtime.xpath.xmlreader.G5XmlReaderXPathExpression;
import com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.IXmlReaderBslInterface;
import com.e1c.g5rt.appliedobjects.xml.xbsl.runtime.exceptions.XmlReaderG5Exception;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.types.vals.exceptions.IllegalStateG5Exception;
import com.e1c.g5rt.types.vals.exceptions.IndexOutOfBoundsG5Exception;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.Skipped;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;

public final class XmlReaderBslImpl implements IXmlReaderBslInterface<G5XmlReader, G5ReadableStream> {

    /**
     * Cursor movement and its result come entirely from the reader; this layer only translates
     * exceptions.
     */
    @Override
    public boolean next(G5XmlReader self) {
        return handleExceptions(self::next);
    }

    @Override
    public boolean skip(G5XmlReader self) {
        return handleExceptions(self::skip);
    }

    /**
     * When namespace holds the Undefined value, only the element name is matched through
     * nextTo(element); any other value is cast to String and passed before the element name. A
     * value that is neither Undefined nor a String raises ClassCastException, which
     * handleExceptions does not catch.
     */
    @Override
    public boolean nextTo(G5XmlReader self, String element, Object namespace) {
        return handleExceptions(() -> {
            if (UndefinedG5Type.INSTANCE.canValueBeAssigned(namespace)) {
                return self.nextTo(element);
            } else {
                return self.nextTo((String) namespace, element);
            }
        });
    }

    /**
     * Any argument that is not a G5XmlReaderXPathExpression, including an Undefined value, reaches
     * the reader as null, so handling of that case is left to nextByXPathExpression.
     */
    @Override
    public boolean nextByXPathExpression(G5XmlReader self, Object expression) {
        return handleExceptions(() -> {
            G5XmlReaderXPathExpression xpathExpression = null;
            if (expression instanceof G5XmlReaderXPathExpression) {
                xpathExpression = (G5XmlReaderXPathExpression) expression;
            }
            return self.nextByXPathExpression(xpathExpression);
        });
    }

    @Override
    public boolean readContentAsBoolean(G5XmlReader self) {
        return handleExceptions(self::readContentAsBoolean);
    }

    @Override
    public ByteString readContentAsBytes(G5XmlReader self) {
        return handleExceptions(self::readContentAsBytes);
    }

    @Override
    public ByteString readContentAsBytesBase64(G5XmlReader self) {
        return handleExceptions(self::readContentAsBytesBase64);
    }

    @Override
    public LocalDate readContentAsDate(G5XmlReader self) {
        return handleExceptions(self::readContentAsDate);
    }

    @Override
    public LocalTime readContentAsTime(G5XmlReader self) {
        return handleExceptions(self::readContentAsTime);
    }

    @Override
    public LocalDateTime readContentAsDateTime(G5XmlReader self) {
        return handleExceptions(self::readContentAsDateTime);
    }

    @Override
    public Duration readContentAsDuration(G5XmlReader self) {
        return handleExceptions(self::readContentAsDuration);
    }

    /**
     * Skipped is compared by identity: an omitted time zone argument resolves to the time zone of
     * the calling process's environment, while any passed value must be a ZoneId.
     */
    @Override
    public Instant readContentAsInstant(G5XmlReader self, Object timeZone, IBslProcess bslProcess) {
        return handleExceptions(() -> {
            ZoneId zoneId;
            if (timeZone == Skipped.INSTANCE) {
                zoneId = bslProcess.getEnvironment().timeService().timeZone();
            } else {
                zoneId = (ZoneId) timeZone;
            }

            return self.readContentAsInstant(zoneId);
        });
    }

    /**
     * Script numbers map to the reader's decimal reading, so the result is a BigDecimal rather
     * than a binary floating-point value.
     */
    @Override
    public BigDecimal readContentAsNumber(G5XmlReader self) {
        return handleExceptions(self::readContentAsDecimal);
    }

    @Override
    public String readContentAsString(G5XmlReader self) {
        return handleExceptions(self::readContentAsString);
    }

    @Override
    public UUID readContentAsUuid(G5XmlReader self) {
        return handleExceptions(self::readContentAsUUID);
    }

    @Override
    public boolean isEmptyElement(G5XmlReader self) {
        return handleExceptions(self::isEmptyElement);
    }

    @Override
    public int attributeCount(G5XmlReader self) {
        return handleExceptions(self::getAttributeCount);
    }

    /**
     * The index-based attribute accessors pass the index through unchanged; if the reader reports
     * a bad index with IndexOutOfBoundsException, handleExceptions rethrows it as
     * IndexOutOfBoundsG5Exception.
     */
    @Override
    public String attributeLocalName(G5XmlReader self, int index) {
        return handleExceptions(() -> self.getAttributeLocalName(index));
    }

    @Override
    public String attributeName(G5XmlReader self, int index) {
        return handleExceptions(() -> self.getAttributeName(index));
    }

    @Override
    public String attributeNamespace(G5XmlReader self, int index) {
        return handleExceptions(() -> self.getAttributeNamespaceURI(index));
    }

    @Override
    public String attributePrefix(G5XmlReader self, int index) {
        return handleExceptions(() -> self.getAttributePrefix(index));
    }

    @Override
    public String attributeValueByIndex(G5XmlReader self, int index) {
        return handleExceptions(() -> self.getAttributeValue(index));
    }

    /**
     * Same namespace rule as nextTo: Undefined selects lookup by local name alone, otherwise the
     * namespace string comes first in the two-argument reader call, e.g. (namespace, local).
     */
    @Override
    public String attributeValue(G5XmlReader self, String local, Object namespace) {
        return handleExceptions(() -> {
            if (UndefinedG5Type.INSTANCE.canValueBeAssigned(namespace)) {
                return self.getAttributeValue(local);
            } else {
                return self.getAttributeValue((String) namespace, local);
            }
        });
    }

    /**
     * The typed attribute readers below repeat the Undefined-namespace dispatch and differ only in
     * which reader conversion method they call.
     */
    @Override
    public Boolean attributeValueAsBoolean(G5XmlReader self, String local, Object namespace) {
        return handleExceptions(() -> {
            if (UndefinedG5Type.INSTANCE.canValueBeAssigned(namespace)) {
                return self.getAttributeValueAsBoolean(local);
            } else {
                return self.getAttributeValueAsBoolean((String) namespace, local);
            }
        });
    }

    @Override
    public ByteString attributeValueAsBytes(G5XmlReader self, String local, Object namespace) {
        return handleExceptions(() -> {
            if (UndefinedG5Type.INSTANCE.canValueBeAssigned(namespace)) {
                return self.getAttributeValueAsBytes(local);
            } else {
                return self.getAttributeValueAsBytes((String) namespace, local);
            }
        });
    }

    @Override
    public ByteString attributeValueAsBytesBase64(G5XmlReader self, String local, Object namespace) {
        return handleExceptions(() -> {
            if (UndefinedG5Type.INSTANCE.canValueBeAssigned(namespace)) {
                return self.getAttributeValueAsBytesBase64(local);
            } else {
                return self.getAttributeValueAsBytesBase64((String) namespace, local);
            }
        });
    }

    @Override
    public LocalDate attributeValueAsDate(G5XmlReader self, String local, Object namespace) {
        return handleExceptions(() -> {
            if (UndefinedG5Type.INSTANCE.canValueBeAssigned(namespace)) {
                return self.getAttributeValueAsDate(local);
            } else {
                return self.getAttributeValueAsDate((String) namespace, local);
            }
        });
    }

    @Override
    public LocalDateTime attributeValueAsDateTime(G5XmlReader self, String local, Object namespace) {
        return handleExceptions(() -> {
            if (UndefinedG5Type.INSTANCE.canValueBeAssigned(namespace)) {
                return self.getAttributeValueAsDateTime(local);
            } else {
                return self.getAttributeValueAsDateTime((String) namespace, local);
            }
        });
    }

    @Override
    public Duration attributeValueAsDuration(G5XmlReader self, String local, Object namespace) {
        return handleExceptions(() -> {
            if (UndefinedG5Type.INSTANCE.canValueBeAssigned(namespace)) {
                return self.getAttributeValueAsDuration(local);
            } else {
                return self.getAttributeValueAsDuration((String) namespace, local);
            }
        });
    }

    /**
     * Here namespace is declared as String, so an absent namespace is detected with a null check
     * instead of the Undefined test; the time zone falls back to the process environment when
     * Skipped, as in readContentAsInstant.
     */
    @Override
    public Instant attributeValueAsInstant(G5XmlReader self, String local, String namespace, Object timeZone,
            IBslProcess bslProcess) {
        return handleExceptions(() -> {
            ZoneId zoneId;
            if (timeZone == Skipped.INSTANCE) {
                zoneId = bslProcess.getEnvironment().timeService().timeZone();
            } else {
                zoneId = (ZoneId) timeZone;
            }

            if (namespace == null) {
                return self.getAttributeValueAsInstant(local, zoneId);
            } else {
                return self.getAttributeValueAsInstant(namespace, local, zoneId);
            }
        });
    }

    /**
     * This overload takes a ready ZoneId and no namespace, so there is no Skipped fallback and
     * lookup is by local name only.
     */
    @Override
    public Instant attributeValueAsInstant(G5XmlReader self, String local, ZoneId timeZone) {
        return handleExceptions(() -> self.getAttributeValueAsInstant(local, timeZone));
    }

    /**
     * Attribute numbers, like element content, are read as BigDecimal through the reader's decimal
     * conversion.
     */
    @Override
    public BigDecimal attributeValueAsNumber(G5XmlReader self, String local, Object namespace) {
        return handleExceptions(() -> {
            if (UndefinedG5Type.INSTANCE.canValueBeAssigned(namespace)) {
                return self.getAttributeValueAsDecimal(local);
            } else {
                return self.getAttributeValueAsDecimal((String) namespace, local);
            }
        });
    }

    @Override
    public LocalTime attributeValueAsTime(G5XmlReader self, String local, Object namespace) {
        return handleExceptions(() -> {
            if (UndefinedG5Type.INSTANCE.canValueBeAssigned(namespace)) {
                return self.getAttributeValueAsTime(local);
            } else {
                return self.getAttributeValueAsTime((String) namespace, local);
            }
        });
    }

    @Override
    public UUID attributeValueAsUuid(G5XmlReader self, String local, Object namespace) {
        return handleExceptions(() -> {
            if (UndefinedG5Type.INSTANCE.canValueBeAssigned(namespace)) {
                return self.getAttributeValueAsUuid(local);
            } else {
                return self.getAttributeValueAsUuid((String) namespace, local);
            }
        });
    }

    /**
     * Namespace declarations on the current node are addressed by index, from 0 up to the count,
     * with the same index exception translation as attributes.
     */
    @Override
    public int namespaceDeclarationCount(G5XmlReader self) {
        return handleExceptions(self::getNamespaceDeclarationCount);
    }

    @Override
    public String namespaceDeclarationPrefix(G5XmlReader self, int index) {
        return handleExceptions(() -> self.getNamespaceDeclarationPrefix(index));
    }

    @Override
    public String namespaceDeclaration(G5XmlReader self, int index) {
        return handleExceptions(() -> self.getNamespaceDeclaration(index));
    }

    @Override
    public String getName(G5XmlReader self) {
        return handleExceptions(self::getName);
    }

    @Override
    public String getLocalName(G5XmlReader self) {
        return handleExceptions(self::getLocalName);
    }

    @Override
    public String getValue(G5XmlReader self) {
        return handleExceptions(self::getValue);
    }

    /**
     * A null node type from the reader becomes the Undefined value, so scripts never receive a
     * Java null for the node kind.
     */
    @Override
    public Object getNodeKind(G5XmlReader self) {
        return handleExceptions(() -> nullToUndefined(self.getNodeType()));
    }

    @Override
    public String getPrefix(G5XmlReader self) {
        return handleExceptions(self::getPrefix);
    }

    @Override
    public String getNamespace(G5XmlReader self) {
        return handleExceptions(self::getNamespaceURI);
    }

    @Override
    public boolean getHasValue(G5XmlReader self) {
        return handleExceptions(self::hasValue);
    }

    @Override
    public boolean getHasName(G5XmlReader self) {
        return handleExceptions(self::hasName);
    }

    @Override
    public boolean getStandalone(G5XmlReader self) {
        return handleExceptions(self::isStandalone);
    }

    /**
     * A document without a known version yields Undefined instead of null.
     */
    @Override
    public Object getXmlVersion(G5XmlReader self) {
        return handleExceptions(() -> nullToUndefined(self.getVersion()));
    }

    /**
     * The encoding argument goes to the reader unchanged and is used only for stream sources.
     */
    @Override
    public G5XmlReader constructorStream(G5ReadableStream stream, Object optionsProto, Object encoding) {
        return createReader(stream, optionsProto, encoding);
    }

    /**
     * No encoding is passed because string input is always re-encoded as UTF-8 in createReader.
     */
    @Override
    public G5XmlReader constructorString(String string, Object optionsProto) {
        return createReader(string, optionsProto, null);
    }

    /**
     * Builds a reader from either a G5ReadableStream or a String; construction failures go through
     * the same exception translation as every other call.
     */
    private G5XmlReader createReader(Object source, Object optionsProto, @Nullable Object encodingPrototype) {
        return handleExceptions(() -> {
            G5XmlReaderOptions options;
            // An omitted options argument gets fresh defaults; anything else must be a
            // G5XmlReaderOptions instance.
            if (optionsProto == Skipped.INSTANCE) {
                options = G5XmlReaderOptions.createDefault();
            } else {
                options = (G5XmlReaderOptions) optionsProto;
            }

            // Stream sources keep the caller's encoding prototype, which may be null or Skipped as
            // received.
            if (ReadableStreamG5Type.INSTANCE.canValueBeAssigned(source)) {
                return new G5XmlReader((G5ReadableStream) source, options, encodingPrototype);
            } else {
                // The string is turned into UTF-8 bytes and read back with UTF-8 declared, so text
                // encoding and decoding always match regardless of encodingPrototype.
                return new G5XmlReader(
                        new ByteArrayInputStream(((String) source).getBytes(StandardCharsets.UTF_8)),
                        options,
                        StandardCharsets.UTF_8
                );
            }
        });
    }

    /**
     * Runs the action and converts reader exceptions to the runtime's script-visible exceptions,
     * keeping the message; exceptions of any other type propagate unchanged.
     */
    private <T> T handleExceptions(IAction<T> action) {
        try {
            return action.doAction();
        } catch (G5XmlReaderIllegalStateException e) {
            throw new IllegalStateG5Exception(e.getMessage(), e);
        } catch (G5XmlReaderIllegalArgumentException e) {
            throw new IllegalArgumentG5Exception(e.getMessage(), e);
        } catch (IndexOutOfBoundsException e) {
            throw new IndexOutOfBoundsG5Exception(e.getMessage());
        } catch (G5XmlReaderException e) {
            throw new XmlReaderG5Exception(e);
        }
    }

    /**
     * Maps Java null to the script Undefined value and returns every other object as is.
     */
    private Object nullToUndefined(Object object) {
        return object == null ? UndefinedG5Type.VALUE_INSTANCE : object;
    }
}
