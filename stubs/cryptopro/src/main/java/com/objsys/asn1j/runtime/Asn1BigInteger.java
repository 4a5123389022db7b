/*
 * Stand-in for the ASN.1 runtime of the GOST crypto provider library: INTEGER of any size,
 * encoded by BouncyCastle.
 */
package com.objsys.asn1j.runtime;

import java.math.BigInteger;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;

public class Asn1BigInteger extends Asn1Type {

    public BigInteger value;

    public Asn1BigInteger() {
    }

    public Asn1BigInteger(BigInteger value) {
        this.value = value;
    }

    @Override
    protected ASN1Primitive toPrimitive() {
        return new ASN1Integer(value);
    }

    @Override
    protected void fromPrimitive(ASN1Primitive primitive) {
        value = ASN1Integer.getInstance(primitive).getValue();
    }
}
