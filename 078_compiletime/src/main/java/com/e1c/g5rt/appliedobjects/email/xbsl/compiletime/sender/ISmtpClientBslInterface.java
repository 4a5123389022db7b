/*
 * Sets the contract for SMTP client behaviour: getInstance obtains the client, sendOne backs Send
 * overload 0, and sendMany backs overload 1 and returns an array.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.sender;

import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.xbsl.api.IBslProcess;

public interface ISmtpClientBslInterface<TSmtpClient, TSmtpParams, TMessage> {
	TSmtpClient getInstance(IBslProcess bslProcess);
	void sendOne(TSmtpClient thisObj, TSmtpParams connectionParameters, TMessage message);
	IG5ReadableArray<?> sendMany(TSmtpClient thisObj, TSmtpParams connectionParameters,
			IG5ReadableArray<?> messages);
}
