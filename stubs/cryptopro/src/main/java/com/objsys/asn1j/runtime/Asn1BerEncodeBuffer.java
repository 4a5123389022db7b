/*
 * Stand-in for the ASN.1 runtime of the GOST crypto provider library: the sink values are
 * encoded into. Elements are written in definite-length form by BouncyCastle, one after another.
 */
package com.objsys.asn1j.runtime;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Primitive;

public class Asn1BerEncodeBuffer {

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public Asn1BerEncodeBuffer() {
    }

    int write(ASN1Primitive primitive, boolean explicit) throws Asn1Exception {
        byte[] encoded;
        try {
            encoded = primitive.getEncoded(ASN1Encoding.DL);
        } catch (IOException e) {
            throw new Asn1Exception("cannot encode: " + e.getMessage(), e);
        }
        int offset = explicit ? 0 : contentsOffset(encoded);
        out.write(encoded, offset, encoded.length - offset);
        return encoded.length - offset;
    }

    public byte[] getMsgCopy() {
        return out.toByteArray();
    }

    public InputStream getInputStream() {
        return new ByteArrayInputStream(out.toByteArray());
    }

    /**
     * Skips the identifier octets (low or high tag number form) and the definite length octets.
     */
    private static int contentsOffset(byte[] encoded) {
        int pos = 1;
        if ((encoded[0] & 0x1f) == 0x1f) {
            while ((encoded[pos] & 0x80) != 0) {
                pos++;
            }
            pos++;
        }
        int length = encoded[pos] & 0xff;
        return pos + 1 + ((length & 0x80) != 0 ? length & 0x7f : 0);
    }
}
