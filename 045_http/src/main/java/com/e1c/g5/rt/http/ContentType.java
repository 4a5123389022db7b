package com.e1c.g5.rt.http;

import com.e1c.annotations.Nullable;
import com.e1c.g5.rt.http.errors.ContentTypeException;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Значение заголовка Content-Type: тип {@code type/subtype} и параметры, например
 * {@code text/html; charset=utf-8}.
 */
public final class ContentType {
    private static final String CHARSET = "charset";
    /**
     * These are the extra characters a token may hold besides ASCII letters and digits. '/', ';',
     * '=', quotes and spaces are excluded.
     */
    private static final String TOKEN_SPECIALS = "!#$%&'*+-.^_`|~";

    private final String type;
    /**
     * Keys are lower-cased parameter names, kept in the order of the parsed value.
     */
    private final Map<String, String> parameters;

    private ContentType(String type, Map<String, String> parameters) {
        this.type = type;
        this.parameters = parameters;
    }

    /**
     * Разбирает значение заголовка Content-Type.
     *
     * @throws ContentTypeException если значение не соответствует формату
     */
    public static ContentType parse(String value) {
        if (value == null) {
            throw error(null);
        }

        final int length = value.length();
        int pos = value.indexOf(';');
        // Whitespace around the media type is trimmed: " text/html ; a=b" gives text/html.
        final String mediaType = (pos < 0 ? value : value.substring(0, pos)).trim();
        final int slash = mediaType.indexOf('/');
        // Both halves must be non-empty tokens, so "text/" and "a/b/c" are refused.
        if (slash < 0 || !isToken(mediaType.substring(0, slash)) || !isToken(mediaType.substring(slash + 1))) {
            throw error(value);
        }

        final Map<String, String> parameters = new LinkedHashMap<>();
        // pos becomes -1 after an unquoted last value, which ends the loop.
        while (pos >= 0 && pos < length) {
            // pos is at a ';'
            pos = skipWhitespace(value, pos + 1);
            if (pos == length) {
                break;
            }
            // Empty parameters, as in "a/b;;c=d" or a trailing ';', are skipped.
            if (value.charAt(pos) == ';') {
                continue;
            }

            final int equals = value.indexOf('=', pos);
            if (equals < 0) {
                throw error(value);
            }
            final String name = value.substring(pos, equals).trim();
            if (!isToken(name)) {
                throw error(value);
            }

            pos = equals + 1;
            final String parameterValue;
            if (pos < length && value.charAt(pos) == '"') {
                final StringBuilder quoted = new StringBuilder();
                pos++;
                while (pos < length && value.charAt(pos) != '"') {
                    // A backslash takes the next character literally. A backslash at the very end
                    // is kept, and the missing quote then fails.
                    if (value.charAt(pos) == '\\' && pos + 1 < length) {
                        pos++;
                    }
                    quoted.append(value.charAt(pos++));
                }
                if (pos == length) {
                    throw error(value);
                }
                parameterValue = quoted.toString();
                pos = skipWhitespace(value, pos + 1);
                // After the closing quote, only whitespace may come before the next ';'.
                if (pos < length && value.charAt(pos) != ';') {
                    throw error(value);
                }
            } else {
                final int end = value.indexOf(';', pos);
                parameterValue = (end < 0 ? value.substring(pos) : value.substring(pos, end)).trim();
                if (!isToken(parameterValue)) {
                    throw error(value);
                }
                pos = end;
            }
            // Names are lower-cased, and a repeated name keeps its last value.
            parameters.put(name.toLowerCase(Locale.US), parameterValue);
        }

        // The media type is lower-cased, but parameter values keep their case.
        return new ContentType(mediaType.toLowerCase(Locale.US), parameters);
    }

    /**
     * Тип без параметров, например {@code text/html}.
     */
    public String getType() {
        return type;
    }

    /**
     * Значение параметра charset или {@code null}, если его нет.
     */
    @Nullable
    public String getCharset() {
        // A "Charset" in the header is also found, because names are stored lower-cased.
        return parameters.get(CHARSET);
    }

    @Override
    public String toString() {
        final StringBuilder result = new StringBuilder(type);
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            result.append("; ").append(parameter.getKey()).append('=');
            final String value = parameter.getValue();
            if (isToken(value)) {
                result.append(value);
            } else {
                // Non-token values are quoted with escapes, so the value a"b is written as "a\"b",
                // and an empty value as "".
                result.append('"').append(value.replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
            }
        }
        return result.toString();
    }

    private static ContentTypeException error(@Nullable String value) {
        return new ContentTypeException(IMessagesList.Messages.illegal_content_type__0(String.valueOf(value)));
    }

    private static int skipWhitespace(String value, int pos) {
        while (pos < value.length() && (value.charAt(pos) == ' ' || value.charAt(pos) == '\t')) {
            pos++;
        }
        return pos;
    }

    private static boolean isToken(String value) {
        // An empty string is not a token, so "charset=" is refused unless it is quoted.
        if (value.isEmpty()) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            final char c = value.charAt(i);
            final boolean alphaNumeric = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9');
            if (!alphaNumeric && TOKEN_SPECIALS.indexOf(c) < 0) {
                return false;
            }
        }
        return true;
    }
}
