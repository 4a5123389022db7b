/*
 * Builds and reads POP3 connection parameters for scripts. The constructor fills in server and
 * port and treats authentication and security parameters as optional, with Skipped marking an
 * argument the script left out.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.runtime.receiver;

import com.e1c.g5rt.appliedobjects.email.runtime.common.PasswordEmailAuthentication;
import com.e1c.g5rt.appliedobjects.email.runtime.receiver.G5Pop3ConnectionParameters;
import com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.receiver.IPop3ConnectionParametersBslInterface;
import com.e1c.g5rt.appliedobjects.security.runtime.SecureConnectionParams;
import com.e1c.g5rt.xbsl.api.Skipped;

public final class Pop3ConnectionParametersBslImpl
	implements IPop3ConnectionParametersBslInterface<G5Pop3ConnectionParameters, SecureConnectionParams> {

	@Override
	public SecureConnectionParams getSecurityParameters(G5Pop3ConnectionParameters receiver) {
		return receiver.getSecureConnectionParams();
	}

	@Override
	public void setSecurityParameters(G5Pop3ConnectionParameters receiver, SecureConnectionParams securityParameters) {
		receiver.setSecureConnectionParams(securityParameters);
	}

	@Override
	public G5Pop3ConnectionParameters constructor(String server, int port, Object authentication, Object securityParameters) {
		final G5Pop3ConnectionParameters params = new G5Pop3ConnectionParameters();
		params.setServer(server);
		params.setPort(port);
		// An omitted authentication is set explicitly to null; a supplied one is cast and throws
		// ClassCastException if it is not password authentication.
		if (authentication != Skipped.INSTANCE) {
			params.setAuthentication((PasswordEmailAuthentication) authentication);
		} else {
			params.setAuthentication(null);
		}
		// Unlike authentication, omitted security parameters are not set at all, so the new object
		// keeps whatever value its constructor gave it.
		if (securityParameters != Skipped.INSTANCE) {
			params.setSecureConnectionParams((SecureConnectionParams) securityParameters);
		}
		return params;
	}
}
