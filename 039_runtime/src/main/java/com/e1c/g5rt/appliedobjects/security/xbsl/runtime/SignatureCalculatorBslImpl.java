/*
 * Binds the script-level signature calculator type to SignatureCalculator and to the Bouncy Castle
 * helpers from CryptoManager. Script arguments are normalised here: the provider via
 * SecurityUtils, the hash algorithm from an enum, a string or Undefined, and data or signatures as
 * bytes or a stream. A timestamp service is built from an address plus the process's HTTP client,
 * optionally switched to a proxy. This happens both when configuring a calculator and when
 * stamping an existing signature.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.httpclient.api.IHttpClient;
import com.e1c.g5rt.appliedobjects.httpclient.api.InternetProxy;
import com.e1c.g5rt.appliedobjects.security.runtime.CryptoManager;
import com.e1c.g5rt.appliedobjects.security.runtime.CryptoProvider;
import com.e1c.g5rt.appliedobjects.security.runtime.DigitalCertificate;
import com.e1c.g5rt.appliedobjects.security.runtime.G5PrivateKey;
import com.e1c.g5rt.appliedobjects.security.runtime.SignatureCalculator;
import com.e1c.g5rt.appliedobjects.security.runtime.spi.IPkcs7Signer;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.ISignatureCalculatorBslInterface;
import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.HashAlgorithmG5Enum;
import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.HashAlgorithmG5Type;
import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5ReadableStream;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.utils.common.G5Strings;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.io.InputStream;

import org.threeten.bp.Instant;

/**
 * Implements a set of builtin methods for SignatureCalculator type in BSL
 */
