/*
 * Holds a salt as base64 text. generate uses a random 32-byte SHA-256 digest from CryptoUtils, and
 * toBytes decodes the text again on each call.
 */
package com.e1c.g5rt.utils.crypto;

import com.e1c.g5rt.bytes.ByteString;

public final class Salt {

	public static Salt generate() {
		String salt = CryptoUtils.generateSecureRandomString();
		return new Salt(salt);
	}

	public static Salt fromString(String salt) {
		return new Salt(salt);
	}

	private final String salt;

	private Salt(String salt) {
		this.salt = salt;
	}

	@Override
	public String toString() {
		return salt;
	}

	public ByteString toBytes() {
		return ByteString.copyFromBase64String(salt);
	}
}
