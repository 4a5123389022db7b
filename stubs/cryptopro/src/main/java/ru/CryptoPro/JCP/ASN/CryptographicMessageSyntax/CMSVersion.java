/*
 * Stand-in for the ASN.1 types of the GOST crypto provider library (CryptographicMessageSyntax
 * module, RFC 5652): CMSVersion ::= INTEGER.
 */
package ru.CryptoPro.JCP.ASN.CryptographicMessageSyntax;

import com.objsys.asn1j.runtime.Asn1Integer;

public class CMSVersion extends Asn1Integer {

    public CMSVersion() {
    }

    public CMSVersion(long value) {
        super(value);
    }
}
