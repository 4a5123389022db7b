/*
 * Exposes a message fetched over a receiving connection to script code by forwarding to
 * G5EmailInConnection: its index, the full G5Email, the deletion mark read through forDelete, and
 * the script string form from toStringBsl.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.runtime.receiver;

import com.e1c.g5rt.appliedobjects.email.runtime.common.email.G5Email;
import com.e1c.g5rt.appliedobjects.email.runtime.receiver.email.G5EmailInConnection;
import com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.receiver.IConnectionEmailBslInterface;

public final class ConnectionEmailBslImpl implements IConnectionEmailBslInterface<G5EmailInConnection, G5Email> {

	@Override
	public int getIndex(G5EmailInConnection receiver) {
		return receiver.getIndex();
	}

	@Override
	public G5Email getEmail(G5EmailInConnection receiver) {
		return receiver.getEmail();
	}

	@Override
	public boolean getForDeletion(G5EmailInConnection receiver) {
		return receiver.forDelete();
	}

	@Override
	public String bslToString(G5EmailInConnection receiver) {
		return receiver.toStringBsl();
	}

}
