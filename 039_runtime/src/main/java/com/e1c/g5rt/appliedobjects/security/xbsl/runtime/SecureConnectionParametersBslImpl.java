/*
 * Maps the script-level secure connection parameters type onto SecureConnectionParams. It provides
 * two constructors, getters, and one mutable flag for skipping certificate checks. The
 * parameterless constructor uses the system certificate store singleton. The full constructor
 * validates the key store password before building the object.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.security.runtime.CertificateStore;
import com.e1c.g5rt.appliedobjects.security.runtime.G5KeyStore;
import com.e1c.g5rt.appliedobjects.security.runtime.SecureConnectionParams;
import com.e1c.g5rt.appliedobjects.security.runtime.SystemCertificateStore;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.ISecureConnectionParametersBslInterface;

/**
 * Implements a set of builtin methods for SecureConnectionParams type in BSL
 */
public final class SecureConnectionParametersBslImpl
		implements ISecureConnectionParametersBslInterface<SecureConnectionParams, CertificateStore, G5KeyStore>{

	@Override
	public SecureConnectionParams ctorWithStore(CertificateStore certificateStore, G5KeyStore keyStore,
			String keyStorePassword) {
		// Rejects passwords with characters outside printable ASCII before they reach the
		// parameters object; see SecurityUtils.verifyPassword.
		SecurityUtils.verifyPassword(keyStorePassword);
		return new SecureConnectionParams(certificateStore, keyStore, keyStorePassword);
	}

	@Override
	public SecureConnectionParams ctor() {
		// Only the certificate store is given here; the key store and password are left to this
		// one-argument SecureConnectionParams constructor.
		return new SecureConnectionParams(SystemCertificateStore.INSTANCE);
	}

	@Override
	public CertificateStore getCertificateStore(SecureConnectionParams receiver) {
		return receiver.getCertificateStore();
	}

	@Override
	public G5KeyStore getKeyStore(SecureConnectionParams receiver) {
		return receiver.getKeyStore();
	}

	@Override
	public String getKeyStorePassword(SecureConnectionParams receiver) {
		return receiver.getKeyStorePassword();
	}

	@Override
	public boolean getWithoutCertificateCheck(SecureConnectionParams receiver) {
		return receiver.getWithoutCertificateCheck();
	}

	@Override
	public void setWithoutCertificateCheck(SecureConnectionParams receiver, boolean withoutCheck) {
		// The flag is changed on the receiver itself, so every later use of the same parameters
		// object sees the new value.
		receiver.setWithoutCertificateCheck(withoutCheck);
	}

}
