/*
 * Wraps a Jackson streaming parser so callers pull JSON one token at a time. next() advances the
 * position, getJsonNodeKind() maps the current token to a node kind, and each readContentAs method
 * checks that kind before converting the token's text into a typed value. Typed reads leave the
 * position where it is, so the caller must call next() to move on. readContent is the exception:
 * it reads a whole value through JsonObjectsReadHelper and then advances once. Parser calls made
 * inside doWithExceptionHandling have encoding, syntax and date failures converted into
 * G5JsonReaderException, with the line and column attached where known.
 */
package com.e1c.g5rt.appliedobjects.json.runtime;

import com.e1c.g5rt.appliedobjects.json.common.JsonReaderG5Type;
import com.e1c.g5rt.appliedobjects.json.common.enums.JsonNodeKindG5Enum;
import com.e1c.g5rt.appliedobjects.json.runtime.date.IDateParser;
import com.e1c.g5rt.appliedobjects.json.runtime.date.parsing.DateParseHelper;
import com.e1c.g5rt.appliedobjects.json.runtime.wholeobjects.G5JsonObjectsReadOptions;
import com.e1c.g5rt.appliedobjects.json.runtime.wholeobjects.IBslHelper;
import com.e1c.g5rt.appliedobjects.json.runtime.wholeobjects.JsonObjectsReadHelper;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.enums.EncodingG5Enum;
import com.e1c.g5rt.types.enums.exceptions.G5UnsupportedEncodingException;
import com.e1c.g5rt.types.utils.DateTimeUtils;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.utils.common.BigDecimalUtil;
import com.eatthepath.uuid.FastUUID;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonLocation;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.JsonToken;
import com.google.common.collect.ImmutableMap;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.threeten.bp.DateTimeException;
import org.threeten.bp.Duration;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

public final class G5JsonReader implements IG5TypeHolder {

    /**
     * One factory is shared by every reader, and each constructor creates its own parser from it.
     */
    private static final JsonFactory JSON_FACTORY = new JsonFactory();

    private static final ImmutableMap.Builder<JsonToken, JsonNodeKindG5Enum> BUILDER = ImmutableMap.builder();
    /**
     * Both true and false map to BOOLEAN, and integer and float tokens both map to NUMBER. Any
     * token not listed here has no kind.
     */
    private static final ImmutableMap<JsonToken, JsonNodeKindG5Enum> TOKEN_TO_NODEKIND_MAP = BUILDER
            .put(JsonToken.VALUE_NULL, JsonNodeKindG5Enum.NULL)
            .put(JsonToken.VALUE_TRUE, JsonNodeKindG5Enum.BOOLEAN)
            .put(JsonToken.VALUE_FALSE, JsonNodeKindG5Enum.BOOLEAN)
            .put(JsonToken.VALUE_STRING, JsonNodeKindG5Enum.STRING)
            .put(JsonToken.VALUE_NUMBER_INT, JsonNodeKindG5Enum.NUMBER)
            .put(JsonToken.VALUE_NUMBER_FLOAT, JsonNodeKindG5Enum.NUMBER)
            .put(JsonToken.FIELD_NAME, JsonNodeKindG5Enum.PROPERTY_NAME)
            .put(JsonToken.START_ARRAY, JsonNodeKindG5Enum.ARRAY_START)
            .put(JsonToken.END_ARRAY, JsonNodeKindG5Enum.ARRAY_END)
            .put(JsonToken.START_OBJECT, JsonNodeKindG5Enum.OBJECT_START)
            .put(JsonToken.END_OBJECT, JsonNodeKindG5Enum.OBJECT_END)
            .build();

    /**
     * The parser's current token is the position that every read method works from, so all of them
     * share it.
     */
    private final JsonParser jacksonParser;
    /**
     * Each reader has its own helper, and getCachedParser returns that helper's cached parser.
     */
    private final DateParseHelper dateParseHelper = new DateParseHelper();

    /**
     * Comments in the input are accepted rather than rejected as syntax errors. The parser starts
     * before the first token, so next() must be called before any read.
     */
    public G5JsonReader(String inputJson) {
        jacksonParser = doWithExceptionHandling(() -> JSON_FACTORY.createParser(inputJson));
        jacksonParser.enable(JsonParser.Feature.ALLOW_COMMENTS);
    }

    public G5JsonReader(InputStream stream) {
        // String.valueOf gives the charset's name, so the default goes through the same encoding
        // conversion as a value supplied by the caller.
        this(stream, String.valueOf(StandardCharsets.UTF_8));
    }

    /**
     * The conversion runs inside doWithExceptionHandling, so an encoding exception of the kinds
     * caught there becomes a G5JsonReaderException.
     */
    public G5JsonReader(InputStream stream, Object encoding) {
        jacksonParser = doWithExceptionHandling(() -> {
            final InputStreamReader streamReader = new InputStreamReader(stream,
                    EncodingG5Enum.toJavaCharset(encoding));
            return JSON_FACTORY.createParser(streamReader);
        });
        jacksonParser.enable(JsonParser.Feature.ALLOW_COMMENTS);
    }

