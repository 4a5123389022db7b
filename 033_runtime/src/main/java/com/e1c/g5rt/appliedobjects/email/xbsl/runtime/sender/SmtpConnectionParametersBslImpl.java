/*
 * Builds SMTP connection parameters from script arguments. Server and port are always set, and
 * authentication is set only when the caller passed it.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.runtime.sender;

import com.e1c.g5rt.appliedobjects.email.runtime.common.PasswordEmailAuthentication;
import com.e1c.g5rt.appliedobjects.email.runtime.sender.SmtpConnectionParameters;
import com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.sender.ISmtpConnectionParametersBslInterface;
import com.e1c.g5rt.xbsl.api.Skipped;

/**
 * Параметры соединения с сервером SMTP
 */
public final class SmtpConnectionParametersBslImpl implements
	ISmtpConnectionParametersBslInterface<SmtpConnectionParameters>
{
	@Override
	public SmtpConnectionParameters constructor(String server, int port, Object authentication)
	{
		SmtpConnectionParameters result = new SmtpConnectionParameters();
		result.setServer(server);
		result.setPort(port);

		// Skipped marks an omitted optional argument, and then the authentication setter is not
		// called. Any other value is cast to PasswordEmailAuthentication, so a different type
		// throws ClassCastException.
		if (authentication != Skipped.INSTANCE)
			result.setAuthentication((PasswordEmailAuthentication) authentication);

		return result;
	}
}
