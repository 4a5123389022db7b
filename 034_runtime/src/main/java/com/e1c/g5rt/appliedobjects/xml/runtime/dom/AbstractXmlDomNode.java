/*
 * Wraps a Saxon XdmNode as a runtime XML DOM node. It exposes the node's kind, name, prefix and
 * namespace, lets callers move through the tree, and reads the node's string value as typed
 * values. Each navigation method wraps the Saxon nodes it returns in a fresh G5XmlDomNode, so
 * equality rests on the wrapped XdmNode rather than on wrapper identity. The typed readers pass
 * the string value to XmlUtil decoders and turn parse failures into TypeCheckG5Exception. Prefix
 * and namespace share one helper that maps empty strings to null depending on the node kind.
 */
package com.e1c.g5rt.appliedobjects.xml.runtime.dom;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.xml.common.dom.XmlDomNodeKindG5Enum;
import com.e1c.g5rt.appliedobjects.xml.runtime.IMessagesList;
import com.e1c.g5rt.appliedobjects.xml.runtime.util.XmlUtil;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.types.vals.exceptions.TypeCheckG5Exception;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.google.common.base.Strings;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import net.sf.saxon.s9api.Axis;
import net.sf.saxon.s9api.SaxonApiException;
import net.sf.saxon.s9api.XdmAtomicValue;
import net.sf.saxon.s9api.XdmNode;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;

public abstract class AbstractXmlDomNode implements IG5TypeHolder {

    /**
     * The constructor checks this Saxon node is non-null; every accessor reads it, and equals and
     * hashCode compare it.
     */
    protected final XdmNode node;

    protected AbstractXmlDomNode(XdmNode node) {
        this.node = G5Preconditions.checkArgumentNotNull(node);
    }

    /**
     * Maps each Saxon node kind to the enum value of the same name; any other kind throws
     * IllegalArgumentG5Exception carrying the kind's text.
     */
    public final XmlDomNodeKindG5Enum getKind() {
        switch (node.getNodeKind()) {
            case DOCUMENT:
                return XmlDomNodeKindG5Enum.DOCUMENT;
            case ELEMENT:
                return XmlDomNodeKindG5Enum.ELEMENT;
            case ATTRIBUTE:
                return XmlDomNodeKindG5Enum.ATTRIBUTE;
            case TEXT:
                return XmlDomNodeKindG5Enum.TEXT;
            case COMMENT:
                return XmlDomNodeKindG5Enum.COMMENT;
            case PROCESSING_INSTRUCTION:
                return XmlDomNodeKindG5Enum.PROCESSING_INSTRUCTION;
            case NAMESPACE:
                return XmlDomNodeKindG5Enum.NAMESPACE;
            default:
                throw new IllegalArgumentG5Exception(IMessagesList.MESSAGES.xml_node_illegal_kind_error(node.getNodeKind().toString()));

        }
    }

    @Nullable
    public String getName() {
        // Only the local part of the name is returned; document, text and comment nodes have no
        // name in Saxon and yield null.
        return node.getNodeName() != null ? node.getNodeName().getLocalName() : null;
    }

    @Nullable
    public String getPrefix() {
        return checkAndGetNodeValue(() -> node.getNodeName().getPrefix());
    }

    @Nullable
    public String getNamespace() {
        return checkAndGetNodeValue(() -> node.getNodeName().getNamespace());
    }

    @Nullable
    public final AbstractXmlDomNode parent() {
        // Each call builds a new wrapper, always a G5XmlDomNode whatever subclass this is, so two
        // calls return objects that are equal but not identical.
        return node.getParent() != null ? new G5XmlDomNode(node.getParent()) : null;
    }

    public final XdmNode getXdmNode() {
        return node;
    }

    public final List<AbstractXmlDomNode> children() {
        List<AbstractXmlDomNode> nodes = new ArrayList<>();
        node.children().forEach(n -> nodes.add(new G5XmlDomNode(n)));
        return nodes;
    }

    /**
     * Returns only the element children matching both the local name and the namespace URI, in a
     * new list on each call.
     */
    public final List<AbstractXmlDomNode> children(String localName, @Nullable String namespace) {
        G5Preconditions.checkArgumentNotNull(localName);
        List<AbstractXmlDomNode> nodes = new ArrayList<>();
        node.children(namespace, localName).forEach(n -> nodes.add(new G5XmlDomNode(n)));
        return nodes;
    }

    public final List<AbstractXmlDomNode> attributes() {
        return node.axisIterator(Axis.ATTRIBUTE)
                .stream()
                .asList()
                .stream()
                .map(G5XmlDomNode::new)
                .collect(Collectors.toList());
    }