    /**
     * Returns false once the input is used up. After that there is no current token, and typed
     * reads fail with the out-of-stream error.
     */
    public boolean next() {
        return doWithExceptionHandling(() -> jacksonParser.nextToken() != null);
    }

    /**
     * The helper consumes a whole value starting at the current token. The following next() then
     * moves past that value's last token. This call is not wrapped, so the helper's exceptions
     * propagate as they are.
     */
    public Object readContent(G5TypeSet objectType, G5JsonObjectsReadOptions options, IBslHelper bslHelper) {
        final Object value = new JsonObjectsReadHelper(jacksonParser, objectType, options, bslHelper).readJsonValue();
        next();
        return value;
    }

    public boolean readContentAsBoolean() {
        return doWithExceptionHandling(() -> {
            validateInsideStreamAndCurrentNodeKindIs(JsonNodeKindG5Enum.BOOLEAN);
            return jacksonParser.getBooleanValue();
        });
    }

    /**
     * Integer tokens go through getLongValue. Float tokens keep their exact decimal digits, so
     * "1.10" becomes a BigDecimal with scale 2.
     */
    public BigDecimal readContentAsNumber() {
        return doWithExceptionHandling(() -> {
            validateInsideStreamAndCurrentNodeKindIs(JsonNodeKindG5Enum.NUMBER);
            final JsonToken currentToken = jacksonParser.getCurrentToken();
            if (currentToken.equals(JsonToken.VALUE_NUMBER_INT)) {
                return BigDecimalUtil.valueOf(jacksonParser.getLongValue());
            }
            return jacksonParser.getDecimalValue();
        });
    }

    public String readContentAsString() {
        return doWithExceptionHandling(() -> {
            validateInsideStreamAndCurrentNodeKindIs(JsonNodeKindG5Enum.STRING);
            // getText returns the string's contents without quotes and with escapes already
            // resolved.
            return jacksonParser.getText();
        });
    }

    /**
     * A DateTimeException thrown while parsing is reported as a date format error at the current
     * token's position.
     */
    public LocalDateTime readContentAsDateTime() {
        return doWithExceptionHandling(() -> {
            validateInsideStreamAndCurrentNodeKindIs(JsonNodeKindG5Enum.STRING);
            return dateParseHelper.parseDateTime(jacksonParser.getText());
        });
    }

    public Instant readContentAsInstant() {
        return doWithExceptionHandling(() -> {
            validateInsideStreamAndCurrentNodeKindIs(JsonNodeKindG5Enum.STRING);
            return dateParseHelper.parseInstant(jacksonParser.getText());
        });
    }

    /**
     * The ignoreTime flag is passed unchanged to the shared date utility.
     */
    public LocalDate readContentAsDate(boolean ignoreTime) {
        return doWithExceptionHandling(() -> {
            validateInsideStreamAndCurrentNodeKindIs(JsonNodeKindG5Enum.STRING);
            return DateTimeUtils.parseDateWithoutTimeZone(jacksonParser.getText(), ignoreTime);
        });
    }

    public LocalTime readContentAsTime(boolean ignoreDate) {
        return doWithExceptionHandling(() -> {
            validateInsideStreamAndCurrentNodeKindIs(JsonNodeKindG5Enum.STRING);
            return DateTimeUtils.parseTimeWithoutTimeZone(jacksonParser.getText(), ignoreDate);
        });
    }

    /**
     * Duration.parse expects ISO-8601 text, so "PT1H30M" gives 90 minutes. Bad text throws a
     * DateTimeException, which is reported with the token's position.
     */
    public Duration readContentAsDuration() {
        return doWithExceptionHandling(() -> {
            validateInsideStreamAndCurrentNodeKindIs(JsonNodeKindG5Enum.STRING);
            return Duration.parse(jacksonParser.getText());
        });
    }

    public ByteString readContentAsBytes() {
        return doWithExceptionHandling(() -> {
            validateInsideStreamAndCurrentNodeKindIs(JsonNodeKindG5Enum.STRING);
            try {
                // Whitespace is removed and letters are upper-cased before hex decoding, so "0a
                // 1b" becomes "0A1B". The error message quotes the raw text.
                final String preparedText = jacksonParser.getText().replaceAll("\\s+", "").toUpperCase();
                return ByteString.copyFromHexString(preparedText);
            } catch (IllegalArgumentException e) {
                throw new G5JsonReaderException(
                        IMessageList.MESSAGES.json_read_wrong_bytes_format_0(jacksonParser.getText()),
                        e);
            }
        });
    }

