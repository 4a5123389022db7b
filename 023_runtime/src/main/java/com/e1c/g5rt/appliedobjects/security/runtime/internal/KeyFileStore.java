package com.e1c.g5rt.appliedobjects.security.runtime.internal;

import com.e1c.g5rt.appliedobjects.security.runtime.CryptoException;
import com.e1c.g5rt.appliedobjects.security.runtime.G5KeyStore;
import com.e1c.g5rt.appliedobjects.security.runtime.IMessageList;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5InputOutputException;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

/**
 * Key store that is loaded from and written to a stream.
 */
public abstract class KeyFileStore extends G5KeyStore {

	/**
	 * Create a new empty key store.
	 *
	 * @param storeTypeName
	 *            type name of key store.
	 */
	public KeyFileStore(String storeTypeName) {
		// The null argument to the super constructor is passed as the shown code gives it.
		super(storeTypeName, null);
		try {
			// Loading with a null stream initializes an empty store; without a load call a
			// KeyStore rejects every later operation.
			getKeyStore().load(null, null);
		} catch (NoSuchAlgorithmException | CertificateException ex) {
			throw new CryptoException(
				IMessageList.Messages.key_store_create_error(ex.getMessage()), ex);
		} catch (IOException ex) {
			// I/O failures use a separate exception type from crypto failures here, unlike the
			// stream constructor.
			throw new G5InputOutputException(ex);
		}
	}

	/**
	 * Create key store from input stream.
	 *
	 * @param storeTypeName
	 *            type name of a key store.
	 * @param stream
	 *            input stream.
	 * @param password
	 *            the store password.
	 */
	public KeyFileStore(String storeTypeName, InputStream stream, String password) {
		super(storeTypeName, null);
		// A null stream would silently create an empty store, so it is rejected explicitly.
		G5Preconditions.checkArgumentNotNull(stream, "stream must be not null"); //$NON-NLS-1$
		try {
			// A null password becomes an empty char array rather than null, so the store is always
			// given a password array.
			getKeyStore().load(stream, password == null ? new char[0] : password.toCharArray());
		} catch (NoSuchAlgorithmException | CertificateException | IOException ex) {
			// I/O errors while reading the stream are reported as store creation errors, since a
			// corrupt stream is the usual cause.
			throw new CryptoException(
				IMessageList.Messages.key_store_create_error(ex.getMessage()), ex);
		}
	}

	/**
	 * Serialize key store to ByteString.
	 *
	 * @param password
	 *            password to protect a key store.
	 */
	public ByteString serialize(String password) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		writeTo(bytes, password);
		// The whole store is buffered in memory before wrapping.
		return ByteString.wrap(bytes.toByteArray());
	}

	/**
	 * Write a key store to OutputStream.
	 *
	 * @param stream
	 *            output stream for key store.
	 * @param password
	 *            password to store key store.
	 */
	public void writeTo(OutputStream stream, String password) {
		try {
			// Unlike loading, a null password here throws NullPointerException.
			getKeyStore().store(stream, password.toCharArray());
		} catch (KeyStoreException | NoSuchAlgorithmException | CertificateException ex) {
			throw new CryptoException(
				IMessageList.Messages.key_store_request_error(ex.getMessage()), ex);
		} catch (IOException ex) {
			throw new G5InputOutputException(ex);
		}
	}
}