public final class SignatureCalculatorBslImpl
		implements ISignatureCalculatorBslInterface<SignatureCalculator,
												    CryptoProvider,
												    DigitalCertificate,
												    G5PrivateKey,
												    InternetProxy> {

	/**
	 * Works on an existing signature without a calculator; a stream signature is read fully into a
	 * byte string.
	 */
	@Override
	public ByteString replaceCertificate(Object signature, DigitalCertificate digitalCertificate) {
		var bytes = SignatureVerifierBslImpl.getSignatureBytes(signature);
		return CryptoManager.getInstance().getBouncyCastle()
				.replaceCertificate(bytes, digitalCertificate);
	}

	@Override
	public ByteString addTimeStamp(Object signature, String address, InternetProxy proxy, IBslProcess bslProcess) {
		// Stays null when the address is null or empty, and that null is passed on to
		// addTimestamp.
		IPkcs7Signer.TimestampServiceInfo timestampServiceInfo = null;
		if (!G5Strings.isNullOrEmpty(address)) {
			// The HTTP client comes from the running script process, so requests go through that
			// process's client.
			IHttpClient httpClient = bslProcess.getService(IHttpClient.class);
			if (proxy != null) {
				// withProxy returns the client to use, so its result replaces the variable.
				httpClient = httpClient.withProxy(proxy);
			}
			timestampServiceInfo = new IPkcs7Signer.TimestampServiceInfo(address, httpClient);
		}
		var bytes = SignatureVerifierBslImpl.getSignatureBytes(signature);
		// The last argument to addTimestamp is passed as null.
		return CryptoManager.getInstance().getBouncyCastle()
				.getTimestampProvider().addTimestamp(bytes, timestampServiceInfo, null);
	}

	@Override
	public SignatureCalculator constructor(Object cryptoProvider, DigitalCertificate certificate,
			G5PrivateKey privateKey, Object hashAlgorithm) {
		// An Undefined provider and an Undefined hash algorithm both reach SignatureCalculator as
		// null.
		return new SignatureCalculator(SecurityUtils.getProvider(cryptoProvider), certificate,
				privateKey, getHashAlgorithmName(hashAlgorithm));
	}

	@Override
	public void setTimeStampService(SignatureCalculator receiver, String address, InternetProxy proxy,
			IBslProcess bslProcess) {
		// An empty or null address leads to null being passed to setTimestampService, as in
		// addTimeStamp.
		IPkcs7Signer.TimestampServiceInfo timestampServiceInfo = null;
		if (!G5Strings.isNullOrEmpty(address)) {
			IHttpClient httpClient = bslProcess.getService(IHttpClient.class);
			if (proxy != null) {
				httpClient = httpClient.withProxy(proxy);
			}
			timestampServiceInfo = new IPkcs7Signer.TimestampServiceInfo(address, httpClient);
		}
		receiver.setTimestampService(timestampServiceInfo);
	}

	@Override
	public ByteString sign(SignatureCalculator receiver, Object data) {
		// Bytes are wrapped in a fresh stream, while a readable stream is passed as is and is
		// consumed by signing.
		var inputStream = getInputStream(data);
		return receiver.sign(inputStream);
	}

	@Override
	public CryptoProvider getCryptoProvider(SignatureCalculator receiver) {
		return receiver.getProvider();
	}

	@Override
	public DigitalCertificate getCertificate(SignatureCalculator receiver) {
		return receiver.getCertificate();
	}

	@Override
	public G5PrivateKey getPrivateKey(SignatureCalculator receiver) {
		var privateKey = receiver.getPrivateKey();
		// Reading a private key the calculator does not hold raises IllegalStateException instead
		// of returning null to the script.
		if (privateKey == null)
			throw new IllegalStateException();
		return privateKey;
	}

	@Override
	public Object getHashAlgorithm(SignatureCalculator receiver) {
		var hashAlgorithmName = receiver.getHashAlgorithm();
		// An unset hash algorithm is reported as Undefined.
		if (hashAlgorithmName == null)
			return UndefinedG5Type.VALUE_INSTANCE;
		// A name matching a known signature hash name comes back as the enum value. Any other name
		// is returned as the raw string, mirroring the inputs accepted by getHashAlgorithmName.
		var hashAlgorithm = HashAlgorithmG5Enum.valueOfNameForSignature(hashAlgorithmName);
		if(hashAlgorithm != null)
			return hashAlgorithm;
		return hashAlgorithmName;
	}

	@Override
	public String getTimeStampServiceAddress(SignatureCalculator receiver) {
		return receiver.getTimestampService();
	}

	@Override
	public Instant getSignatureInstant(SignatureCalculator receiver) {
		return receiver.getSignatureInstant();
	}

	@Override
	public void setSignatureInstant(SignatureCalculator receiver, Instant value) {
		receiver.setSignatureInstant(value);
	}

	/**
	 * Enum values map to their signature naming form; Undefined maps to null.
	 */
	static String getHashAlgorithmName(Object hashAlgorithm) {
		String hashAlgorithmName;
		if (HashAlgorithmG5Type.INSTANCE.canValueBeAssigned(hashAlgorithm))
			hashAlgorithmName = ((HashAlgorithmG5Enum)hashAlgorithm).getNameForSignature();
		else if (StringG5Type.INSTANCE.canValueBeAssigned(hashAlgorithm))
			hashAlgorithmName = (String)hashAlgorithm;
		else if (UndefinedG5Type.INSTANCE.canValueBeAssigned(hashAlgorithm))
			hashAlgorithmName = null;
		else throw new IllegalArgumentException("hashAlgorithm");
		return hashAlgorithmName;
	}

	/**
	 * Also used by SignatureVerifierBslImpl.verify. It follows the same rules as
	 * SecurityUtils.getInputStream: bytes become a new stream, and a stream is returned unread.
	 */
	static InputStream getInputStream(Object data) {
		InputStream inputStream;
		if(BytesG5Type.INSTANCE.canValueBeAssigned(data)) {
			inputStream = ((ByteString)data).newInput();
		} else if(ReadableStreamG5Type.INSTANCE.canValueBeAssigned(data)) {
			inputStream = (G5ReadableStream)data;
		} else
			throw new IllegalArgumentException("data");
			return inputStream;
	}

}
