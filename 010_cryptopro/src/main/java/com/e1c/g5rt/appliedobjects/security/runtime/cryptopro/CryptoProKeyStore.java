/*
 * Wraps a JCA KeyStore from the JCP provider so the platform can look up private keys and store
 * them with their certificate chains. The constructor initializes the store once. After that,
 * findPrivateKey and setPrivateKey share the same store through getKeyStore(). Both methods turn
 * checked JCA failures and ProviderException into CryptoException.
 */
package com.e1c.g5rt.appliedobjects.security.runtime.cryptopro;

import com.e1c.g5rt.appliedobjects.security.common.CryptoProStoreG5Type;
import com.e1c.g5rt.appliedobjects.security.runtime.CryptoException;
import com.e1c.g5rt.appliedobjects.security.runtime.DigitalCertificate;
import com.e1c.g5rt.appliedobjects.security.runtime.G5KeyStore;
import com.e1c.g5rt.appliedobjects.security.runtime.G5PrivateKey;
import com.e1c.g5rt.appliedobjects.security.runtime.IMessageList;
import com.e1c.g5rt.appliedobjects.security.runtime.cryptopro.jcp.JcpCryptoProvider;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5InputOutputException;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.ProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;

import java8.util.stream.StreamSupport;

import ru.CryptoPro.JCP.KeyStore.JCPPrivateKeyEntry;

public final class CryptoProKeyStore extends G5KeyStore {

	/**
	 * The store is created for the provider's registered name. KeyStore requires load() before any
	 * entry call. Passing no stream and no password initializes it without reading data.
	 */
	public CryptoProKeyStore(String storeType, JcpCryptoProvider cryptoProvider) {
		super(storeType, cryptoProvider.getProvider().getName());
		try {
			getKeyStore().load(null, null);
		} catch (NoSuchAlgorithmException | CertificateException e) {
			throw new CryptoException(IMessageList.Messages.key_store_create_error(e.getMessage()), e);
		} catch (IOException e) {
			// I/O failures from load() get their own platform exception. All other load failures
			// become CryptoException.
			throw new G5InputOutputException(e);
		}
	}

	@Override
	public IG5Type getG5Type() {
		return CryptoProStoreG5Type.INSTANCE;
	}

	@Override
	public G5PrivateKey findPrivateKey(String alias, String password) {
		if (alias == null) {
			return null;
		}
		try {
			if (!getKeyStore().isKeyEntry(alias)) {
				return null;
			}
			@SuppressWarnings({ "rawtypes", "unchecked" })
			KeyStore.Entry entry = getKeyStore().getEntry(alias,
					new KeyStore.PasswordProtection(password == null || password.length() == 0
							? null
							: password.toCharArray()));
			// An entry of any other type, such as a trusted certificate entry, is treated as "no
			// key" and yields null.
			if (!(entry instanceof JCPPrivateKeyEntry)) {
				return null;
			}
			return new G5PrivateKey(((JCPPrivateKeyEntry) entry).getPrivateKey());
		} catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableEntryException | ProviderException e) {
			throw new CryptoException(IMessageList.Messages.key_store_request_error(e.getMessage()), e);
		}
	}

	@Override
	public void setPrivateKey(String alias, G5PrivateKey privateKey, String password, DigitalCertificate certificate) {
		G5Preconditions.checkArgumentNotNull(alias, "alias must be not null");
		G5Preconditions.checkArgumentNotNull(privateKey, "privateKey must be not null");
		G5Preconditions.checkArgumentNotNull(password, "password must be not null");
		G5Preconditions.checkArgumentNotNull(certificate, "certificate must be not null");
		// Each chain item is unwrapped to a java.security Certificate, kept in chain order.
		Certificate[] certificates = StreamSupport.stream(certificate.getCertificateChain())
				.map(chainItem -> chainItem.getCertificate()).toArray(Certificate[]::new);
		try {
			@SuppressWarnings({ "rawtypes", "unchecked" })
			KeyStore.Entry entry = new JCPPrivateKeyEntry(privateKey.getKey(), certificates);
			// Under the KeyStore contract, setEntry overwrites any entry already stored under the
			// same alias.
			getKeyStore().setEntry(alias, entry,
					new KeyStore.PasswordProtection(password.length() == 0 ? null : password.toCharArray()));
		} catch (KeyStoreException | ProviderException e) {
			throw new CryptoException(IMessageList.Messages.key_store_request_error(e.getMessage()), e);
		}
	}

}
