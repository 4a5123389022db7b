/*
 * Gives scripts the text form of a crypto provider by passing the call straight to the provider's
 * own toString.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.security.runtime.CryptoProvider;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.ICryptoProviderBslInterface;

public class CryptoProviderBslImpl
	implements ICryptoProviderBslInterface<CryptoProvider> {
	public String toString(CryptoProvider self) {
		return self.toString();
	}
}
