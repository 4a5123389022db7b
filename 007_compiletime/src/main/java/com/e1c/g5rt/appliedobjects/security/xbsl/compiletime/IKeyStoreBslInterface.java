/*
 * Key store changes addressed by alias: adding a certificate, deleting an entry, and adding or
 * finding a private key under a password. addPrivateKey also takes a certificate.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

@SuppressWarnings({"unused", "Bsl"})
public interface IKeyStoreBslInterface<TKeyStore, TCertificate, TPrivateKey> {

	void addCertificate(
		TKeyStore self,
		String alias,
		TCertificate certificate
	);

	void delete(
		TKeyStore self,
		String alias
	);

	Object findPrivateKey(
		TKeyStore self,
		String alias,
		String password
	);

	void addPrivateKey(
		TKeyStore self,
		String alias,
		TPrivateKey privateKey,
		String password,
		TCertificate certificate
	);

}
