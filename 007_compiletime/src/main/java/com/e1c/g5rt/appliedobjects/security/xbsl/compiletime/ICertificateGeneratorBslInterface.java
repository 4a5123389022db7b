/*
 * Lists the operations a certificate generator implementation must provide. A constructor takes a
 * crypto provider, a signature algorithm and a key size. The remaining getter and setter pairs and
 * actions each take the generator as their first self argument. The four type parameters let the
 * implementation choose its own generator, certificate and key classes, while Object-typed values
 * are passed without a narrower Java type.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import org.threeten.bp.Instant;

@SuppressWarnings({"unused", "Bsl"})
public interface ICertificateGeneratorBslInterface<TGenerator, TCertificate, TPublicKey, TPrivateKey> {

	TGenerator constructor(
		Object cryptoProvider,
		Object signatureAlgorithm,
		Object keySize
	);

	TCertificate createCertificate(
		TGenerator self
	);

	void setSubjectAttribute(
		TGenerator self,
		Object attribute,
		String value
	);

	void setCertificateSignaturePrivateKey(
		TGenerator self,
		TPrivateKey privateKey,
		TCertificate certificate
	);

	void addCertificateRevocationListEndpoint(
		TGenerator self,
		String url
	);

	// Unlike the plain getters, toString also receives the running process.
	String toString(
		TGenerator self,
		IBslProcess process
	);

	ByteString getSerialNumber(
		TGenerator self
	);

	void setSerialNumber(
		TGenerator self,
		ByteString value
	);

	String getIssuer(
		TGenerator self
	);

	String getSubject(
		TGenerator self
	);

	void setSubject(
		TGenerator self,
		String value
	);

	// Validity bounds use the threeten backport Instant rather than java.time.
	Instant getValidFrom(
		TGenerator self
	);

	void setValidFrom(
		TGenerator self,
		Instant value
	);

	Instant getValidTo(
		TGenerator self
	);

	void setValidTo(
		TGenerator self,
		Instant value
	);

	TPublicKey getPublicKey(
		TGenerator self
	);

	TPrivateKey getPrivateKey(
		TGenerator self
	);

	TPrivateKey getCertificateSignaturePrivateKey(
		TGenerator self
	);

	Object getIssuerCertificate(
		TGenerator self
	);

	Object getCertificateSignatureHashAlgorithm(
		TGenerator self
	);

	void setCertificateSignatureHashAlgorithm(
		TGenerator self,
		Object value
	);

	Object getIssuerCertificateUrl(
		TGenerator self
	);

	void setIssuerCertificateUrl(
		TGenerator self,
		Object value
	);

	// Endpoints are read back as a readable array but added one URL at a time through
	// addCertificateRevocationListEndpoint; no setter replaces the whole list.
	IG5ReadableArray<String> getCertificateRevocationListEndpoints(
		TGenerator self
	);

	Object getOcspUrl(
		TGenerator self
	);

	void setOcspUrl(
		TGenerator self,
		Object value
	);

}
