/*
 * Wraps a JCA KeyPair as a runtime value. The constructor wraps each half once as a G5PrivateKey
 * and a G5PublicKey, and the getters return those same wrappers on every call.
 */
package com.e1c.g5rt.appliedobjects.security.runtime;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.appliedobjects.security.common.CryptoKeyPairG5Type;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.security.KeyPair;

public final class G5KeyPair implements IG5TypeHolder {

	/**
	 * A null pair is rejected before either key is wrapped.
	 */
	G5KeyPair(KeyPair keyPair) {
		G5Preconditions.checkArgumentNotNull(keyPair, "key pair object must not be null");
		this.privateKey      = new G5PrivateKey(keyPair.getPrivate());
		this.publicKey       = new G5PublicKey(keyPair.getPublic());
	}

	@Override
	public IG5Type getG5Type() {
		return CryptoKeyPairG5Type.INSTANCE;
	}

	@Override
	public String toString() {
		// Gives only the private key's algorithm name and nothing of the key itself.
		return privateKey.getAlgorithm();
	}

	@Nonnull
	public G5PrivateKey getPrivateKey() { return privateKey; }

	@Nonnull
	public G5PublicKey  getPublicKey() { return publicKey; }

	private final G5PrivateKey   privateKey;
	private final G5PublicKey    publicKey;
}