    @Nullable
    public final AbstractXmlDomNode attribute(String localName, @Nullable String namespace) {
        // Scans all attributes in order and returns the first match. getNamespace maps an
        // attribute's empty namespace to null, so pass null rather than an empty string to find an
        // unqualified attribute.
        return attributes().stream().filter(a -> a.getName().equals(localName) &&
                Objects.equals(a.getNamespace(), namespace)).findFirst().orElse(null);
    }

    @Nullable
    public final String valueAsString() {
        // An empty string value, as for <a/>, comes back as null.
        return Strings.emptyToNull(node.getStringValue());
    }

    public final BigDecimal valueAsDecimal() {
        try {
            return XmlUtil.decodeDecimal(node.getStringValue());
        } catch (NumberFormatException e) {
            throw getTypeCheckException(e);
        }
    }

    public final Boolean valueAsBoolean() {
        try {
            // Unlike the other readers, this one goes through Saxon's typed value. Any failure to
            // get exactly one atomic item, or to read that item as a boolean, becomes a type check
            // error.
            return getAtomicValue(node).getBooleanValue();
        } catch (Exception e) {
            throw getTypeCheckException(e);
        }
    }

    public final Duration valueAsDuration() {
        try {
            return XmlUtil.decodeDuration(node.getStringValue());
        } catch (IllegalArgumentException e) {
            throw getTypeCheckException(e);
        }
    }

    public final LocalDateTime valueAsLocalDateTime() {
        try {
            return XmlUtil.decodeLocalDateTime(node.getStringValue());
        } catch (IllegalArgumentException e) {
            throw getTypeCheckException(e);
        }
    }

    public final LocalDate valueAsLocalDate() {
        try {
            return XmlUtil.decodeLocalDate(node.getStringValue());
        } catch (IllegalArgumentException e) {
            throw getTypeCheckException(e);
        }
    }

    public final LocalTime valueAsLocalTime() {
        try {
            return XmlUtil.decodeLocalTime(node.getStringValue());
        } catch (IllegalArgumentException e) {
            throw getTypeCheckException(e);
        }
    }

    public final Instant valueAsInstant(ZoneId timeZone) {
        try {
            return XmlUtil.decodeInstant(node.getStringValue(), timeZone);
        } catch (IllegalArgumentException e) {
            throw getTypeCheckException(e);
        }
    }

    public final UUID valueAsUuid() {
        try {
            return XmlUtil.decodeUuid(node.getStringValue());
        } catch (IllegalArgumentException e) {
            throw getTypeCheckException(e);
        }
    }

    public final ByteString valueFromBase64() {
        try {
            return XmlUtil.decodeByteBase64(node.getStringValue());
        } catch (IllegalArgumentException e) {
            throw getTypeCheckException(e);
        }
    }

    @Override
    public String toString() {
        return node.toString();
    }

    /**
     * Returns rather than throws, so callers can write throw getTypeCheckException(e) and the
     * compiler sees the method end there; only the cause's message goes into the localized text.
     */
    private RuntimeException getTypeCheckException(Exception e) {
        return new TypeCheckG5Exception(IMessagesList.MESSAGES.xml_node_value_type_cast_error(e.getMessage()));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Two wrappers are equal only if they are the same concrete class and wrap equal XdmNode
        // objects, so separately built wrappers of one Saxon node compare equal.
        if (o == null || getClass() != o.getClass()) return false;
        AbstractXmlDomNode that = (AbstractXmlDomNode) o;
        return Objects.equals(node, that.node);
    }

    @Override
    public int hashCode() {
        return Objects.hash(node);
    }

    private XdmAtomicValue getAtomicValue(XdmNode node) throws SaxonApiException {
        return node.getTypedValue().stream().asAtomic();
    }

    /**
     * Post-processes a prefix or namespace taken from the supplier. Nameless nodes and processing
     * instructions give null, and attributes turn an empty value into null. Elements turn an empty
     * value into null only when they have no namespace, and other named nodes return the value
     * unchanged.
     */
    private String checkAndGetNodeValue(Supplier<String> s) {
        if (node.getNodeName() != null) {
            switch (node.getNodeKind()) {
                case ELEMENT:
                    // Example: for <a xmlns="ns"/> the namespace is non-empty, so getPrefix
                    // returns "" rather than null; for a plain <a/> both prefix and namespace are
                    // null.
                    return node.getNodeName().getNamespace().isEmpty() ? Strings.emptyToNull(s.get()) : s.get();
                case ATTRIBUTE:
                    return Strings.emptyToNull(s.get());
                case PROCESSING_INSTRUCTION:
                    return null;
                default:
                    return s.get();
            }
        } else {
            return null;
        }
    }
}
