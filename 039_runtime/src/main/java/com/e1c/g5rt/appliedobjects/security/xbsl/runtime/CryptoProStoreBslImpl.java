/*
 * Opens a key store for a store type given by a script: the type picks one of the two CryptoPro
 * providers held by the shared CryptoManager, and that provider builds the store.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.security.runtime.CryptoManager;
import com.e1c.g5rt.appliedobjects.security.runtime.CryptoProvider;
import com.e1c.g5rt.appliedobjects.security.runtime.G5KeyStore;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.ICryptoProStoreBslInterface;

public final class CryptoProStoreBslImpl
	implements ICryptoProStoreBslInterface<G5KeyStore> {
	public G5KeyStore constructor(String type) {
		CryptoProvider cryptoProvider = getProvider(type);
		return cryptoProvider.getKeyStore(type);
	}

	private CryptoProvider getProvider(String type) {
		// Matching ignores case, and only these two names go to the JCSP provider. Any other type
		// goes to the general CryptoPro provider.
		if (type.equalsIgnoreCase("HDIMAGE")
				|| type.equalsIgnoreCase("REGISTRY")) {
			return CryptoManager.getInstance().getCryptoProJcsp();
		} else {
			return CryptoManager.getInstance().getCryptoPro();
		}
	}
}
