/*
 * Wraps a java.security.KeyStore of the given type, optionally from a named provider, and exposes
 * it through the CertificateStore base. It reads private keys by alias and password and writes key
 * entries together with their certificate chain. Each library failure is rethrown as a
 * CryptoException, with a creation message in the constructor and a request message elsewhere.
 */
package com.e1c.g5rt.appliedobjects.security.runtime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.security.common.KeyStoreG5Type;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.ProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;

import java8.util.stream.StreamSupport;

public abstract class G5KeyStore extends CertificateStore {

	private final KeyStore keyStore;

	protected G5KeyStore(String type, @Nullable String provider) {
		try {
			// With no provider name, KeyStore.getInstance picks the highest-priority installed
			// provider that supports the type.
			if (provider == null) {
				keyStore = KeyStore.getInstance(type);
			} else {
				keyStore = KeyStore.getInstance(type, provider);
			}
		} catch (KeyStoreException | NoSuchProviderException | ProviderException e) {
			throw new CryptoException(IMessageList.Messages.key_store_create_error(e.getMessage()), e);
		}
	}

	@Override
	public IG5Type getG5Type() {
		return KeyStoreG5Type.INSTANCE;
	}

	@Override
	public KeyStore getKeyStore() {
		return keyStore;
	}

	@Nullable
	public G5PrivateKey findPrivateKey(String alias, String password) {

		// A null alias returns null without querying the keystore.
		if (alias == null)
			return null;

		try {
			if (keyStore.isKeyEntry(alias)) {
				// A null password becomes an empty char array, so keys stored with an empty
				// password can still be read; setPrivateKey instead rejects a null password.
				final char[] passwordArray = (password == null) ? new char[0] : password.toCharArray();
				@Nullable
				final Key key = keyStore.getKey(alias, passwordArray);
				// getKey may return null or a non-private key; only a PrivateKey is wrapped, and
				// anything else ends in null.
				if (key instanceof PrivateKey) {
					return new G5PrivateKey((PrivateKey) key);
				}
			}
			return null;
		} catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableKeyException
				| ProviderException e) {
			throw new CryptoException(IMessageList.Messages.key_store_request_error(e.getMessage()), e);
		}
	}

	public void setPrivateKey(String alias, G5PrivateKey privateKey, String password,
			DigitalCertificate digitalCertificate) {
		G5Preconditions.checkArgumentNotNull(alias, "alias must be not null");
		G5Preconditions.checkArgumentNotNull(privateKey, "privateKey must be not null");
		G5Preconditions.checkArgumentNotNull(password, "password must be not null");
		G5Preconditions.checkArgumentNotNull(digitalCertificate, "certificate must be not null");

		try {
			// Each chain element is unwrapped to its java Certificate, keeping the order
			// getCertificateChain yields, and setKeyEntry replaces any entry already stored under
			// alias.
			keyStore.setKeyEntry(alias, privateKey.getKey(), password.toCharArray(),
					StreamSupport.stream(digitalCertificate.getCertificateChain())
							.map(item -> item.getCertificate())
							.toArray(Certificate[]::new));
		} catch (KeyStoreException | ProviderException e) {
			throw new CryptoException(IMessageList.Messages.key_store_request_error(e.getMessage()), e);
		}
	}

}
