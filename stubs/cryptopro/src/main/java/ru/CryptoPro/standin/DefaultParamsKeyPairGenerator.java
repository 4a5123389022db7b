/*
 * Stand-in for the GOST crypto provider library: a GOST R 34.10 key pair generator that can be used
 * without initialize(), taking the algorithm's default parameter set then. BouncyCastle generates
 * the keys.
 */
package ru.CryptoPro.standin;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.NoSuchAlgorithmException;
import java.security.ProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.ECGenParameterSpec;

final class DefaultParamsKeyPairGenerator extends KeyPairGeneratorSpi {

    private final KeyPairGenerator generator;
    private final String defaultParameterSet;
    private boolean initialized;

    DefaultParamsKeyPairGenerator(GostAlgorithm algorithm) throws NoSuchAlgorithmException {
        this.generator = KeyPairGenerator.getInstance(algorithm.bcKeyAlgorithm, BcBackedProvider.BOUNCY_CASTLE);
        this.defaultParameterSet = algorithm.defaultParameterSet;
    }

    @Override
    public void initialize(int keysize, SecureRandom random) {
        generator.initialize(keysize, random);
        initialized = true;
    }

    @Override
    public void initialize(AlgorithmParameterSpec params, SecureRandom random)
            throws InvalidAlgorithmParameterException {
        generator.initialize(params, random);
        initialized = true;
    }

    @Override
    public KeyPair generateKeyPair() {
        if (!initialized) {
            try {
                generator.initialize(new ECGenParameterSpec(defaultParameterSet));
            } catch (InvalidAlgorithmParameterException e) {
                throw new ProviderException("default parameter set " + defaultParameterSet + " is not usable", e);
            }
            initialized = true;
        }
        return generator.generateKeyPair();
    }
}
