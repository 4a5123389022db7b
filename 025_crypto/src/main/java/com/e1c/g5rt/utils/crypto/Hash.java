package com.e1c.g5rt.utils.crypto;

import com.google.common.base.Objects;

/**
 * The class represents a hash calculated based on passed algorithm and input {@link String}.
 */
@SuppressWarnings("WeakerAccess")
public class Hash {

	private final String hash;
	private final HashingAlgorithm algorithm;

	public Hash(String hash, HashingAlgorithm algorithm) {
		this.hash = hash;
		this.algorithm = algorithm;
	}

	/**
	 * Get current hashing algorithm.
	 *
	 * @return hashing algorithm
	 */
	public HashingAlgorithm getAlgorithm() {
		return algorithm;
	}

	/**
	 * Returns a string representation of the hash.
	 *
	 * @return {@link String} hash
	 */
	@Override
	public String toString() {
		return hash;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// The exact class must match, so a PasswordHash and a PinHash with the same text and
		// algorithm are never equal.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		Hash that = (Hash) o;

		// Algorithms compare by constant, so DEFAULT and PBKDF2WithHmacSHA512 differ even though
		// both have id 0.
		return Objects.equal(hash, that.hash) && algorithm == that.algorithm;
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(hash, algorithm);
	}

}
