/*
 * Creates a key store object from a single location string.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

@SuppressWarnings({"unused", "Bsl"})
public interface ICryptoProStoreBslInterface<TKeyStore> {

	TKeyStore constructor(
		String location
	);

}
