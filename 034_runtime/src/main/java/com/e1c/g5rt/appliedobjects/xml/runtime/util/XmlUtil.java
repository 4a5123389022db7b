/*
 * Static helpers in two groups. The first wraps Java lists and maps of DOM nodes into the
 * runtime's read-only array and map types, tagging element types so the runtime knows what they
 * hold. The second parses lexical strings into byte strings, durations, dates, times, UUIDs and
 * decimals. Each parser except the decimal one creates a fresh decoder, calls decode with the
 * string and then reads the parsed result back with getValue. The class only holds static methods
 * and cannot be instantiated.
 */
package com.e1c.g5rt.appliedobjects.xml.runtime.util;

import com.e1c.g5rt.appliedobjects.xml.common.dom.XmlDomNodeG5Type;
import com.e1c.g5rt.appliedobjects.xml.runtime.dom.AbstractXmlDomNode;
import com.e1c.g5rt.appliedobjects.xml.runtime.internal.ByteBase64Decoder;
import com.e1c.g5rt.appliedobjects.xml.runtime.internal.ByteDecoder;
import com.e1c.g5rt.appliedobjects.xml.runtime.internal.DurationDecoder;
import com.e1c.g5rt.appliedobjects.xml.runtime.internal.InstantDecoder;
import com.e1c.g5rt.appliedobjects.xml.runtime.internal.LocalDateDecoder;
import com.e1c.g5rt.appliedobjects.xml.runtime.internal.LocalDateTimeDecoder;
import com.e1c.g5rt.appliedobjects.xml.runtime.internal.LocalTimeDecoder;
import com.e1c.g5rt.appliedobjects.xml.runtime.internal.UUIDDecoder;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.collections.iface.IG5ReadableMap;
import com.e1c.g5rt.types.collections.impl.G5ReadableArray;
import com.e1c.g5rt.types.collections.impl.G5ReadableMap;
import com.e1c.g5rt.utils.common.BigDecimalUtil;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.threeten.bp.Duration;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;

public final class XmlUtil {

    /**
     * Builds a new map in which each key is typed as a string and each list is wrapped by
     * wrapToArray. For example, {"a": [n1, n2]} becomes a map with "a" pointing to a node array
     * [n1, n2].
     */
    public static IG5ReadableMap<String, IG5ReadableArray<AbstractXmlDomNode>> wrapToMap(
            final Map<String, List<AbstractXmlDomNode>> map) {
        return G5ReadableMap.wrapItems(
                StringG5Type.INSTANCE,
                ReadableArrayG5Type.of(XmlDomNodeG5Type.INSTANCE),
                map.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, e -> wrapToArray(e.getValue()))));
    }

    /**
     * The element type is fixed to the DOM node type, whatever node subclasses the list holds.
     */
    public static IG5ReadableArray<AbstractXmlDomNode> wrapToArray(final List<AbstractXmlDomNode> array) {
        return G5ReadableArray.wrapItems(XmlDomNodeG5Type.INSTANCE, array);
    }

    /**
     * Each inner list is wrapped with wrapToArray, keeping outer order, and the outer array is
     * typed as an array of node arrays.
     */
    public static IG5ReadableArray<IG5ReadableArray<AbstractXmlDomNode>> wrapToArrayArray(
            final List<List<AbstractXmlDomNode>> array) {
        return G5ReadableArray.wrapItems(
                ReadableArrayG5Type.of(XmlDomNodeG5Type.INSTANCE),
                array.stream().map(XmlUtil::wrapToArray).collect(Collectors.toList()));
    }

    public static ByteString decodeByteBase64(final String value) {
        // decode stores its parsed value inside the decoder and getValue reads it back, so the
        // decoder is local to each call and never shared.
        final ByteBase64Decoder decoder = new ByteBase64Decoder();
        decoder.decode(value);
        return decoder.getValue();
    }

    public static ByteString decodeByte(final String value) {
        final ByteDecoder decoder = new ByteDecoder();
        decoder.decode(value);
        return decoder.getValue();
    }

    public static Duration decodeDuration(final String value) {
        final DurationDecoder decoder = new DurationDecoder();
        decoder.decode(value);
        return decoder.getValue();
    }

    public static Instant decodeInstant(final String value, final ZoneId timeZone) {
        // The time zone is handed to the decoder's constructor before decoding, so it can be
        // applied to the parsed value.
        final InstantDecoder decoder = new InstantDecoder(timeZone);
        decoder.decode(value);
        return decoder.getValue();
    }

    public static LocalDate decodeLocalDate(final String value) {
        final LocalDateDecoder decoder = new LocalDateDecoder();
        decoder.decode(value);
        return decoder.getValue();
    }

    public static LocalDateTime decodeLocalDateTime(final String value) {
        final LocalDateTimeDecoder decoder = new LocalDateTimeDecoder();
        decoder.decode(value);
        return decoder.getValue();
    }

    public static LocalTime decodeLocalTime(final String value) {
        final LocalTimeDecoder decoder = new LocalTimeDecoder();
        decoder.decode(value);
        return decoder.getValue();
    }

    public static UUID decodeUuid(final String value) {
        final UUIDDecoder decoder = new UUIDDecoder();
        decoder.decode(value);
        return decoder.getValue();
    }

    public static BigDecimal decodeDecimal(final String value) {
        // Decimals need no decoder object and go straight to BigDecimalUtil.fromString.
        return BigDecimalUtil.fromString(value);
    }

    private XmlUtil() {
    }
}
