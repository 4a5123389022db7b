/*
 * Stand-in for the GOST crypto provider library: picks the signature algorithm that goes with a
 * GOST R 34.10 private key, read from the key's PKCS#8 algorithm identifier (parsed by
 * BouncyCastle).
 */
package ru.CryptoPro.JCP.tools;

import java.security.PrivateKey;

import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;

import ru.CryptoPro.standin.GostAlgorithm;

public final class AlgorithmTools {

    private AlgorithmTools() {
    }

    /**
     * Returns the provider's signature name, such as "GOST3411_2012_256withGOST3410_2012_256" for a
     * GOST R 34.10-2012 256-bit key.
     */
    public static String getSignatureAlgorithmByPrivateKey(PrivateKey privateKey) {
        byte[] encoded = privateKey.getEncoded();
        if (encoded == null) {
            throw new IllegalArgumentException("private key " + privateKey.getAlgorithm() + " has no PKCS#8 encoding");
        }
        String keyOid = PrivateKeyInfo.getInstance(encoded).getPrivateKeyAlgorithm().getAlgorithm().getId();
        for (GostAlgorithm algorithm : GostAlgorithm.values()) {
            if (algorithm.keyOid.equals(keyOid)) {
                return algorithm.signatureName;
            }
        }
        throw new IllegalArgumentException("no GOST signature algorithm for key algorithm "
                + privateKey.getAlgorithm() + " (" + keyOid + ")");
    }
}
