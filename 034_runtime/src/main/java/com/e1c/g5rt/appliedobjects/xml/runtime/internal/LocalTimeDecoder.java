/*
 * Stax2 decoder that parses an ISO time into a LocalTime, cut to whole milliseconds and
 * range-checked through DateTimeUtils. Failures are rethrown via constructInvalidValue, and
 * getValue returns the stored result after a successful decode.
 */
package com.e1c.g5rt.appliedobjects.xml.runtime.internal;

import com.e1c.g5rt.types.utils.DateTimeUtils;
import com.e1c.g5rt.utils.common.G5Preconditions;

import org.codehaus.stax2.ri.typed.ValueDecoderFactory;
import org.threeten.bp.LocalTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeParseException;

public final class LocalTimeDecoder extends ValueDecoderFactory.DecoderBase {

    private LocalTime value;

    public String getType() {
        return "LocalTime";
    }

    public void decode(String lexical) throws IllegalArgumentException {
        try {
            G5Preconditions.checkArgumentNotNull(lexical);
            // ISO_TIME allows an optional offset, which is parsed and dropped.
            value = LocalTime.parse(lexical.trim(), DateTimeFormatter.ISO_TIME);

            // Sub-millisecond digits are cut off: 10:15:30.1234567 has 123456700 ns and keeps
            // 123000000.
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

    public LocalTime getValue() {
        return value;
    }
}
