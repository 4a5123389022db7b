/*
 * Stand-in for the ASN.1 types of the GOST crypto provider library (CryptographicMessageSyntax
 * module, RFC 5652): SignatureValue ::= OCTET STRING.
 */
package ru.CryptoPro.JCP.ASN.CryptographicMessageSyntax;

import com.objsys.asn1j.runtime.Asn1OctetString;

public class SignatureValue extends Asn1OctetString {

    public SignatureValue() {
    }

    public SignatureValue(byte[] value) {
        super(value);
    }
}
