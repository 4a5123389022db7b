/*
 * Stax2 decoder that accepts only ISO date-times without an offset and returns a LocalDateTime cut
 * to whole milliseconds and range-checked through DateTimeUtils. Text with an offset, unparseable
 * text or an out-of-range value is rejected through constructInvalidValue.
 */
package com.e1c.g5rt.appliedobjects.xml.runtime.internal;

import com.e1c.g5rt.types.utils.DateTimeUtils;
import com.e1c.g5rt.utils.common.G5Preconditions;

import org.codehaus.stax2.ri.typed.ValueDecoderFactory;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeParseException;

public final class LocalDateTimeDecoder extends ValueDecoderFactory.DecoderBase {

    private LocalDateTime value;

    public String getType() {
        return "LocalDateTime";
    }

    public void decode(String lexical) throws IllegalArgumentException {
        try {
            G5Preconditions.checkArgumentNotNull(lexical);

            try {
                // This parse succeeds only when the text carries an offset, and the throw that
                // follows then rejects that text.
                value = OffsetDateTime.parse(lexical.trim(), DateTimeFormatter.ISO_DATE_TIME)
                        .atZoneSameInstant(ZoneId.systemDefault())
                        .toLocalDateTime();

                // constructInvalidValue yields an IllegalArgumentException, not a
                // DateTimeParseException, so the inner catch skips it and the outer catch rethrows
                // a fresh invalid-value error.
                throw constructInvalidValue(lexical);
            } catch (DateTimeParseException ex) {
                value = LocalDateTime.parse(lexical.trim(), DateTimeFormatter.ISO_DATE_TIME);

                if (value.getNano() % 1_000_000 != 0) {
                    value = value.minusNanos((value.getNano() % 1_000_000));
                }

                DateTimeUtils.checkOverflow(value);
            }
        } catch (IllegalArgumentException | DateTimeParseException | DateTimeUtils.DateTimeOverflowException ex) {
            throw constructInvalidValue(lexical);
        }
    }

    public void decode(char[] lexical, int start, int end) throws IllegalArgumentException {
        decode(new String(lexical, start, end - start));
    }

    public LocalDateTime getValue() {
        return value;
    }
}
