package com.e1c.g5rt.appliedobjects.ecs.crypto;

import com.e1c.g5rt.utils.crypto.CryptoUtils;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Data exchanged with the collaboration server under the keys of the two sides: the sender signs
 * the JSON form of an object with its private key and encrypts it for the recipient's public key.
 * <p>
 * The result is Base64 of the JSON object {@code {"key", "data", "signature"}}: {@code key} is a
 * fresh AES key encrypted with RSA-OAEP for the recipient, {@code data} is the 12-byte IV followed
 * by the AES-GCM ciphertext of the JSON, {@code signature} is SHA256withRSA of the JSON by the
 * sender (all Base64).
 * </p>
 */
public final class Crypto {

    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    private static final String KEY_CIPHER = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding";
    private static final String DATA_CIPHER = "AES/GCM/NoPadding";
    private static final String SIGNATURE = "SHA256withRSA";
    private static final int IV_LENGTH = 12;
    private static final int TAG_LENGTH_BITS = 128;

    private static final SecureRandom RANDOM = new SecureRandom();

    private Crypto() {
    }

    /**
     * Signs and encrypts an object.
     *
     * @param data           object to send, serialized to JSON
     * @param recipientKey   public key of the recipient
     * @param senderKey      private key of the sender
     * @return the encrypted data
     * @throws IllegalArgumentException the object cannot be serialized or a key does not fit
     */
    public static String encrypt(Object data, PublicKey recipientKey, PrivateKey senderKey) {
        try {
            byte[] json = OBJECT_MAPPER.writeValueAsBytes(data);

            SecretKeySpec aesKey = CryptoUtils.generateSymmetricKey();
            byte[] iv = new byte[IV_LENGTH];
            RANDOM.nextBytes(iv);
            Cipher dataCipher = Cipher.getInstance(DATA_CIPHER);
            dataCipher.init(Cipher.ENCRYPT_MODE, aesKey, new GCMParameterSpec(TAG_LENGTH_BITS, iv));
            byte[] cipherText = dataCipher.doFinal(json);

            Cipher keyCipher = Cipher.getInstance(KEY_CIPHER);
            keyCipher.init(Cipher.ENCRYPT_MODE, recipientKey);
            byte[] encryptedKey = keyCipher.doFinal(aesKey.getEncoded());

            Signature signature = Signature.getInstance(SIGNATURE);
            signature.initSign(senderKey);
            signature.update(json);

            Base64.Encoder encoder = Base64.getEncoder();
            ObjectNode envelope = OBJECT_MAPPER.createObjectNode();
            envelope.put("key", encoder.encodeToString(encryptedKey));
            envelope.put("data", encoder.encodeToString(
                    ByteBuffer.allocate(iv.length + cipherText.length).put(iv).put(cipherText).array()));
            envelope.put("signature", encoder.encodeToString(signature.sign()));
            return encoder.encodeToString(OBJECT_MAPPER.writeValueAsBytes(envelope));
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Decrypts an object and checks its signature.
     *
     * @param recipientKey private key of the recipient
     * @param senderKey    public key of the sender
     * @param encrypted    the encrypted data
     * @param type         class of the object
     * @return the object
     * @throws IllegalArgumentException the data is damaged, is not meant for this key or is not
     *                                  signed by the sender
     */
    public static <T> T decrypt(PrivateKey recipientKey, PublicKey senderKey, String encrypted, Class<T> type) {
        try {
            Base64.Decoder decoder = Base64.getDecoder();
            JsonNode envelope = OBJECT_MAPPER.readTree(decoder.decode(encrypted));

            Cipher keyCipher = Cipher.getInstance(KEY_CIPHER);
            keyCipher.init(Cipher.DECRYPT_MODE, recipientKey);
            SecretKey aesKey = new SecretKeySpec(keyCipher.doFinal(decoder.decode(envelope.path("key").asText())), "AES");

            byte[] data = decoder.decode(envelope.path("data").asText());
            Cipher dataCipher = Cipher.getInstance(DATA_CIPHER);
            dataCipher.init(Cipher.DECRYPT_MODE, aesKey, new GCMParameterSpec(TAG_LENGTH_BITS, data, 0, IV_LENGTH));
            byte[] json = dataCipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);

            Signature signature = Signature.getInstance(SIGNATURE);
            signature.initVerify(senderKey);
            signature.update(json);
            if (!signature.verify(decoder.decode(envelope.path("signature").asText()))) {
                throw new IllegalArgumentException("The signature of the data does not match the sender's key");
            }

            return OBJECT_MAPPER.readValue(json, type);
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
