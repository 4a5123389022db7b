package com.e1c.g5rt.appliedobjects.security.runtime;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.appliedobjects.security.common.HmacCalculatorG5Type;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Represents a factory for hmac results creation.
 */
public final class HmacCalculator implements IG5TypeHolder {

	/** The stream buffer length. */
	private static final int STREAM_BUFFER_LENGTH = 1024;

	/** The Constant DATA_MUST_BE_NOT_NULL. */
	private static final String DATA_MUST_BE_NOT_NULL = "data must be not null";

	/** The Constant ALGORITHM_MUST_BE_NOT_NULL. */
	public static final String ALGORITHM_MUST_BE_NOT_NULL = "algorithm must be not null";

	/** The Constant KEY_MUST_BE_NOT_NULL. */
	public static final String KEY_MUST_BE_NOT_NULL = "key must be not null";

	/** The secret key spec. */
	private final SecretKeySpec secretKeySpec;

	/** The mac calculator. */
	private final Mac mac;

	/**
	 * Instantiates a new HMAC calculator.
	 *
	 * @param key the key
	 * @param algorithm the algorithm
	 * @param provider the provider
	 */
	public HmacCalculator(ByteString key, String algorithm, CryptoProvider provider) {
		// The instance is stateful: data from addData calls accumulates in the Mac until
		// getResult.
		G5Preconditions.checkArgumentNotNull(algorithm, ALGORITHM_MUST_BE_NOT_NULL);
		G5Preconditions.checkArgumentNotNull(key, KEY_MUST_BE_NOT_NULL);
		// An empty key is rejected by SecretKeySpec with IllegalArgumentException, before the Mac
		// is looked up.
		this.secretKeySpec = new SecretKeySpec(key.toByteArray(), algorithm);
		try {
			this.mac = (provider != null) ? Mac.getInstance(algorithm, provider.getProvider())
					: Mac.getInstance(algorithm);
		} catch (NoSuchAlgorithmException e) {
			throw new CryptoException(IMessageList.Messages.hmac_calculation_error(e.getMessage()), e);
		}
		try {
			// The Mac must be initialised before any update or doFinal, or it throws
			// IllegalStateException.
			this.mac.init(secretKeySpec);
		} catch (InvalidKeyException e) {
			throw new CryptoException(IMessageList.Messages.hmac_calculation_error(e.getMessage()), e);
		}
	}

	/**
	 * Gets the key.
	 *
	 * @return the key
	 */
	@Nonnull
	public ByteString getKey() {
		return ByteString.wrap(secretKeySpec.getEncoded());
	}

	/**
	 * Gets the algorithm name.
	 *
	 * @return the algorithm name
	 */
	@Nonnull
	public String getAlgorithmName() {
		return mac.getAlgorithm();
	}

	/**
	 * Gets the cryptographic provider.
	 *
	 * @return the cryptographic provider
	 */
	public CryptoProvider getCryptoProvider() {
		return CryptoManager.getInstance().getProvider(this.mac.getProvider().getName(), true);
	}

	/**
	 * Adds the data for hmac calculation.
	 *
	 * @param data the data
	 */
	public void addData(InputStream data) {
		// Repeated calls concatenate their data into one message. The stream is read to its end
		// but not closed.
		G5Preconditions.checkArgumentNotNull(data, DATA_MUST_BE_NOT_NULL);
		try {
			readDataAndUpdateMac(data);
		} catch (Exception e) {
			throw new CryptoException(IMessageList.Messages.hmac_calculation_error(e.getMessage()), e);
		}
	}

	/**
	 * Gets the hmac result.
	 *
	 * @param data the data
	 * @return the result
	 */
	public ByteString getResult(InputStream data) {
		G5Preconditions.checkArgumentNotNull(data, DATA_MUST_BE_NOT_NULL);
		try {
			readDataAndUpdateMac(data);

			// doFinal resets the Mac with the same key. The next addData or getResult therefore
			// starts a new message.
			return ByteString.wrap(mac.doFinal());
		} catch (Exception e) {
			throw new CryptoException(IMessageList.Messages.hmac_calculation_error(e.getMessage()), e);
		}
	}

	/**
	 * Reads the stream to its end and feeds it into the mac.
	 *
	 * @param data the data stream
	 * @throws IOException if reading fails
	 */
	private void readDataAndUpdateMac(InputStream data) throws IOException {

		final byte[] buffer = new byte[STREAM_BUFFER_LENGTH];
		int size;
		// read returns -1 only at end of stream. A zero-length read gives an empty update, and the
		// loop continues.
		while ((size = data.read(buffer, 0, STREAM_BUFFER_LENGTH)) >= 0) {
			mac.update(buffer, 0, size);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IG5Type getG5Type() {
		return HmacCalculatorG5Type.INSTANCE;
	}
}
