package com.e1c.g5rt.bytes;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.HexFormat;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Immutable sequence of bytes.
 * <p>
 * {@link #wrap(byte[])} and {@link #asUnsafeByteArray()} share the array with the caller without a copy;
 * the caller must not change it afterwards. The {@code copyFrom...} methods always copy.
 */
public final class ByteString implements Iterable<Byte> {

    /**
     * Every empty result shares this instance, because wrap maps any empty array to it.
     */
    public static final ByteString EMPTY = new ByteString(new byte[0]);

    private static final int READ_BUFFER_SIZE = 8192;

    private final byte[] bytes;

    /**
     * Zero means not yet computed. Content whose array hash is 0 is recomputed on each call.
     */
    private int hash;

    private ByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * Wraps the array without copying it.
     */
    public static ByteString wrap(byte[] bytes) {
        // An empty array passed in is not kept; EMPTY is returned instead.
        return bytes.length == 0 ? EMPTY : new ByteString(bytes);
    }

    public static ByteString copyFrom(byte[] bytes) {
        return copyFrom(bytes, 0, bytes.length);
    }

    public static ByteString copyFrom(byte[] bytes, int offset, int size) {
        // addExact throws ArithmeticException when offset + size overflows int, instead of
        // yielding a negative end index.
        return wrap(Arrays.copyOfRange(bytes, offset, Math.addExact(offset, size)));
    }

    /**
     * Concatenates the byte strings in the iteration order of the collection.
     */
    public static ByteString copyFrom(Collection<ByteString> byteStrings) {
        // The first pass only sizes the result. addExact throws if the total exceeds the int
        // range.
        int size = 0;
        for (ByteString byteString : byteStrings) {
            size = Math.addExact(size, byteString.size());
        }
        byte[] result = new byte[size];
        int pos = 0;
        for (ByteString byteString : byteStrings) {
            // Reads the backing arrays directly, so no intermediate copies are made.
            System.arraycopy(byteString.bytes, 0, result, pos, byteString.bytes.length);
            pos += byteString.bytes.length;
        }
        return wrap(result);
    }

    public static ByteString copyFromUtf8(String text) {
        return wrap(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Decodes hexadecimal text (two digits per byte, either case).
     *
     * @throws IllegalArgumentException if the text has an odd length or a non-hex character
     */
    public static ByteString copyFromHexString(String hex) {
        return wrap(HexFormat.of().parseHex(hex));
    }

    /**
     * Decodes Base64 text of the standard alphabet.
     *
     * @throws IllegalArgumentException if the text is not valid Base64
     */
    public static ByteString copyFromBase64String(String base64) {
        return wrap(Base64.getDecoder().decode(base64));
    }

    /**
     * Makes a byte string of the given values, each taken modulo 256, so that {@code 0xFF} can be written
     * without a cast.
     */
    public static ByteString ofBytes(int... values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            // The cast keeps the low 8 bits: 0xFF gives -1, 256 gives 0, and -1 stays -1.
            result[i] = (byte) values[i];
        }
        return wrap(result);
    }

    /**
     * Reads the stream to its end. The stream is not closed.
     */
    public static ByteString readFrom(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[READ_BUFFER_SIZE];
        int read;
        // Only -1 marks the end. A read of 0 bytes just loops again.
        while ((read = stream.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return wrap(out.toByteArray());
    }

    public int size() {
        return bytes.length;
    }

    public boolean isEmpty() {
        return bytes.length == 0;
    }

    /**
     * @throws IndexOutOfBoundsException if the index is outside {@code [0, size())}
     */
    public byte byteAt(int index) {
        return bytes[index];
    }

    public ByteString substring(int beginIndex) {
        return substring(beginIndex, bytes.length);
    }

    /**
     * Returns the bytes from {@code beginIndex} (inclusive) to {@code endIndex} (exclusive).
     *
     * @throws IndexOutOfBoundsException if the bounds are outside the byte string or reversed
     */
    public ByteString substring(int beginIndex, int endIndex) {
        if (beginIndex < 0 || endIndex > bytes.length || beginIndex > endIndex) {
            throw new IndexOutOfBoundsException(
                "Range [" + beginIndex + ", " + endIndex + ") out of bounds for size " + bytes.length);
        }
        // The full range returns this without copying. An empty range goes through wrap and yields
        // EMPTY.
        if (beginIndex == 0 && endIndex == bytes.length) {
            return this;
        }
        return wrap(Arrays.copyOfRange(bytes, beginIndex, endIndex));
    }

    /**
     * Returns a copy of the bytes.
     */
    public byte[] toByteArray() {
        // The clone keeps changes by the caller from reaching this byte string.
        return bytes.clone();
    }

    /**
     * Returns the backing array without copying; it must not be modified.
     */
    public byte[] asUnsafeByteArray() {
        return bytes;
    }

    public InputStream newInput() {
        return new ByteArrayInputStream(bytes);
    }

    public void writeTo(OutputStream out) throws IOException {
        out.write(bytes);
    }

    public String toString(Charset charset) {
        return new String(bytes, charset);
    }

    public String toString(String charsetName) throws UnsupportedEncodingException {
        return new String(bytes, charsetName);
    }

    public String toStringUtf8() {
        return toString(StandardCharsets.UTF_8);
    }

    /**
     * Returns the bytes as lower-case hexadecimal digits, two per byte.
     */
    public String toHexString() {
        return HexFormat.of().formatHex(bytes);
    }

    /**
     * Returns the bytes in Base64 of the standard alphabet, with padding.
     */
    public String toBase64String() {
        return Base64.getEncoder().encodeToString(bytes);
    }

    @Override
    public Iterator<Byte> iterator() {
        return new Iterator<Byte>() {
            private int position;

            @Override
            public boolean hasNext() {
                return position < bytes.length;
            }

            @Override
            public Byte next() {
                // Past the end, this throws as the Iterator contract requires, rather than an
                // index exception.
                if (position >= bytes.length) {
                    throw new NoSuchElementException();
                }
                return bytes[position++];
            }
        };
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ByteString)) {
            return false;
        }
        // Compares content only, which matches hashCode being based on Arrays.hashCode of the same
        // array.
        return Arrays.equals(bytes, ((ByteString) obj).bytes);
    }

    @Override
    public int hashCode() {
        int h = hash;
        // An empty byte string always hashes to 0, without computing.
        if (h == 0 && bytes.length != 0) {
            h = Arrays.hashCode(bytes);
            hash = h;
        }
        return h;
    }

    /**
     * An output stream that collects bytes in memory; writing to it needs no further buffering.
     */
    public static final class Output extends ByteArrayOutputStream {
    }
}
