/*
 * Stand-in for the ASN.1 types of the GOST crypto provider library (CryptographicMessageSyntax
 * module, RFC 5652): IssuerAndSerialNumber ::= SEQUENCE { issuer Name, serialNumber
 * CertificateSerialNumber }.
 */
package ru.CryptoPro.JCP.ASN.CryptographicMessageSyntax;

import com.objsys.asn1j.runtime.Asn1Exception;
import com.objsys.asn1j.runtime.Asn1Type;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;

import ru.CryptoPro.JCP.ASN.PKIX1Explicit88.CertificateSerialNumber;
import ru.CryptoPro.JCP.ASN.PKIX1Explicit88.Name;

public class IssuerAndSerialNumber extends Asn1Type {

    public Name issuer;
    public CertificateSerialNumber serialNumber;

    public IssuerAndSerialNumber() {
    }

    public IssuerAndSerialNumber(Name issuer, CertificateSerialNumber serialNumber) {
        this.issuer = issuer;
        this.serialNumber = serialNumber;
    }

    @Override
    protected ASN1Primitive toPrimitive() throws Asn1Exception {
        return sequenceOf(issuer, serialNumber);
    }

    @Override
    protected void fromPrimitive(ASN1Primitive primitive) throws Asn1Exception {
        ASN1Sequence sequence = ASN1Sequence.getInstance(primitive);
        issuer = decodeInto(new Name(), sequence.getObjectAt(0));
        serialNumber = decodeInto(new CertificateSerialNumber(), sequence.getObjectAt(1));
    }
}
