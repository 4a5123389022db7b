package com.e1c.g5rt.appliedobjects.security.runtime;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.security.common.SecretKeyGeneratorG5Type;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.security.NoSuchAlgorithmException;
import java.util.Optional;

import javax.crypto.KeyGenerator;

/**
 * Secret key factory for G5 secret key creation.
 */
public final class G5SecretKeyGenerator implements IG5TypeHolder {

    /** The Constant ALGORITHM_NAME_MUST_BE_NOT_NULL. */
    private static final String ALGORITHM_NAME_MUST_BE_NOT_NULL = "algorithmName must be not null";

    /** The generator. */
    private final KeyGenerator generator;

    /** The key size. */
    private Integer size = null;

    /**
     * {@inheritDoc}
     */
    @Override
    public IG5Type getG5Type() {
        return SecretKeyGeneratorG5Type.INSTANCE;
    }

    /**
     * Instantiates a new SK generator.
     *
     * @param algorithmName the algorithm name
     * @param provider the provider
     * @param size the size
     */
    G5SecretKeyGenerator(String algorithmName, CryptoProvider provider, @Nullable Integer size) {
        G5Preconditions.checkArgumentNotNull(algorithmName, ALGORITHM_NAME_MUST_BE_NOT_NULL);

        try {
            // A null provider uses the JDK's provider preference order.
            this.generator = (provider != null)
                    ? KeyGenerator.getInstance(algorithmName, provider.getProvider())
                    : KeyGenerator.getInstance(algorithmName);
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException(IMessageList.Messages.secret_key_generator_creation_error(e.getMessage()), e);
        }
        // Without a size the generator keeps its provider default, and getSize stays null.
        Optional.ofNullable(size).ifPresent(s -> {
            try {
                // A size the algorithm does not support throws a runtime exception, hence the
                // broad catch. The size is recorded only after init succeeds.
                generator.init(s);
                this.size = s;
            } catch (Exception e) {
                throw new CryptoException(IMessageList.Messages.secret_key_generator_creation_error(e.getMessage()), e);
            }
        });
    }

    /**
     * Gets the algorithm.
     *
     * @return the algorithm
     */
    @Nonnull
    public String getAlgorithm() {
        return generator.getAlgorithm();
    }

    /**
     * Gets the cryptographic provider.
     *
     * @return the cryptographic provider
     */
    public CryptoProvider getCryptoProvider() {
        // Maps the JDK provider back to a CryptoProvider by its name.
        return CryptoManager.getInstance().getProvider(generator.getProvider().getName(), true);
    }

    /**
     * Gets the size.
     *
     * @return the size
     */
    public Integer getSize() {
        return size;
    }


    /**
     * Generates secret key.
     *
     * @return the secret key
     */
    public G5SecretKey generateSecretKey() {
        // Each call returns a new key from the same generator.
        return new G5SecretKey(generator.generateKey());
    }

    /**
     * Generates secret key.
     *
     * @param algorithmName the algorithm
     * @param provider the provider
     * @return the g 5 secret key
     */
    public static G5SecretKey generateSecretKey(String algorithmName, CryptoProvider provider) {
        // One-shot use with the provider's default key size.
        return new G5SecretKeyGenerator(algorithmName, provider, null).generateSecretKey();
    }
}
