package com.e1c.g5rt.appliedobjects.security.runtime;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.appliedobjects.security.common.PrivateKeyG5Type;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * Represents private key.
 */
public final class G5PrivateKey implements IG5TypeHolder {

	/** The key. */
	private final PrivateKey key;

	/**
	 * Instantiates a new G5 private key.
	 *
	 * @param key
	 *            the key
	 */
	public G5PrivateKey(PrivateKey key) {
		this.key = key;
	}

	/**
	 * Instantiates a new g5 private key.
	 *
	 * @param value
	 *            the value
	 * @param algorithmName
	 *            the algorithm name
	 * @param provider
	 *            the provider
	 */
	public G5PrivateKey(ByteString value, String algorithmName, CryptoProvider provider) {
		G5Preconditions.checkArgumentNotNull(algorithmName, "algorithmName must be not null");
		G5Preconditions.checkArgumentNotNull(value, "data must be not null");

		// The value must be a PKCS#8 encoding; any other format fails in generatePrivate.
		PKCS8EncodedKeySpec privateKeySpec = new PKCS8EncodedKeySpec(value.toByteArray());
		KeyFactory keyFactory;
		try {
			// A null provider uses the JDK's provider preference order.
			keyFactory = provider != null ? KeyFactory.getInstance(algorithmName, provider.getProvider())
					: KeyFactory.getInstance(algorithmName);
		} catch (NoSuchAlgorithmException e) {
			throw new CryptoException(IMessageList.Messages.key_creation_error(e.getMessage()), e);
		}
		PrivateKey privateKey;
		try {
			// Bytes that do not parse as a key of this algorithm surface as CryptoException.
			privateKey = keyFactory.generatePrivate(privateKeySpec);
		} catch (InvalidKeySpecException e) {
			throw new CryptoException(IMessageList.Messages.key_creation_error(e.getMessage()), e);
		}
		this.key = privateKey;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IG5Type getG5Type() {
		return PrivateKeyG5Type.INSTANCE;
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
	public PrivateKey getKey() {
		return key;
	}

	/**
	 * Gets the encoded key data.
	 *
	 * @return the data
	 */
	@Nonnull
	public ByteString getData() {
		// For standard keys getEncoded yields PKCS#8 bytes. These bytes can be passed back to the
		// ByteString constructor with the same algorithm name.
		return ByteString.wrap(key.getEncoded());
	}

}
