/*
 * Stand-in for the ASN.1 runtime of the GOST crypto provider library: BIT STRING (its bytes and
 * number of bits), decoded by BouncyCastle.
 */
package com.objsys.asn1j.runtime;

import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERBitString;

public class Asn1BitString extends Asn1Type {

    public byte[] value;
    public int numbits;

    public Asn1BitString() {
    }

    @Override
    protected ASN1Primitive toPrimitive() {
        return new DERBitString(value, value.length * 8 - numbits);
    }

    @Override
    protected void fromPrimitive(ASN1Primitive primitive) {
        ASN1BitString bits = ASN1BitString.getInstance(primitive);
        value = bits.getBytes();
        numbits = value.length * 8 - bits.getPadBits();
    }
}
