package com.e1c.g5rt.utils.crypto;

import com.e1c.annotations.Nullable;

public enum HashingAlgorithm {

	/**
	 * Through getId and fromAlgorithmId, DEFAULT comes back as PBKDF2WithHmacSHA512, which
	 * Hash.equals treats as a different algorithm.
	 */
	DEFAULT(0),

	PBKDF2WithHmacSHA512(0);

	private final int id;

	HashingAlgorithm(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	// Both constants share id 0, which maps back to PBKDF2WithHmacSHA512.
	@Nullable
	public static HashingAlgorithm fromAlgorithmId(int id) {
		if (id == 0) {
			return PBKDF2WithHmacSHA512;
		}
		return null;
	}
}
