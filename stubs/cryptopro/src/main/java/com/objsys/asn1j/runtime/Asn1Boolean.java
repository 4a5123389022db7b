/*
 * Stand-in for the ASN.1 runtime of the GOST crypto provider library: BOOLEAN, encoded by
 * BouncyCastle.
 */
package com.objsys.asn1j.runtime;

import org.bouncycastle.asn1.ASN1Boolean;
import org.bouncycastle.asn1.ASN1Primitive;

public class Asn1Boolean extends Asn1Type {

    public static final Asn1Boolean TRUE_VALUE = new Asn1Boolean(true);

    public boolean value;

    public Asn1Boolean() {
    }

    public Asn1Boolean(boolean value) {
        this.value = value;
    }

    @Override
    protected ASN1Primitive toPrimitive() {
        return ASN1Boolean.getInstance(value);
    }

    @Override
    protected void fromPrimitive(ASN1Primitive primitive) {
        value = ASN1Boolean.getInstance(primitive).isTrue();
    }
}
