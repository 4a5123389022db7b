/*
 * Stax2 decoder that parses trimmed text as a UUID with FastUUID. An IllegalArgumentException from
 * parsing becomes constructInvalidValue, and getValue returns the result after decode succeeds.
 */
package com.e1c.g5rt.appliedobjects.xml.runtime.internal;

import com.e1c.g5rt.utils.common.G5Preconditions;
import com.eatthepath.uuid.FastUUID;

import java.util.UUID;

import org.codehaus.stax2.ri.typed.ValueDecoderFactory;

public final class UUIDDecoder extends ValueDecoderFactory.DecoderBase {

    private UUID value;

    @Override
    public String getType() {
        return "uuid";
    }

    @Override
    public void decode(String lexical) throws IllegalArgumentException {
        try {
            G5Preconditions.checkArgumentNotNull(lexical);
            value = FastUUID.parseUUID(lexical.trim());
        } catch (IllegalArgumentException ex) {
            throw constructInvalidValue(lexical);
        }
    }

    @Override
    public void decode(char[] lexical, int start, int end) throws IllegalArgumentException {
        // end is exclusive; the slice is turned into a String and decoded like any other input.
        decode(new String(lexical, start, end - start));
    }

    public UUID getValue() {
        return value;
    }
}
