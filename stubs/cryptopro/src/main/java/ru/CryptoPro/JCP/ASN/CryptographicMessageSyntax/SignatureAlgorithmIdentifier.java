/*
 * Stand-in for the ASN.1 types of the GOST crypto provider library (CryptographicMessageSyntax
 * module, RFC 5652): SignatureAlgorithmIdentifier ::= AlgorithmIdentifier.
 */
package ru.CryptoPro.JCP.ASN.CryptographicMessageSyntax;

import ru.CryptoPro.JCP.ASN.PKIX1Explicit88.AlgorithmIdentifier;

public class SignatureAlgorithmIdentifier extends AlgorithmIdentifier {

    public SignatureAlgorithmIdentifier() {
    }

    public SignatureAlgorithmIdentifier(int[] algorithm) {
        super(algorithm);
    }
}
