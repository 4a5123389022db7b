/*
 * Implements ISecretManager with no cipher: encrypt stores the string as UTF-8 bytes and decrypt
 * reads them back, so the two round-trip.
 */
package com.e1c.g5rt.appliedobjects.security.runtime;

import com.e1c.g5rt.bytes.ByteString;

public final class DefaultSecretManager implements ISecretManager {

	public static DefaultSecretManager INSTANCE = new DefaultSecretManager();

	private DefaultSecretManager() {
	}

	@Override
	public ByteString encrypt(String value) {
		return ByteString.copyFromUtf8(value);
	}

	@Override
	public String decrypt(ByteString value) {
		return value.toStringUtf8();
	}

}
