package com.e1c.g5rt.appliedobjects.security.runtime;

import com.e1c.g5rt.appliedobjects.security.common.JksStoreG5Type;
import com.e1c.g5rt.appliedobjects.security.runtime.internal.KeyFileStore;
import com.e1c.g5rt.types.IG5Type;

import java.io.InputStream;

/**
 * G5 JKS (Java KeyStore) implementation.
 */
public final class JksStore extends KeyFileStore {

	/** The Constant STORE_TYPE_NAME. */
	private static final String STORE_TYPE_NAME = "JKS";

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IG5Type getG5Type() {
		// The store type name "JKS" must be supported by a registered provider.
		return JksStoreG5Type.INSTANCE;
	}

	/**
	 * Instantiates a new g 5 JKS key store.
	 */
	public JksStore() {
		super(STORE_TYPE_NAME);
	}

	/**
	 * Instantiates a new g 5 JKS key store.
	 *
	 * @param stream input stream to read from
	 * @param password stream's password
	 */
	public JksStore(InputStream stream, String password) {
		super(STORE_TYPE_NAME, stream, password);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean checkSignatureForCertificateChain() {
		// Always true for JKS stores.
		return true;
	}
}
