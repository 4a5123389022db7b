package com.e1c.g5rt.utils.crypto;

/**
 * A {@link Hash} together with the {@link Salt} it was computed with.
 */
public abstract class HashWithSalt {

	private final Hash hash;
	private final Salt salt;

	/**
	 * Both are stored as given, without a null check.
	 */
	protected HashWithSalt(Hash hash, Salt salt) {
		this.hash = hash;
		this.salt = salt;
	}

	public Hash hash() {
		return hash;
	}

	public Salt salt() {
		return salt;
	}
}