    public ByteString readContentAsBytesBase64() {
        return doWithExceptionHandling(() -> {
            validateInsideStreamAndCurrentNodeKindIs(JsonNodeKindG5Enum.STRING);
            try {
                // Base64 text is decoded unchanged, with no whitespace stripping, unlike the hex
                // variant.
                return ByteString.copyFromBase64String(jacksonParser.getText());
            } catch (IllegalArgumentException e) {
                throw new G5JsonReaderException(
                        IMessageList.MESSAGES.json_read_wrong_base64_format_0(jacksonParser.getText()),
                        e);
            }
        });
    }

    public UUID readContentAsUuid() {
        return doWithExceptionHandling(() -> {
            validateInsideStreamAndCurrentNodeKindIs(JsonNodeKindG5Enum.STRING);
            try {
                return FastUUID.parseUUID(jacksonParser.getText());
            } catch (IllegalArgumentException e) {
                // A parse failure is reported with the offending text quoted in the message.
                throw new G5JsonReaderException(
                        IMessageList.MESSAGES.json_read_wrong_uuid_format_0(jacksonParser.getText()));
            }
        });
    }

    /**
     * Returns the text of the current token whatever its kind, with no kind check. A property
     * name, "12" and "{" all come back as text, and a null text becomes "".
     */
    public String getValue() {
        return doWithExceptionHandling(() -> {
            String value = jacksonParser.getText();
            return value == null ? "" : value;
        });
    }

    /**
     * Returns null when the current token is missing from the map.
     */
    public JsonNodeKindG5Enum getJsonNodeKind() {
        return doWithExceptionHandling(() -> TOKEN_TO_NODEKIND_MAP.get(jacksonParser.getCurrentToken()));
    }

    /**
     * Not wrapped, so it works even when there is no current token.
     */
    public JsonLocation getLocation() {
        return jacksonParser.getCurrentLocation();
    }

    public IDateParser getCachedParser() {
        return dateParseHelper.getCached();
    }

    @Override
    public IG5Type getG5Type() {
        return JsonReaderG5Type.INSTANCE;
    }

    /**
     * A null token means next() has not yet been called or the input is used up.
     */
    private void validateReadingInsideStream() {
        if (jacksonParser.getCurrentToken() == null) {
            throw new G5JsonReaderException(IMessageList.MESSAGES.json_read_processing_out_of_stream());
        }
    }

    @SuppressWarnings("fenum:required.method.not.called")
    private void validateInsideStreamAndCurrentNodeKindIs(JsonNodeKindG5Enum expectedNodeKind) {
        validateReadingInsideStream();
        // A token with no mapped kind raises a plain IllegalStateException instead of a reader
        // exception.
        JsonNodeKindG5Enum actualNodeKind = TOKEN_TO_NODEKIND_MAP.get(jacksonParser.getCurrentToken());
        if (actualNodeKind == null) {
            throw new IllegalStateException();
        }
        if (actualNodeKind != expectedNodeKind) {
            @SuppressWarnings("fenum:required.method.not.called")
            final String expectedG5 = expectedNodeKind.toString();
            @SuppressWarnings("fenum:required.method.not.called")
            final String actualG5 = actualNodeKind.toString();
            // Both kinds are shown through their toString values, and the exception carries the
            // current location.
            final String message = IMessageList.MESSAGES.json_read_types_mismatch_expected_0_actual_1(expectedG5, actualG5);
            throw new G5JsonReaderException(message, jacksonParser.getCurrentLocation());
        }
    }

    /**
     * Wraps checked and parser exceptions so callers only see unchecked ones. An IOException that
     * is not JSON-specific is wrapped in RuntimeException with no location attached.
     */
    private <T> T doWithExceptionHandling(IActionThrowsIOException<T> action) {
        try {
            return action.doAction();
        } catch (G5UnsupportedEncodingException e) {
            throw new G5JsonReaderException(e.getMessage(), e, null);// NOPMD
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            throw new G5JsonReaderException(
                    IMessageList.MESSAGES.json_operation_unsupported_encoding(e.getMessage()), e, null);// NOPMD
        } catch (JsonProcessingException e) {
            final JsonLocation location = e.getLocation();
            final int line = location.getLineNr();
            final int col = location.getColumnNr();
            throw new G5JsonReaderException(
                    IMessageList.MESSAGES.json_read_processing_exception_in_position_line_0_col_1(line, col), e, location);
        } catch (DateTimeException e) {
            // Date errors use the parser's current location, which points at the token whose text
            // failed to parse.
            final JsonLocation location = jacksonParser.getCurrentLocation();
            final int line = location.getLineNr();
            final int col = location.getColumnNr();
            throw new G5JsonReaderException(
                    IMessageList.MESSAGES.json_read_unsupported_date_or_instant_format(line, col), e, location);
        } catch (G5JsonReaderException e) {
            // Reader exceptions raised inside the action, such as kind mismatches, pass through
            // unchanged.
            throw e;// NOPMD
        } catch (IOException e) {
            throw new RuntimeException(e);// NOPMD
        }
    }

}
