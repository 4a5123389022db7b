/*
 * Adapts AbstractXmlDomNode to the xBSL DOM node interface: each method receives the node as
 * thisRef and forwards to the node's own accessor. Node collections are wrapped by
 * XmlUtil.wrapToArray into readable G5 arrays. The class holds no state, so one instance can serve
 * every node. Only valueAsInstant does work of its own, choosing the time zone for the conversion.
 */
package com.e1c.g5rt.appliedobjects.xml.xbsl.runtime.dom;

import com.e1c.g5rt.appliedobjects.xml.runtime.dom.AbstractXmlDomNode;
import com.e1c.g5rt.appliedobjects.xml.runtime.util.XmlUtil;
import com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.dom.IXmlDomNodeBslInterface;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.xbsl.api.IBslProcess;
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
 * Методы рантайма объекта XML узла DOM для вызова из кода xBSL.
 */
public final class XmlDomNodeBslImpl
    implements IXmlDomNodeBslInterface<AbstractXmlDomNode, IG5ReadableArray<AbstractXmlDomNode>>
{

    @Override
    public Object getKind(AbstractXmlDomNode thisRef) {
        return thisRef.getKind();
    }

    @Override
    public String getName(AbstractXmlDomNode thisRef) {
        return thisRef.getName();
    }

    @Override
    public String getPrefix(AbstractXmlDomNode thisRef) {
        return thisRef.getPrefix();
    }

    @Override
    public String getNamespace(AbstractXmlDomNode thisRef) {
        return thisRef.getNamespace();
    }

    @Override
    public AbstractXmlDomNode getParentNode(AbstractXmlDomNode thisRef) {
        return thisRef.parent();
    }

    @Override
    public IG5ReadableArray<AbstractXmlDomNode> getChildNodes(AbstractXmlDomNode thisRef) {
        // Child and attribute lists go through XmlUtil.wrapToArray, so xBSL code receives an
        // IG5ReadableArray rather than the node's own collection type.
        return XmlUtil.wrapToArray(thisRef.children());
    }

    @Override
    public IG5ReadableArray<AbstractXmlDomNode> getChildNodes(AbstractXmlDomNode thisRef, String name,
            String namespace) {
        // Name and namespace are passed unchanged to the node, which does the filtering.
        return XmlUtil.wrapToArray(thisRef.children(name, namespace));
    }

    @Override
    public IG5ReadableArray<AbstractXmlDomNode> getAttributes(AbstractXmlDomNode thisRef) {
        return XmlUtil.wrapToArray(thisRef.attributes());
    }

    @Override
    public AbstractXmlDomNode getAttribute(AbstractXmlDomNode thisRef, String name,
            String namespace) {
        return thisRef.attribute(name, namespace);
    }

    @Override
    public String valueAsString(AbstractXmlDomNode thisRef) {
        return thisRef.valueAsString();
    }

    @Override
    public BigDecimal valueAsNumber(AbstractXmlDomNode thisRef) {
        // The xBSL number result comes from the node's decimal accessor and is returned as a
        // BigDecimal.
        return thisRef.valueAsDecimal();
    }

    @Override
    public Boolean valueAsBoolean(AbstractXmlDomNode thisRef) {
        return thisRef.valueAsBoolean();
    }

    @Override
    public Duration valueAsDuration(AbstractXmlDomNode thisRef) {
        return thisRef.valueAsDuration();
    }

    @Override
    public LocalDateTime valueAsDateTime(AbstractXmlDomNode thisRef) {
        // DateTime maps to a zoneless LocalDateTime; valueAsInstant is the variant that pins the
        // text to a time zone.
        return thisRef.valueAsLocalDateTime();
    }

    @Override
    public LocalDate valueAsDate(AbstractXmlDomNode thisRef) {
        return thisRef.valueAsLocalDate();
    }

    @Override
    public LocalTime valueAsTime(AbstractXmlDomNode thisRef) {
        return thisRef.valueAsLocalTime();
    }

    @Override
    public Instant valueAsInstant(AbstractXmlDomNode thisRef, Object timeZone, IBslProcess process) {
        // Skipped.INSTANCE marks an omitted argument, and only then is the process consulted: the
        // zone comes from its environment's time service. Any other value is cast to ZoneId, so
        // passing an argument of another type throws ClassCastException.
        ZoneId zoneId = (timeZone == Skipped.INSTANCE)
            ? process.getEnvironment().timeService().timeZone()
            : (ZoneId) timeZone;

        return thisRef.valueAsInstant(zoneId);
    }

    @Override
    public UUID valueAsUuid(AbstractXmlDomNode thisRef) {
        return thisRef.valueAsUuid();
    }

    @Override
    public ByteString valueFromBase64(AbstractXmlDomNode thisRef) {
        // Base64 decoding is left to the node's valueFromBase64; this adapter only returns the
        // resulting ByteString.
        return thisRef.valueFromBase64();
    }

    @Override
    public String toString(AbstractXmlDomNode thisRef) {
        return thisRef.toString();
    }
}
