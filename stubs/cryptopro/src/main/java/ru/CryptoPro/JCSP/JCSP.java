/*
 * Stand-in for the GOST crypto provider library: its CSP-based JCA provider "JCSP", with the GOST
 * R 34.10/34.11 algorithms done by BouncyCastle and the key store types "HDIMAGE" and "REGISTRY"
 * (the store types the callers send to this provider). Loaded through java.util.ServiceLoader.
 */
package ru.CryptoPro.JCSP;

import ru.CryptoPro.standin.BcBackedProvider;

public final class JCSP extends BcBackedProvider {

    private static final long serialVersionUID = 1L;

    public JCSP() {
        super("JCSP", "Stand-in GOST CSP provider over BouncyCastle", "HDIMAGE", "REGISTRY");
    }
}
