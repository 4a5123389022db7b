/*
 * Checks ByteString slicing and bounds, equality and hashing by content, that copies do not follow
 * their source arrays, and the hex, Base64 and UTF-8 conversions.
 */
package com.e1c.g5rt.bytes;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.Test;

class ByteStringTest {

    @Test
    void substringSlicesByHalfOpenRange() {
        // ofBytes keeps each value modulo 256, so 0x80 and 0xFF become the bytes -128 and -1.
        ByteString bytes = ByteString.ofBytes(0x00, 0x7F, 0x80, 0xFF);
        assertEquals(ByteString.ofBytes(0x7F, 0x80), bytes.substring(1, 3));
        assertEquals(ByteString.ofBytes(0x80, 0xFF), bytes.substring(2));
        // An empty range at the very end is allowed: begin 4 equals the size and the end, so the
        // range check passes.
        assertEquals(ByteString.EMPTY, bytes.substring(4, 4));
        assertEquals((byte) 0xFF, bytes.byteAt(3));
        assertThrows(IndexOutOfBoundsException.class, () -> bytes.substring(3, 2));
        // An end of 5 is past size 4; a reversed range fails the same check.
        assertThrows(IndexOutOfBoundsException.class, () -> bytes.substring(0, 5));
    }

    @Test
    void equalityFollowsContentAndCopiesAreIndependent() throws IOException {
        byte[] source = {1, 2, 3};
        ByteString copy = ByteString.copyFrom(source);
        // Reading the same array through a stream must give an equal value with an equal hash.
        ByteString read = ByteString.readFrom(new ByteArrayInputStream(source));
        assertEquals(copy, read);
        assertEquals(copy.hashCode(), read.hashCode());
        // copyFrom copied the array, so the byte string still starts with 1.
        source[0] = 9;
        assertEquals(1, copy.byteAt(0));
        // toByteArray hands out a copy, so changing it leaves the byte string unchanged.
        copy.toByteArray()[1] = 9;
        assertEquals(2, copy.byteAt(1));
        // wrap shares the changed array, which now starts with 9.
        assertNotEquals(copy, ByteString.wrap(source));
        // The list order gives the concatenation order.
        assertEquals(ByteString.ofBytes(1, 2, 3, 1, 2, 3), ByteString.copyFrom(List.of(copy, read)));
    }

    @Test
    void textEncodingsRoundTrip() {
        ByteString bytes = ByteString.ofBytes(0x0A, 0x1B, 0xFF);
        assertEquals("0a1bff", bytes.toHexString());
        // Decoding accepts upper-case digits, while encoding writes lower case.
        assertEquals(bytes, ByteString.copyFromHexString("0A1BFF"));
        // Three digits cannot form whole bytes.
        assertThrows(IllegalArgumentException.class, () -> ByteString.copyFromHexString("0A1"));
        // Three bytes are 24 bits, exactly four Base64 characters, so no padding appears.
        assertEquals("Chv/", bytes.toBase64String());
        assertEquals(bytes, ByteString.copyFromBase64String("Chv/"));
        // The character * is outside the standard alphabet.
        assertThrows(IllegalArgumentException.class, () -> ByteString.copyFromBase64String("Ch*/"));
        assertEquals("ж", ByteString.copyFromUtf8("ж").toStringUtf8());
        // This Cyrillic letter takes two bytes in UTF-8.
        assertArrayEquals(new byte[] {(byte) 0xD0, (byte) 0xB6}, ByteString.copyFromUtf8("ж").toByteArray());
    }
}
