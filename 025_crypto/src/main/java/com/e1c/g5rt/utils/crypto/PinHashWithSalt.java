/*
 * Pairs a PIN hash with its salt. generate hashes under a fresh salt with DEFAULT, and
 * validatePinCode rehashes with the stored salt and algorithm.
 */
package com.e1c.g5rt.utils.crypto;

public final class PinHashWithSalt extends HashWithSalt {

	public static PinHashWithSalt generate(String pinCode) {
		Salt salt = Salt.generate();
		PinHash pinHash = PinHash.compute(pinCode, salt, HashingAlgorithm.DEFAULT);
		return new PinHashWithSalt(pinHash, salt);
	}

	public static PinHashWithSalt create(Hash hash, Salt salt) {
		return new PinHashWithSalt(hash, salt);
	}

	private PinHashWithSalt(Hash hash, Salt salt) {
		super(hash, salt);
	}

	public boolean validatePinCode(String pinCode) {
		PinHash computedHash = PinHash.compute(pinCode, salt(), hash().getAlgorithm());
		// Matches only if the stored hash is a PinHash with the same text and algorithm.
		return hash().equals(computedHash);
	}
}
