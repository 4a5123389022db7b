/*
 * Stand-in for the ASN.1 runtime of the GOST crypto provider library: INTEGER that fits a long,
 * encoded by BouncyCastle.
 */
package com.objsys.asn1j.runtime;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;

public class Asn1Integer extends Asn1Type {

    public long value;

    public Asn1Integer() {
    }

    public Asn1Integer(long value) {
        this.value = value;
    }

    @Override
    protected ASN1Primitive toPrimitive() {
        return new ASN1Integer(value);
    }

    @Override
    protected void fromPrimitive(ASN1Primitive primitive) {
        value = ASN1Integer.getInstance(primitive).longValueExact();
    }
}
