/*
 * Read access to a key pair's private key, its public key and its text form.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

@SuppressWarnings({"unused", "Bsl"})
public interface ICryptoKeyPairBslInterface<TKeyPair, TPublicKey, TPrivateKey> {

	TPrivateKey getPrivateKey(
		TKeyPair self
	);

	TPublicKey getPublicKey(
		TKeyPair self
	);

	String toString(
		TKeyPair self
	);

}
