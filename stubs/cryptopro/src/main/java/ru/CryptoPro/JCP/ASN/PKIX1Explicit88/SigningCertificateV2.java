/*
 * Stand-in for the ASN.1 types of the GOST crypto provider library (PKIX1Explicit88 module): SigningCertificateV2
 * ::= SEQUENCE { certs SEQUENCE OF ESSCertIDv2, policies OPTIONAL } (RFC 5035), written without
 * policies.
 */
package ru.CryptoPro.JCP.ASN.PKIX1Explicit88;

import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Type;

import org.bouncycastle.asn1.ASN1Primitive;

public class SigningCertificateV2 extends Asn1Type {

    public _SeqOfESSCertIDv2 certs;

    public SigningCertificateV2(_SeqOfESSCertIDv2 certs) {
        this.certs = certs;
    }

    @Override
    protected ASN1Primitive toPrimitive() throws Asn1Exception {
        return sequenceOf(certs);
    }
}
