/*
 * Read-only queries over a certificate store, each taking the store as self. Lookups by alias,
 * serial number or subject return Object, contains returns a boolean, and size returns an int
 * count.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;

@SuppressWarnings({"unused", "Bsl"})
public interface ICertificateStoreBslInterface<TCertStore, TCertificate> {

	IG5ReadableArray<String> getAliases(
		TCertStore self
	);

	Object getCertificates(
		TCertStore self
	);

	Object findCertificate(
		TCertStore self,
		String alias
	);

	Object findBySerialNumber(
		TCertStore self,
		ByteString serialNumber
	);

	Object findBySubject(
		TCertStore self,
		String value
	);

	boolean contains(
		TCertStore self,
		String alias
	);

	int size(
		TCertStore self
	);

}
