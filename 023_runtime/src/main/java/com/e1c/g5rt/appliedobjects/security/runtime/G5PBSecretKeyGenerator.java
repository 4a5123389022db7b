package com.e1c.g5rt.appliedobjects.security.runtime;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.security.common.PasswordBasedSecretKeyGeneratorG5Type;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Optional;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Secret key factory for creating password-based secret key.
 */
public class G5PBSecretKeyGenerator implements IG5TypeHolder {

    /** The Constant PASSWORD_MUST_BE_NOT_NULL. */
    private static final String PASSWORD_MUST_BE_NOT_NULL = "password must be not null";

    /** The Constant ALGORITHM_NAME_MUST_BE_NOT_NULL. */
    private static final String ALGORITHM_NAME_MUST_BE_NOT_NULL = "algorithmName must be not null";

    /** The iteration count. */
    private static final int ITERATION_COUNT = 1000;

    /** The key factory. */
    private final SecretKeyFactory keyFactory;

    /** The key size. */
    private final Integer size;

    /** The algorithm name. */
    private final String algorithmName;

    /** The default salt, used when none is given. */
    private static final byte[] SALT = {
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00
    };

    /** The key derivation function. */
    private static final String KDF = "PBKDF2WithHmacSHA256";

    /**
     * {@inheritDoc}
     */
    @Override
    public IG5Type getG5Type() {
        return PasswordBasedSecretKeyGeneratorG5Type.INSTANCE;
    }

    /**
     * Instantiates a new PBE secret key generator.
     *
     * @param algorithmName the algorithm name.
     * @param size the key size
     */
    G5PBSecretKeyGenerator(String algorithmName,@Nullable Integer size) {
        // Only null is rejected here. An unknown algorithm name fails later, in generateSecretKey.
        G5Preconditions.checkArgumentNotNull(algorithmName, ALGORITHM_NAME_MUST_BE_NOT_NULL);
        try {
            // Derivation is always PBKDF2 with HMAC-SHA256. The algorithm name only labels the
            // derived bytes.
            keyFactory = SecretKeyFactory.getInstance(KDF);
            this.algorithmName = algorithmName;
            // The size is in bits. Null means the algorithm's default key length is used at
            // generation time.
            this.size = size;
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException(IMessageList.Messages.secret_key_generator_creation_error(e.getMessage()), e);
        }

    }

    /**
     * Gets the algorithm.
     *
     * @return the algorithm
     */
    @Nonnull
    public String getAlgorithm() {
        return algorithmName;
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
     * Creates the secret key.
     *
     * @param algorithmName the algorithm name
     * @param password the password
     * @param salt the salt
     * @return the g 5 secret key
     */
    public static G5SecretKey generateSecretKey(String algorithmName, String password, ByteString salt) {
        // Builds a throwaway generator with no fixed size, so the algorithm's default length
        // applies.
        return new G5PBSecretKeyGenerator(algorithmName, null)
                .generateSecretKey(password, salt);
    }

    /**
     * Generate secret key.
     *
     * @param password the password
     * @param salt the salt
     * @return the g 5 secret key
     */
    public G5SecretKey generateSecretKey(String password, ByteString salt) {
        G5Preconditions.checkArgumentNotNull(password, PASSWORD_MUST_BE_NOT_NULL);
        int finalSize = 0;
        try {
            // orElse evaluates its argument first, so a KeyGenerator is created and a key
            // generated even when size is set. An unknown algorithm name therefore fails here
            // either way. Example: a 16-byte default key gives 16 * 8 = 128 bits.
            finalSize = Optional.ofNullable(size).orElse(KeyGenerator.getInstance(algorithmName).generateKey().getEncoded().length * 8);
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException(IMessageList.Messages.key_creation_error(e.getMessage()), e);
        }
        // A null salt falls back to SALT, so the same password and size then always derive the
        // same key. The key length passed to PBEKeySpec is in bits.
        PBEKeySpec pbeKeySpec =
                new PBEKeySpec(password.toCharArray(),
                        Optional.ofNullable(salt)
                                .map(ByteString::toByteArray)
                                .orElse(SALT),
                        ITERATION_COUNT, finalSize);
        return new G5SecretKey(createSecretKey(pbeKeySpec));
    }

    /**
     * Derives the secret key from the given specification.
     *
     * @param pbeKeySpec the keys specification
     * @return the secret key
     */
    private SecretKey createSecretKey(PBEKeySpec pbeKeySpec) {
        try {
            // Only the raw derived bytes are kept and relabelled with algorithmName. The factory's
            // own key carries the PBKDF2 name instead.
            return new SecretKeySpec(
                    keyFactory.generateSecret(pbeKeySpec).getEncoded(),
                    algorithmName);
        } catch (InvalidKeySpecException e) {
            throw new CryptoException(IMessageList.Messages.key_creation_error(e.getMessage()), e);
        }

    }
}
