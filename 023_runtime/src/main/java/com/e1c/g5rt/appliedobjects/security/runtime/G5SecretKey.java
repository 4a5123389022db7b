package com.e1c.g5rt.appliedobjects.security.runtime;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.appliedobjects.security.common.SecretKeyG5Type;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.utils.common.G5Preconditions;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Represents secret key.
 */
public final class G5SecretKey implements IG5TypeHolder {

	/** The key. */
	private final SecretKey key;

	/**
	 * Instantiates a new G5 secret key.
	 *
	 * @param key
	 *            the key
	 */
	public G5SecretKey(SecretKey key) {
		this.key = key;
	}

	/**
	 * Instantiate G5 secret key from byte string and algorithm name.
	 *
	 * @param value
	 *            the value
	 * @param algorithmName
	 *            the algorithm name
	 */
	public G5SecretKey(ByteString value, String algorithmName) {
		G5Preconditions.checkArgumentNotNull(algorithmName, "algorithmName must be not null");
		G5Preconditions.checkArgumentNotNull(value, "data must be not null");
		final byte[] dataInBytes = value.toByteArray();
		try {
			// SecretKeySpec rejects an empty byte array with IllegalArgumentException, which
			// becomes CryptoException. The algorithm name is not checked against any provider. Any
			// non-null name is accepted.
			this.key = new SecretKeySpec(dataInBytes, 0, dataInBytes.length, algorithmName);
		} catch (IllegalArgumentException | ArrayIndexOutOfBoundsException  e) {
			throw new CryptoException(IMessageList.Messages.key_creation_error(e.getMessage()), e);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IG5Type getG5Type() {
		return SecretKeyG5Type.INSTANCE;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		return getAlgorithm();
	}

	/**
	 * Gets the algorithm.
	 *
	 * @return the algorithm
	 */
	@Nonnull
	public String getAlgorithm() {
		return key.getAlgorithm();
	}

	/**
	 * Gets the key.
	 *
	 * @return the key
	 */
	@Nonnull
	public SecretKey getKey() {
		return key;
	}

	/**
	 * Gets the data.
	 *
	 * @return the data
	 */
	@Nonnull
	public ByteString getData() {
		// For a key built from bytes, this returns those same raw bytes.
		return ByteString.wrap(key.getEncoded());
	}

}
