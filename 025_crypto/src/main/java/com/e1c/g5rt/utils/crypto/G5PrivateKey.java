package com.e1c.g5rt.utils.crypto;

import com.google.common.io.BaseEncoding;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;

public final class G5PrivateKey {

	/**
	 * Deserializes a given string to a private key.
	 *
	 * @param keyString is a {@link String} to be deserialized as a private key
	 * @return deserialized private key
	 */
	public static G5PrivateKey deserialize(String keyString) throws InvalidKeySpecException {
		// This uses the standard base64 alphabet, not the URL-safe one. Malformed text makes the
		// decoder throw IllegalArgumentException.
		final byte[] encodedKey = BaseEncoding.base64().decode(keyString);
		// PKCS#8 DER is the form produced by getEncoded() of an RSA private key, so serialize
		// output round-trips here.
		final PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(encodedKey);
		final KeyFactory keyFactory;

		try {
			// Only RSA is accepted. A PKCS#8 blob holding another key type fails with
			// InvalidKeySpecException.
			keyFactory = KeyFactory.getInstance("RSA");
			final PrivateKey key = keyFactory.generatePrivate(keySpec);
			return new G5PrivateKey(key);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e); // Critical application
		}
	}

	@SuppressWarnings("all")
	private final PrivateKey key;

	public G5PrivateKey(PrivateKey key) {
		this.key = key;
	}

	public PrivateKey getKey() {
		return key;
	}

	/**
	 * Serializes current private key.
	 *
	 * @return base64 {@link String} presentation of the private key
	 */
	public String serialize() {
		return BaseEncoding.base64().encode(key.getEncoded());
	}
}
