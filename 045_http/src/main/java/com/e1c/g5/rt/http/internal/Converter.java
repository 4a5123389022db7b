/*
 * Static helpers for HTTP text: form-style URL encoding and decoding in UTF-8, converting domain
 * names between Unicode and ASCII form, and formatting an instant as an HTTP date. The class holds
 * no state, and its private constructor stops instances from being created.
 */
package com.e1c.g5.rt.http.internal;

import java.io.UnsupportedEncodingException;
import java.net.IDN;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.TemporalAccessor;

/**
 * Simple converters for common HTTP related tasks
 */
public final class Converter {

    public static String urlEncode(String target) {
        try {
            return URLEncoder.encode(target, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException exception) {
            // Every Java platform must support UTF-8, so this branch is not expected to run; the
            // exception is rethrown unchecked so the method declares no checked exception.
            throw new IllegalStateException(exception);
        }
    }

    public static String urlDecode(String encodedTarget) {
        try {
            return URLDecoder.decode(encodedTarget, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String idnEncode(String plainDN) {
        return IDN.toASCII(plainDN);
    }

    public static String idnDecode(String encodedDN) {
        return IDN.toUnicode(encodedDN);
    }

    public static String instantToHttpDate(Instant instant) {
        // Fixing the zone at UTC makes the RFC 1123 formatter print the zero offset as GMT, for
        // example "Sun, 6 Nov 1994 08:49:37 GMT".
        TemporalAccessor time = ZonedDateTime.ofInstant(instant, ZoneOffset.UTC);
        return DateTimeFormatter.RFC_1123_DATE_TIME.format(time);
    }


    private Converter() {
    }
}
