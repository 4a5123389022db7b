/*
 * Stand-in for the ASN.1 types of the GOST crypto provider library (PKIX1Explicit88 module): an X.509 Certificate. The
 * structure is checked by BouncyCastle on decoding and the certificate is written back as read, so
 * its signature stays valid.
 */
package ru.CryptoPro.JCP.ASN.PKIX1Explicit88;

import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Type;

import org.bouncycastle.asn1.ASN1Primitive;

public class Certificate extends Asn1Type {

    private ASN1Primitive certificate;

    public Certificate() {
    }

    @Override
    protected ASN1Primitive toPrimitive() throws Asn1Exception {
        if (certificate == null) {
            throw new Asn1Exception("certificate is not set");
        }
        return certificate;
    }

    @Override
    protected void fromPrimitive(ASN1Primitive primitive) {
        certificate = org.bouncycastle.asn1.x509.Certificate.getInstance(primitive).toASN1Primitive();
    }
}
