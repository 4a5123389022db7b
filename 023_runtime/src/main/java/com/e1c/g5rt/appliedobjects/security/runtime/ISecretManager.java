package com.e1c.g5rt.appliedobjects.security.runtime;

import com.e1c.g5rt.bytes.ByteString;

/**
 * Interface secret manager.
 */
public interface ISecretManager {

	/**
	 * Encrypts string into byte string.
	 *
	 * @param secret the secret
	 * @return the byte string
	 */
	ByteString encrypt(String secret);

	/**
	 * Decrypts byte string into string.
	 *
	 * @param secret the secret
	 * @return the string
	 */
	String decrypt(ByteString secret);
}
