/*
 * Stax2 decoder that parses ISO-8601 durations such as PT1.5S into a threeten Duration. The result
 * is cut to whole milliseconds and range-checked through DateTimeUtils, and parse, range or
 * argument failures all surface through constructInvalidValue.
 */
package com.e1c.g5rt.appliedobjects.xml.runtime.internal;

import com.e1c.g5rt.types.utils.DateTimeUtils;
import com.e1c.g5rt.utils.common.G5Preconditions;

import org.codehaus.stax2.ri.typed.ValueDecoderFactory;
import org.threeten.bp.Duration;
import org.threeten.bp.format.DateTimeParseException;

public final class DurationDecoder extends ValueDecoderFactory.DecoderBase {

    private Duration value;

    public String getType() {
        return "Duration";
    }

    public void decode(String lexical) throws IllegalArgumentException {
        try {
            G5Preconditions.checkArgumentNotNull(lexical);
            value = Duration.parse(lexical.trim());

            // getNano is always non-negative, so removing its sub-millisecond part rounds toward
            // negative infinity. PT-0.0005S is -1 s plus 999500000 ns; dropping 500000 ns leaves
            // -0.001 s.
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

    public Duration getValue() {
        return value;
    }
}
