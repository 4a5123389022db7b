/*
 * Derives a PBKDF2-style key from a string and a salt using a fixed factory, iteration count and
 * key length, then lets a subclass turn the derived bytes into a concrete Hash. The algorithm
 * argument is only passed on to createFromBytes and does not pick the factory.
 */
package com.e1c.g5rt.utils.crypto;

import com.e1c.g5rt.bytes.ByteString;
import com.google.common.base.Preconditions;

import java.security.spec.InvalidKeySpecException;
import java.util.Objects;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public abstract class HashComputer<T extends Hash> {

	private final SecretKeyFactory factory;
	private final int iterations;
	private final int keyLength;

	/**
	 * Rejects a null factory or a non-positive count or length here, so a misconfigured computer
	 * fails when it is built rather than on first use.
	 */
	public HashComputer(SecretKeyFactory factory, int iterations, int keyLength) {
		Preconditions.checkNotNull(factory);
		Preconditions.checkArgument(iterations > 0);
		Preconditions.checkArgument(keyLength > 0);
		this.factory = factory;
		this.iterations = iterations;
		this.keyLength = keyLength;
	}

	public T compute(String toCompute, Salt salt, HashingAlgorithm hashAlgorithm) {
		Objects.requireNonNull(toCompute);
		Objects.requireNonNull(salt);

		try {
			// The key length is in bits, so 512 yields 64 derived bytes. A rejected spec is
			// rethrown as IllegalArgumentException.
			PBEKeySpec spec = new PBEKeySpec(toCompute.toCharArray(),
					salt.toBytes().asUnsafeByteArray(),
					iterations,
					keyLength);
			SecretKey key = factory.generateSecret(spec);
			ByteString res = ByteString.wrap(key.getEncoded());
			return createFromBytes(res, hashAlgorithm);
		} catch (InvalidKeySpecException e) {
			throw new IllegalArgumentException(e);
		}
	}

	protected abstract T createFromBytes(ByteString bytes, HashingAlgorithm hashAlgorithm);
}
