package com.e1c.g5rt.appliedobjects.ecs.client.apidata;

import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.utils.common.G5Preconditions;

/**
 * Represents the pair of keys: public and private.
 */
public final class IbKeys {

	private final ByteString publicKey;
	private final ByteString privateKey;

	/**
	 * Construct the instance of {@link IbKeys} with given public and private keys.
	 *
	 * @param publicKey the public key.
	 * @param privateKey the private key.
	 */
	public IbKeys(ByteString publicKey, ByteString privateKey) {
		// Only null is rejected, whatever the message text says; an empty key passes this check
		// and is stored as given.
		G5Preconditions.checkArgumentNotNull(publicKey, "'publicKey' should not be null or empty.");
		G5Preconditions.checkArgumentNotNull(privateKey, "'privateKey' should not be null or empty.");

		// Both keys are stored as given, not copied, so the pair shares the caller's key objects.
		this.publicKey = publicKey;
		this.privateKey = privateKey;
	}

	public ByteString getPublicKey() {
		return publicKey;
	}

	public ByteString getPrivateKey() {
		return privateKey;
	}

}
