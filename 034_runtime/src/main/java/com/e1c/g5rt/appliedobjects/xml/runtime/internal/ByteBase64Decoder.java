/*
 * Stax2 typed-value decoder that turns Base64 text into a ByteString, using Guava's standard
 * Base64 alphabet. decode parses and stores the result, and getValue returns it afterwards. Any
 * decoding failure is rethrown through constructInvalidValue with the original text.
 */
package com.e1c.g5rt.appliedobjects.xml.runtime.internal;

import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.google.common.io.BaseEncoding;

import org.codehaus.stax2.ri.typed.ValueDecoderFactory;

public final class ByteBase64Decoder extends ValueDecoderFactory.DecoderBase {

    private ByteString value;

    public String getType() {
        return "byteString";
    }

    public void decode(String lexical) throws IllegalArgumentException {
        try {
            G5Preconditions.checkArgumentNotNull(lexical);

            BaseEncoding decoder = BaseEncoding.base64();
            // All XML whitespace, including line breaks inside the text, is removed before decoding.
            value = ByteString.wrap(decoder.decode(lexical.replaceAll("[ \\t\\r\\n]", "")));

        } catch (IllegalArgumentException ex) {
            throw constructInvalidValue(lexical);
        }
    }

    /**
     * end is exclusive; the slice is copied into a String and decoded the same way.
     */
    public void decode(char[] lexical, int start, int end) throws IllegalArgumentException {
        decode(new String(lexical, start, end - start));
    }

    public ByteString getValue() {
        return value;
    }
}
