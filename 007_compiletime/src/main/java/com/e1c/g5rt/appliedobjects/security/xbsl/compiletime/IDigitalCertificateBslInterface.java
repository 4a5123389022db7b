/*
 * Operations on a digital certificate. It can be constructed from data or from a file, checked for
 * validity and signature, and built into or broken out of a chain. It can be exported to bytes, a
 * stream or a file, and its fields can be read. Instance methods take the certificate as self, and
 * file operations and toString also take the running process.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.HashAlgorithmG5Enum;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import org.threeten.bp.Instant;

@SuppressWarnings({"unused", "Bsl"})
public interface IDigitalCertificateBslInterface<TCertificate, TWritableStream, TPublicKey> {

	TCertificate constructorFromData(
		Object data
	);

	TCertificate constructorFromFile(
		Object file,
		IBslProcess process
	);

	boolean checkValidity(
		TCertificate self,
		Object omitDate
	);

	// The certificate passed for the check has the same type parameter as self.
	boolean checkSignature(
		TCertificate self,
		TCertificate certificate,
		Object algorithm
	);

	TCertificate makeChain(
		TCertificate self,
		TCertificate certificate,
		Object intermediateCertificates
	);

	TCertificate breakChain(
		TCertificate self
	);

	ByteString toBytes(
		TCertificate self
	);

	void writeToStream(
		TCertificate self,
		TWritableStream stream
	);

	void writeToFile(
		TCertificate self,
		Object file,
		IBslProcess process
	);

	Object getIssuerAttributes(
		TCertificate self
	);

	Object getSubjectAttributes(
		TCertificate self
	);

	String toString(
		TCertificate self,
		IBslProcess process
	);

	int getVersion(
		TCertificate self
	);

	ByteString getSerialNumber(
		TCertificate self
	);

	String getIssuer(
		TCertificate self
	);

	String getSubject(
		TCertificate self
	);

	Instant getValidFrom(
		TCertificate self
	);

	Instant getValidTo(
		TCertificate self
	);

	TPublicKey getPublicKey(
		TCertificate self
	);

	Object getIssuerCertificate(
		TCertificate self
	);

	ByteString getFingerprint(
		TCertificate self
	);

	// Overload of the one-argument getFingerprint that also takes a hash algorithm enum value and
	// an isBinary argument; both overloads return bytes.
	ByteString getFingerprint(
		TCertificate self,
		HashAlgorithmG5Enum algorithm,
		Object isBinary
	);

}
