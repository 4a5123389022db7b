/*
 * Stand-in for the GOST crypto provider library: its base JCA provider "JCP", with the GOST
 * R 34.10/34.11 algorithms done by BouncyCastle and the key store type "HDImageStore" (the store
 * type scripts use by default). Loaded through java.util.ServiceLoader.
 */
package ru.CryptoPro.JCP;

import ru.CryptoPro.standin.BcBackedProvider;

public final class JCP extends BcBackedProvider {

    private static final long serialVersionUID = 1L;

    public JCP() {
        super("JCP", "Stand-in GOST provider over BouncyCastle", "HDImageStore");
    }
}
