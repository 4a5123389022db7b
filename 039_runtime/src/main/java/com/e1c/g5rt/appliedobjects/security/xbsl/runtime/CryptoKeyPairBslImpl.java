/*
 * Exposes the two halves of a G5KeyPair to scripts as separate private and public key objects, and
 * uses the key pair's own text form.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.security.runtime.G5KeyPair;
import com.e1c.g5rt.appliedobjects.security.runtime.G5PrivateKey;
import com.e1c.g5rt.appliedobjects.security.runtime.G5PublicKey;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.ICryptoKeyPairBslInterface;

public final class CryptoKeyPairBslImpl implements ICryptoKeyPairBslInterface<G5KeyPair, G5PublicKey, G5PrivateKey> {

    @Override
    public G5PrivateKey getPrivateKey(G5KeyPair keyPair) {
        return keyPair.getPrivateKey();
    }

    @Override
    public G5PublicKey getPublicKey(G5KeyPair keyPair) {
        return keyPair.getPublicKey();
    }

    @Override
    public String toString(final G5KeyPair receiver) {
        // The script display text is exactly G5KeyPair.toString; unlike the certificate generator,
        // no process-specific formatting is applied.
        return receiver.toString();
    }
}
