/*
 * Stand-in for the ASN.1 runtime of the GOST crypto provider library: the base of every ASN.1
 * value. Values are turned into and read from BouncyCastle's ASN.1 objects, which do the BER/DER
 * work.
 */
package com.objsys.asn1j.runtime;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DLSequence;
import org.bouncycastle.asn1.DLSet;

public abstract class Asn1Type {

    /**
     * Builds the value with its universal tag (the explicit form).
     */
    protected ASN1Primitive toPrimitive() throws Asn1Exception {
        throw new Asn1Exception(getClass().getSimpleName() + " is only decoded by this stand-in");
    }

    /**
     * Reads the value from its universal (explicit) form.
     */
    protected void fromPrimitive(ASN1Primitive primitive) throws Asn1Exception {
        throw new Asn1Exception(getClass().getSimpleName() + " is only encoded by this stand-in");
    }

    public void decode(Asn1BerDecodeBuffer buffer) throws Asn1Exception, IOException {
        decodeInto(this, buffer.readPrimitive());
    }

    /**
     * Appends the encoding to the buffer: with tag and length when explicit, else the contents
     * octets only. Returns the number of bytes written.
     */
    public int encode(Asn1BerEncodeBuffer buffer, boolean explicit) throws Asn1Exception {
        return buffer.write(toPrimitive(), explicit);
    }

    public int encode(Asn1BerEncodeBuffer buffer) throws Asn1Exception {
        return encode(buffer, true);
    }

    protected static ASN1Primitive primitiveOf(Asn1Type value) throws Asn1Exception {
        return value.toPrimitive();
    }

    protected static <T extends Asn1Type> T decodeInto(T value, ASN1Encodable encodable) throws Asn1Exception {
        try {
            value.fromPrimitive(encodable.toASN1Primitive());
        } catch (IllegalArgumentException | IllegalStateException | ClassCastException
                | ArrayIndexOutOfBoundsException e) {
            throw new Asn1Exception("cannot decode " + value.getClass().getSimpleName() + ": " + e.getMessage(), e);
        }
        return value;
    }

    protected static DLSequence sequenceOf(Asn1Type... elements) throws Asn1Exception {
        return new DLSequence(vectorOf(elements));
    }

    protected static DLSet setOf(Asn1Type... elements) throws Asn1Exception {
        return new DLSet(vectorOf(elements));
    }

    protected static ASN1EncodableVector vectorOf(Asn1Type... elements) throws Asn1Exception {
        ASN1EncodableVector vector = new ASN1EncodableVector(elements.length);
        for (Asn1Type element : elements) {
            if (element == null) {
                throw new Asn1Exception("element of a SEQUENCE OF/SET OF is not set");
            }
            vector.add(element.toPrimitive());
        }
        return vector;
    }
}
