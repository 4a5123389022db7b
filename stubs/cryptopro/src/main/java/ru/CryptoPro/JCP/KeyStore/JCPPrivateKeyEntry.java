/*
 * Stand-in for the GOST crypto provider library: the key store entry of a private key and its
 * certificate chain, as its key stores (ru.CryptoPro.standin.ContainerKeyStore) take and give it.
 */
package ru.CryptoPro.JCP.KeyStore;

import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;

public final class JCPPrivateKeyEntry implements KeyStore.Entry {

    private final PrivateKey privateKey;
    private final Certificate[] chain;

    public JCPPrivateKeyEntry(PrivateKey privateKey, Certificate[] chain) {
        if (privateKey == null || chain == null || chain.length == 0) {
            throw new IllegalArgumentException("a private key entry needs the key and its certificate chain");
        }
        this.privateKey = privateKey;
        this.chain = chain.clone();
    }

    public PrivateKey getPrivateKey() {
        return privateKey;
    }

    public Certificate[] getCertificateChain() {
        return chain.clone();
    }
}
