/*
 * Stax2 decoder that turns ISO-8601 date-time text into an Instant. Text with an offset or zone is
 * converted directly, and text without one is read as local time in the zone given to the
 * constructor. The result is cut to whole milliseconds and range-checked, and any failure becomes
 * constructInvalidValue.
 */
package com.e1c.g5rt.appliedobjects.xml.runtime.internal;

import com.e1c.g5rt.types.utils.DateTimeUtils;
import com.e1c.g5rt.utils.common.G5Preconditions;

import org.codehaus.stax2.ri.typed.ValueDecoderFactory;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeParseException;

public final class InstantDecoder extends ValueDecoderFactory.DecoderBase {

    /**
     * This zone is applied only to input that carries no offset or zone.
     */
    private final ZoneId timeZone;
    private Instant value;

    public InstantDecoder(ZoneId localTimeZone) {
        this.timeZone = localTimeZone;
    }

    public String getType() {
        return "Instant";
    }

    public void decode(String lexical) throws IllegalArgumentException {
        try {
            G5Preconditions.checkArgumentNotNull(lexical);

            try {
                value = ZonedDateTime.parse(lexical.trim(), DateTimeFormatter.ISO_ZONED_DATE_TIME).toInstant();
            } catch (DateTimeParseException ex) {
                LocalDateTime localDate = LocalDateTime.parse(lexical.trim(), DateTimeFormatter.ISO_DATE_TIME);
                value = ZonedDateTime.of(localDate, timeZone).toInstant();
            }

            if (value.getNano() % 1_000_000 != 0) {
                value = value.minusNanos((value.getNano() % 1_000_000));
            }

            DateTimeUtils.checkOverflow(value);
        } catch (IllegalArgumentException | DateTimeParseException | DateTimeUtils.DateTimeOverflowException ex) {
            throw constructInvalidValue(lexical);
        }
    }

    public void decode(char[] lexical, int start, int end) throws IllegalArgumentException {
        decode(new String(lexical, start, end - start));
    }

    public Instant getValue() {
        return value;
    }
}
