package com.e1c.g5rt.utils.crypto;

import com.e1c.g5rt.bytes.ByteString;
import com.google.crypto.tink.BinaryKeysetReader;
import com.google.crypto.tink.BinaryKeysetWriter;
import com.google.crypto.tink.CleartextKeysetHandle;
import com.google.crypto.tink.DeterministicAead;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.KeysetReader;
import com.google.crypto.tink.daead.DeterministicAeadConfig;
import com.google.crypto.tink.daead.DeterministicAeadKeyTemplates;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.util.Objects;

/**
 * G5AesSivKey class is used to perform deterministic encryption. The newGenerated key is serialized into
 * {@link ByteString} through com.google.crypto.tink  library. The key can be reconstructed from the serialized
 * format and used afterwards.
 */
public final class G5AesSivKey {
    // AEAD enables the authenticated encryption and decryption of data by Google Tink library.
    // For example, data is not decrypted when it has been altered
    // N.B. Deterministic AEAD schemes yield the same ciphertext when the same plaintext and associated data are
    // given as input
    private final ByteString binaryData;

    static {
        try {
            // Tink must register the deterministic AEAD primitives before any keyset is generated
            // or parsed. Class initialisation does this once. A failure here leaves the class
            // unusable, and the cause is not kept.
            DeterministicAeadConfig.register();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(); // Critical code.
        }
    }

    public static G5AesSivKey deserializeFromString(String string) {
        // Only the base64 layer is checked here. A malformed keyset fails later, when encrypt or
        // decrypt first parses it.
        return new G5AesSivKey(ByteString.copyFromBase64String(string));
    }

    public static G5AesSivKey generate() {
        final ByteString binaryDataKey;
        try {
            final KeysetHandle binaryDataKeyset = KeysetHandle.generateNew(DeterministicAeadKeyTemplates.AES256_SIV);
            final ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
            // The keyset is written unencrypted, so the serialized bytes and their base64 text
            // hold raw key material.
            CleartextKeysetHandle.write(binaryDataKeyset, BinaryKeysetWriter.withOutputStream(arrayOutputStream));
            binaryDataKey = ByteString.wrap(arrayOutputStream.toByteArray());
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
        return new G5AesSivKey(binaryDataKey);
    }

    private G5AesSivKey(ByteString binaryData) {
        this.binaryData = binaryData;
    }

    /**
     * Serializes a given deterministic AEAD key into {@link String}.
     *
     * @return {@link String}
     */
    public String serializeToString() {
        return binaryData.toBase64String();
    }

    /**
     * Encrypts given {@link ByteString} deterministically with this key.
     *
     * @param dataToEncrypt {@link ByteString} to encrypt
     * @return {@link ByteString}
     */
    public ByteString encrypt(ByteString dataToEncrypt) {
        try {
            // The keyset is parsed from bytes on every call. No primitive is cached between calls.
            final DeterministicAead daead = getKeyset().getPrimitive(DeterministicAead.class);
            // The associated data is empty. Decryption must pass the same empty data, and equal
            // plaintexts always give equal ciphertexts under one key.
            final byte[] encrypted = daead.encryptDeterministically(dataToEncrypt.asUnsafeByteArray(), new byte[]{});
            return ByteString.wrap(encrypted);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Decrypts given {@link ByteString} with this key.
     *
     * @param encrypted {@link ByteString} to decrypt
     * @return {@link ByteString}
     */
    public ByteString decrypt(ByteString encrypted) {
        try {
            final DeterministicAead daead = getKeyset().getPrimitive(DeterministicAead.class);
            final byte[] decrypted = daead.decryptDeterministically(encrypted.asUnsafeByteArray(), new byte[]{});
            return ByteString.wrap(decrypted);
        } catch (GeneralSecurityException e) {
            // Altered ciphertext or a different key fails authentication here. That surfaces as
            // IllegalStateException, while encrypt reports IllegalArgumentException.
            throw new IllegalStateException(e); // Critical code.
        }
    }

    private KeysetHandle getKeyset() {
        try (final InputStream keyStream = binaryData.newInput()) {
            final KeysetReader reader = BinaryKeysetReader.withInputStream(keyStream);
            return CleartextKeysetHandle.read(reader);
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof G5AesSivKey))
            return false;
        G5AesSivKey that = (G5AesSivKey) o;
        // Keys compare by their serialized keyset bytes.
        return binaryData.equals(that.binaryData);
    }

    @Override
    public int hashCode() {
        return Objects.hash(binaryData);
    }
}
