/*
 * Builds and edits IMAP connection parameters for script code. The constructor fills in the server
 * and port, then handles the optional authentication and security parameters, which script code
 * may omit; an omitted argument arrives as Skipped.INSTANCE. The security parameters can also be
 * read and replaced later through the getter and setter.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.runtime.receiver;

import com.e1c.g5rt.appliedobjects.email.runtime.common.PasswordEmailAuthentication;
import com.e1c.g5rt.appliedobjects.email.runtime.receiver.G5ImapConnectionParameters;
import com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.receiver.IImapConnectionParametersBslInterface;
import com.e1c.g5rt.appliedobjects.security.runtime.SecureConnectionParams;
import com.e1c.g5rt.xbsl.api.Skipped;

public final class ImapConnectionParametersBslImpl
		implements IImapConnectionParametersBslInterface<G5ImapConnectionParameters, SecureConnectionParams> {
	@Override
	public SecureConnectionParams getSecurityParameters(G5ImapConnectionParameters receiver) {
		return receiver.getSecureConnectionParams();
	}

	@Override
	public void setSecurityParameters(
			G5ImapConnectionParameters receiver,
			SecureConnectionParams securityParameters) {
		receiver.setSecureConnectionParams(securityParameters);
	}

	@Override
	public G5ImapConnectionParameters constructor(
			String server,
			int port,
			Object authentication,
			Object securityParameters) {
		G5ImapConnectionParameters params = new G5ImapConnectionParameters();
		params.setServer(server);
		params.setPort(port);
		// Only the Skipped singleton, checked by identity, counts as omitted; then authentication
		// is set to null explicitly, while any other value is cast to PasswordEmailAuthentication.
		if (authentication != Skipped.INSTANCE) {
			params.setAuthentication((PasswordEmailAuthentication) authentication);
		} else {
			params.setAuthentication(null);
		}
		// Omitted security parameters leave the setter uncalled, so the object keeps whatever
		// value G5ImapConnectionParameters starts with.
		if (securityParameters != Skipped.INSTANCE) {
			params.setSecureConnectionParams((SecureConnectionParams) securityParameters);
		}
		return params;
	}
}
