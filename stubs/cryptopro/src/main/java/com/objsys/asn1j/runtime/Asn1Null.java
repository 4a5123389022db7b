/*
 * Stand-in for the ASN.1 runtime of the GOST crypto provider library: NULL, encoded by BouncyCastle.
 */
package com.objsys.asn1j.runtime;

import org.bouncycastle.asn1.ASN1Null;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERNull;

public class Asn1Null extends Asn1Type {

    public Asn1Null() {
    }

    @Override
    protected ASN1Primitive toPrimitive() {
        return DERNull.INSTANCE;
    }

    @Override
    protected void fromPrimitive(ASN1Primitive primitive) {
        ASN1Null.getInstance(primitive);
    }
}
