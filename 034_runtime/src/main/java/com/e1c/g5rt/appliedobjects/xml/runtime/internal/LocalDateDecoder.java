/*
 * Stax2 decoder that parses an ISO date into a LocalDate and range-checks it through
 * DateTimeUtils. An overflow, parse or argument failure is rethrown via constructInvalidValue, and
 * getValue is meant to be read after decode succeeds.
 */
package com.e1c.g5rt.appliedobjects.xml.runtime.internal;

import com.e1c.g5rt.types.utils.DateTimeUtils;
import com.e1c.g5rt.utils.common.G5Preconditions;

import org.codehaus.stax2.ri.typed.ValueDecoderFactory;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeParseException;

public final class LocalDateDecoder extends ValueDecoderFactory.DecoderBase {

    private LocalDate value;

    public String getType() {
        return "LocalDate";
    }

    public void decode(String lexical) throws IllegalArgumentException {
        try {
            G5Preconditions.checkArgumentNotNull(lexical);

            // ISO_DATE accepts an optional trailing offset, which is parsed but dropped, so only
            // the calendar date is kept.
            value = LocalDate.parse(lexical.trim(), DateTimeFormatter.ISO_DATE);
            DateTimeUtils.checkOverflow(value);
        } catch (IllegalArgumentException | DateTimeParseException | DateTimeUtils.DateTimeOverflowException ex) {
            throw constructInvalidValue(lexical);
        }
    }

    public void decode(char[] lexical, int start, int end) throws IllegalArgumentException {
        decode(new String(lexical, start, end - start));
    }

    public LocalDate getValue() {
        return value;
    }
}
