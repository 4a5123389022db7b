/*
 * getInstance supplies a manager. From that manager come a provider looked up by name, or one of
 * three providers with fixed getters.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

@SuppressWarnings({"unused", "Bsl"})
public interface ICryptographyBslInterface<TManager, TProvider> {

	TManager getInstance();

	Object getCryptoProvider(
		TManager self,
		String name
	);

	TProvider getCryptoPro(
		TManager self
	);

	TProvider getCryptoProJcsp(
		TManager self
	);

	TProvider getBouncyCastle(
		TManager self
	);

}
