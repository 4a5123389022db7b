/*
 * Stand-in for the ASN.1 runtime of the GOST crypto provider library: the source a value is
 * decoded from. BouncyCastle's ASN1InputStream reads the BER/DER elements.
 */
package com.objsys.asn1j.runtime;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Primitive;

public class Asn1BerDecodeBuffer {

    private final ASN1InputStream input;

    public Asn1BerDecodeBuffer(byte[] data) {
        this(new ByteArrayInputStream(data));
    }

    public Asn1BerDecodeBuffer(InputStream stream) {
        this.input = new ASN1InputStream(stream);
    }

    ASN1Primitive readPrimitive() throws Asn1Exception, IOException {
        ASN1Primitive primitive;
        try {
            primitive = input.readObject();
        } catch (IllegalStateException | IllegalArgumentException e) {
            throw new Asn1Exception("malformed encoding: " + e.getMessage(), e);
        }
        if (primitive == null) {
            throw new Asn1Exception("end of data reached before an element");
        }
        return primitive;
    }
}
