/*
 * Computes password hashes by running PBKDF2WithHmacSHA512 with 100 iterations and a 512-bit key
 * over the password and salt. The 64 derived bytes are stored as base64 text (88 characters)
 * together with the given algorithm. fromString rebuilds a hash from stored text without checking
 * it.
 */
package com.e1c.g5rt.utils.crypto;

import com.e1c.g5rt.bytes.ByteString;

import java.security.NoSuchAlgorithmException;

import javax.crypto.SecretKeyFactory;

public final class PasswordHash extends Hash {

	private static final HashComputer<PasswordHash> HASH_COMPUTER = new PasswordHashComputer();

	public static PasswordHash compute(String password, Salt salt, HashingAlgorithm hashingAlgorithm) {
		return HASH_COMPUTER.compute(password, salt, hashingAlgorithm);
	}

	public static PasswordHash fromString(String passwordHash, HashingAlgorithm algorithm) {
		return new PasswordHash(passwordHash, algorithm);
	}

	private PasswordHash(String hash, HashingAlgorithm algorithm) {
		super(hash, algorithm);
	}

	private static final class PasswordHashComputer extends HashComputer<PasswordHash> {
		private static final int ITERATIONS = 100;
		private static final int KEY_LENGTH = 512;
		/**
		 * Set while the nested class initializes, before its constructor hands it to super. If the
		 * algorithm is missing, the failure shows up as an initialization error on first use of
		 * PasswordHash.
		 */
		private static final SecretKeyFactory SECRET_KEY_FACTORY = getSecretKeyFactory();

		private static SecretKeyFactory getSecretKeyFactory() {
			try {
				return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA512");
			} catch (NoSuchAlgorithmException e) {
				throw new IllegalStateException(e);
			}
		}

		private PasswordHashComputer() {
			super(SECRET_KEY_FACTORY, ITERATIONS, KEY_LENGTH);
		}

		@Override
		protected PasswordHash createFromBytes(ByteString bytes, HashingAlgorithm hashAlgorithm) {
			return fromString(bytes.toBase64String(), hashAlgorithm);
		}
	}
}
