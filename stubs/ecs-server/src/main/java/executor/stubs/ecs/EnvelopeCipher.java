/*
 * Stand-in for the collaboration server's side of the encrypted credentials the client sends
 * (see 104_client's Crypto): Base64 of the JSON {"key", "data", "signature"}, the AES key
 * encrypted with RSA-OAEP(SHA-256) for the server, the 12-byte IV and AES-GCM ciphertext of the
 * JSON, and its SHA256withRSA signature by the application.
 */
package executor.stubs.ecs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class EnvelopeCipher {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private EnvelopeCipher() {
    }

    /**
     * @return the JSON the sender signed
     * @throws GeneralSecurityException the data is not for this key or not signed by the sender
     */
    static byte[] decrypt(PrivateKey recipientKey, PublicKey senderKey, String encrypted)
            throws GeneralSecurityException, IOException {
        Base64.Decoder decoder = Base64.getDecoder();
        JsonNode envelope = MAPPER.readTree(decoder.decode(encrypted));

        Cipher keyCipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
        keyCipher.init(Cipher.DECRYPT_MODE, recipientKey);
        SecretKeySpec aesKey = new SecretKeySpec(keyCipher.doFinal(decoder.decode(envelope.path("key").asText())), "AES");

        byte[] data = decoder.decode(envelope.path("data").asText());
        Cipher dataCipher = Cipher.getInstance("AES/GCM/NoPadding");
        dataCipher.init(Cipher.DECRYPT_MODE, aesKey, new GCMParameterSpec(128, data, 0, 12));
        byte[] json = dataCipher.doFinal(data, 12, data.length - 12);

        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initVerify(senderKey);
        signature.update(json);
        if (!signature.verify(decoder.decode(envelope.path("signature").asText()))) {
            throw new GeneralSecurityException("signature does not match the sender's key");
        }
        return json;
    }
}
