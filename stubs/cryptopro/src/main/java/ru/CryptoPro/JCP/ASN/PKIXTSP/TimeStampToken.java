/*
 * Stand-in for the ASN.1 types of the GOST crypto provider library (PKIXTSP module, RFC 3161): TimeStampToken ::= ContentInfo.
 */
package ru.CryptoPro.JCP.ASN.PKIXTSP;

import ru.CryptoPro.JCP.ASN.CryptographicMessageSyntax.ContentInfo;

public class TimeStampToken extends ContentInfo {

    public TimeStampToken() {
    }
}
