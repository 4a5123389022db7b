/*
 * Binds the script-level signature verifier type to SignatureVerifier. A verifier is built from a
 * provider and a signature given as bytes or a stream. Verification then reads the signed data
 * through SignatureCalculatorBslImpl.getInputStream. Certificates found in the signature are
 * wrapped into a script array of the certificate type. getSignatureBytes is also used by
 * SignatureCalculatorBslImpl.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.security.common.DigitalCertificateG5Type;
import com.e1c.g5rt.appliedobjects.security.runtime.CryptoProvider;
import com.e1c.g5rt.appliedobjects.security.runtime.SignatureVerifier;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.ISignatureVerifierBslInterface;
import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5InputOutputException;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5ReadableStream;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.collections.impl.G5ReadableArray;

import java.io.IOException;

import org.threeten.bp.Instant;

/**
 * Implements a set of builtin methods for SignatureVerifier type in BSL
 */
public final class SignatureVerifierBslImpl
		implements ISignatureVerifierBslInterface<SignatureVerifier,
												  CryptoProvider> {

	@Override
	public SignatureVerifier constructorFromCertificate(Object cryptoProvider, Object signature) {
		// An Undefined provider reaches SignatureVerifier as null.
		var provider = SecurityUtils.getProvider(cryptoProvider);
		var bytes = getSignatureBytes(signature);
		return new SignatureVerifier(provider, bytes);
	}

	@Override
	public boolean verify(SignatureVerifier receiver, Object data) {
		return receiver.verify(SignatureCalculatorBslImpl.getInputStream(data));
	}

	@Override
	public Object getCertificates(SignatureVerifier receiver) {
		// The array is tagged with the certificate type so scripts see its items as certificates.
		return G5ReadableArray.wrapItems(DigitalCertificateG5Type.INSTANCE, receiver.getCertificates());
	}

	@Override
	public CryptoProvider getCryptoProvider(SignatureVerifier receiver) {
		return receiver.getProvider();
	}

	@Override
	public Instant getSignatureInstant(SignatureVerifier receiver) {
		return receiver.getSignatureInstant();
	}

	/**
	 * A stream is read fully through ByteString.readFrom. Its IOException is rethrown as the
	 * script-facing G5InputOutputException, so callers see a single failure type.
	 */
	static ByteString getSignatureBytes(Object signature) {
		ByteString bytes;
        if (BytesG5Type.INSTANCE.canValueBeAssigned(signature))
        	bytes = (ByteString)signature;
        else if(ReadableStreamG5Type.INSTANCE.canValueBeAssigned(signature)) {
        	try {
				bytes = ByteString.readFrom((G5ReadableStream)signature);
			} catch (IOException e) {
				throw new G5InputOutputException(e);
			}
        } else throw new IllegalArgumentException("signature");
        return bytes;
	}

}
