/*
 * Pairs a password hash with its salt. generate hashes under a fresh salt with DEFAULT, and
 * validatePassword rehashes a candidate with the stored salt and algorithm.
 */
package com.e1c.g5rt.utils.crypto;

public final class PasswordHashWithSalt extends HashWithSalt {

	public static PasswordHashWithSalt generate(String password) {
		Salt salt = Salt.generate();
		PasswordHash passwordHash = PasswordHash.compute(password, salt, HashingAlgorithm.DEFAULT);
		return new PasswordHashWithSalt(passwordHash, salt);
	}

	public static PasswordHashWithSalt create(Hash hash, Salt salt) {
		return new PasswordHashWithSalt(hash, salt);
	}

	private PasswordHashWithSalt(Hash hash, Salt salt) {
		super(hash, salt);
	}

	public boolean validatePassword(String password) {
		PasswordHash computedHash = PasswordHash.compute(password, salt(), hash().getAlgorithm());
		// Hash.equals also compares class and algorithm, so only a stored PasswordHash can match.
		return hash().equals(computedHash);
	}
}
