/*
 * Stax2 typed-value decoder that turns hexadecimal text into a ByteString; getValue returns the
 * result once decode has succeeded.
 */
package com.e1c.g5rt.appliedobjects.xml.runtime.internal;

import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.google.common.io.BaseEncoding;

import org.codehaus.stax2.ri.typed.ValueDecoderFactory;

public final class ByteDecoder extends ValueDecoderFactory.DecoderBase {

    private ByteString value;

    public String getType() {
        return "byteString";
    }

    public void decode(String lexical) throws IllegalArgumentException {
        try {
            G5Preconditions.checkArgumentNotNull(lexical);

            BaseEncoding decoder = BaseEncoding.base16();
            // Guava's base16 accepts only upper-case digits, so whitespace is stripped and letters
            // are raised: "0a ff" becomes "0AFF", two bytes. An odd number of digits fails and is
            // reported as an invalid value.
            String preparedLexical = lexical.replaceAll("\\s+", "").toUpperCase();
            value = ByteString.wrap(decoder.decode(preparedLexical));

        } catch (IllegalArgumentException ex) {
            throw constructInvalidValue(lexical);
        }
    }

    public void decode(char[] lexical, int start, int end) throws IllegalArgumentException {
        decode(new String(lexical, start, end - start));
    }

    public ByteString getValue() {
        return value;
    }
}
