/*
 * Stand-in for the ASN.1 types of the GOST crypto provider library (PKIX1Explicit88 module): CertificateSerialNumber
 * ::= INTEGER.
 */
package ru.CryptoPro.JCP.ASN.PKIX1Explicit88;

import com.objsys.asn1j.runtime.Asn1BigInteger;

import java.math.BigInteger;

public class CertificateSerialNumber extends Asn1BigInteger {

    public CertificateSerialNumber() {
    }

    public CertificateSerialNumber(BigInteger value) {
        super(value);
    }
}
