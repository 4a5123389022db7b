package com.e1c.g5rt.appliedobjects.security.runtime;

import com.e1c.g5rt.appliedobjects.security.common.Pkcs12StoreG5Type;
import com.e1c.g5rt.appliedobjects.security.runtime.internal.KeyFileStore;
import com.e1c.g5rt.types.IG5Type;

import java.io.InputStream;

/**
 * G5 PKCS#12 implementation.
 */
public final class Pkcs12KeyStore extends KeyFileStore {

    /** The Constant STORE_TYPE_NAME. */
    private static final String STORE_TYPE_NAME = "PKCS12";

    /**
     * {@inheritDoc}
     */
    @Override
    public IG5Type getG5Type() {
        // The store type name "PKCS12" must be supported by a registered provider.
        return Pkcs12StoreG5Type.INSTANCE;
    }

    /**
     * Instantiates a new G5 PKCS#12 key store.
     */
    public Pkcs12KeyStore() {
        super(STORE_TYPE_NAME);
    }

    /**
     * Instantiates a new G5 PKCS#12 key store from stream and password.
     *
     * @param stream input stream to read from
     * @param password stream's password
     */
    public Pkcs12KeyStore(InputStream stream, String password) {
        super(STORE_TYPE_NAME, stream, password);
    }

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean checkSignatureForCertificateChain() {
		// Always true for PKCS#12 stores.
		return true;
	}

}
