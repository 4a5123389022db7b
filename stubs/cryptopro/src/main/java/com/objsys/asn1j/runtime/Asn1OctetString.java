/*
 * Stand-in for the ASN.1 runtime of the GOST crypto provider library: OCTET STRING, encoded by
 * BouncyCastle.
 */
package com.objsys.asn1j.runtime;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DEROctetString;

public class Asn1OctetString extends Asn1Type {

    public byte[] value;

    public Asn1OctetString() {
    }

    public Asn1OctetString(byte[] value) {
        this.value = value;
    }

    public InputStream toInputStream() {
        return new ByteArrayInputStream(value);
    }

    @Override
    protected ASN1Primitive toPrimitive() {
        return new DEROctetString(value);
    }

    @Override
    protected void fromPrimitive(ASN1Primitive primitive) {
        value = ASN1OctetString.getInstance(primitive).getOctets();
    }
}
