/*
 * Computes PIN hashes the same way as password hashes but with lighter settings:
 * PBKDF2WithHmacSHA512, 25 iterations and a 256-bit key. This gives 32 bytes, stored as 44 base64
 * characters. The algorithm argument is only recorded in the result.
 */
package com.e1c.g5rt.utils.crypto;

import com.e1c.g5rt.bytes.ByteString;

import java.security.NoSuchAlgorithmException;

import javax.crypto.SecretKeyFactory;

public final class PinHash extends Hash {

	private static final HashComputer<PinHash> HASH_COMPUTER = new PinHashComputer();

	public static PinHash compute(String pinCode, Salt salt, HashingAlgorithm algorithm) {
		return HASH_COMPUTER.compute(pinCode, salt, algorithm);
	}

	public static PinHash fromString(String pinCodeHash, HashingAlgorithm algorithm) {
		return new PinHash(pinCodeHash, algorithm);
	}

	private PinHash(String hash, HashingAlgorithm algorithm) {
		super(hash, algorithm);
	}

	private static final class PinHashComputer extends HashComputer<PinHash> {
		private static final int ITERATIONS = 25;
		private static final int KEY_LENGTH = 256;
		private static final SecretKeyFactory SECRET_KEY_FACTORY = getSecretKeyFactory();

		private static SecretKeyFactory getSecretKeyFactory() {
			try {
				return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA512");
			} catch (NoSuchAlgorithmException e) {
				// Unlike the password variant, a missing algorithm is wrapped in a plain
				// RuntimeException, raised while the nested class initializes.
				throw new RuntimeException(e);
			}
		}

		private PinHashComputer() {
			super(SECRET_KEY_FACTORY, ITERATIONS, KEY_LENGTH);
		}

		@Override
		protected PinHash createFromBytes(ByteString bytes, HashingAlgorithm hashAlgorithm) {
			return fromString(bytes.toBase64String(), hashAlgorithm);
		}
	}
}
