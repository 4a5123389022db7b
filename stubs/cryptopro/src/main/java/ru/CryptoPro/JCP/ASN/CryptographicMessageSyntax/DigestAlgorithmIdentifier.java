/*
 * Stand-in for the ASN.1 types of the GOST crypto provider library (CryptographicMessageSyntax
 * module, RFC 5652): DigestAlgorithmIdentifier ::= AlgorithmIdentifier.
 */
package ru.CryptoPro.JCP.ASN.CryptographicMessageSyntax;

import ru.CryptoPro.JCP.ASN.PKIX1Explicit88.AlgorithmIdentifier;

public class DigestAlgorithmIdentifier extends AlgorithmIdentifier {

    public DigestAlgorithmIdentifier() {
    }

    public DigestAlgorithmIdentifier(int[] algorithm) {
        super(algorithm);
    }
}
