/*
 * Lets scripts reach the shared CryptoManager and its providers. Every method except getInstance
 * takes the manager as self and delegates to it.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.security.runtime.CryptoManager;
import com.e1c.g5rt.appliedobjects.security.runtime.CryptoProvider;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.ICryptographyBslInterface;
import com.e1c.g5rt.types.base.UndefinedG5Type;

public final class CryptographyBslImpl
	implements ICryptographyBslInterface<CryptoManager, CryptoProvider> {
	public CryptoManager getInstance() {
		return CryptoManager.getInstance();
	}

	public Object getCryptoProvider(CryptoManager self, String name) {
		// The name is passed unchanged with the flag false, while
		// DigitalCertificateBslImpl.getProvider passes true for the same lookup.
		CryptoProvider provider = self.getProvider(name, false);
		// A lookup that finds nothing gives the script Undefined value rather than a Java null.
		if (provider != null) {
			return provider;
		}
		return UndefinedG5Type.VALUE_INSTANCE;
	}

	public CryptoProvider getCryptoPro(CryptoManager self) {
		return self.getCryptoPro();
	}

	public CryptoProvider getCryptoProJcsp(CryptoManager self) {
		return self.getCryptoProJcsp();
	}

	public CryptoProvider getBouncyCastle(CryptoManager self) {
		return self.getBouncyCastle();
	}
}
