/*
 * In-memory writable stream whose collected bytes are decoded into a string on demand. A
 * ByteArrayOutputStream counts as buffered, so writes go straight into it and asString sees them
 * without a flush.
 */
package com.e1c.g5rt.appliedobjects.stream.runtime;

import com.e1c.g5rt.appliedobjects.stream.common.StringWritableStreamG5Type;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.enums.EncodingG5Enum;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.google.common.base.Charsets;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public class StringWritableStream extends G5WritableStream {

    public StringWritableStream() {
        super(new ByteArrayOutputStream());
    }

    public String asString() {
        try {
            return ((ByteArrayOutputStream) getInner()).toString(Charsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            throw new G5InputOutputException(e);
        }
    }

    /**
     * The script encoding is mapped to a Java charset and looked up by its display name. An
     * unknown name becomes an IllegalArgumentG5Exception with the localized message.
     */
    public String asString(Object encoding) {
        try {
            return ((ByteArrayOutputStream) getInner())
                .toString(EncodingG5Enum.toJavaCharset(encoding).displayName());
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentG5Exception(
                IMessageList.MESSAGES.unsupported_encoding(EncodingG5Enum.toDisplayName(encoding)), e);
        }
    }

    @Override
    public IG5Type getG5Type() {
        return StringWritableStreamG5Type.INSTANCE;
    }

}
