/*
 * Stand-in for the ASN.1 types of the GOST crypto provider library (PKIX1Explicit88 module): CertHash ::= OCTET STRING.
 */
package ru.CryptoPro.JCP.ASN.PKIX1Explicit88;

import com.objsys.asn1j.runtime.Asn1OctetString;

public class CertHash extends Asn1OctetString {

    public CertHash(byte[] value) {
        super(value);
    }
}
