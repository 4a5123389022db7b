/*
 * Stand-in for the ASN.1 types of the GOST crypto provider library (PKIX1Explicit88 module): IssuerSerial ::= SEQUENCE {
 * issuer GeneralNames, serialNumber CertificateSerialNumber } (RFC 5035).
 */
package ru.CryptoPro.JCP.ASN.PKIX1Explicit88;

import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Type;

import org.bouncycastle.asn1.ASN1Primitive;

import ru.CryptoPro.JCP.ASN.CertificateExtensions.GeneralNames;

public class IssuerSerial extends Asn1Type {

    public GeneralNames issuer;
    public CertificateSerialNumber serialNumber;

    public IssuerSerial(GeneralNames issuer, CertificateSerialNumber serialNumber) {
        this.issuer = issuer;
        this.serialNumber = serialNumber;
    }

    @Override
    protected ASN1Primitive toPrimitive() throws Asn1Exception {
        return sequenceOf(issuer, serialNumber);
    }
}
