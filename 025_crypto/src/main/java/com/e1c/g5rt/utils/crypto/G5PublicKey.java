package com.e1c.g5rt.utils.crypto;

import com.google.common.io.BaseEncoding;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public final class G5PublicKey {

	/**
	 * Deserializes a given string to a public key.
	 *
	 * @param keyString is a {@link String} to be deserialized as a public key
	 * @return deserialized public key
	 */
	public static G5PublicKey deserialize(String keyString) throws InvalidKeySpecException {
		// This uses the standard base64 alphabet, not the URL-safe one. Malformed text makes the
		// decoder throw IllegalArgumentException.
		final byte[] encodedKey = BaseEncoding.base64().decode(keyString);
		// X.509 SubjectPublicKeyInfo DER is the form produced by getEncoded() of an RSA public
		// key, so serialize output round-trips here.
		final X509EncodedKeySpec keySpec = new X509EncodedKeySpec(encodedKey);
		final KeyFactory keyFactory;

		try {
			// Only RSA is accepted. An encoding of another key type fails with
			// InvalidKeySpecException.
			keyFactory = KeyFactory.getInstance("RSA");
			final PublicKey key = keyFactory.generatePublic(keySpec);
			return new G5PublicKey(key);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e); // Critical application
		}
	}

	@SuppressWarnings("all")
	private final PublicKey key;

	public G5PublicKey(PublicKey key) {
		this.key = key;
	}

	public PublicKey getKey() {
		return key;
	}

	/**
	 * Serializes current public key.
	 *
	 * @return base64 {@link String} presentation of the public key
	 */
	public String serialize() {
		return BaseEncoding.base64().encode(key.getEncoded());
	}
}
