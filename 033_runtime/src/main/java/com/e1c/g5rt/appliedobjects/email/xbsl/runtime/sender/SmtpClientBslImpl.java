/*
 * Binds the script-level SMTP client to the ISmtpClient service that the process provides. Both
 * send methods delegate to the same batch send call. sendOne wraps its message in a one-element
 * list and throws on failure. sendMany returns every per-message result as a typed script array
 * without throwing.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.runtime.sender;

import com.e1c.g5rt.appliedobjects.email.common.sender.EmailsSendingResultG5Type;
import com.e1c.g5rt.appliedobjects.email.runtime.common.EmailMessageSendingResult;
import com.e1c.g5rt.appliedobjects.email.runtime.common.email.G5Email;
import com.e1c.g5rt.appliedobjects.email.runtime.sender.ISmtpClient;
import com.e1c.g5rt.appliedobjects.email.runtime.sender.SmtpConnectionParameters;
import com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.sender.ISmtpClientBslInterface;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.collections.impl.G5ReadableArray;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.util.Collections;
import java.util.List;

/**
 * Клиент для работы с сервером SMTP
 */
public final class SmtpClientBslImpl
	implements ISmtpClientBslInterface<ISmtpClient, SmtpConnectionParameters, G5Email>
{
	@Override
	public ISmtpClient getInstance(IBslProcess process)
	{
		return process.getService(ISmtpClient.class);
	}

	@Override
	public void sendOne(ISmtpClient receiver, SmtpConnectionParameters connectionParameters, G5Email message)
	{
		// The single message yields a one-element result list, so index 0 holds this message's
		// outcome.
		List<EmailMessageSendingResult> result = receiver.send(connectionParameters, Collections.singletonList(message));
		if (!result.get(0).isSuccess())
			throw new EmailSendingG5Exception(result.get(0).getException());
	}

	@Override
	public IG5ReadableArray<?> sendMany(ISmtpClient receiver, SmtpConnectionParameters connectionParameters,
		IG5ReadableArray<?> messages)
	{
		// The cast does not check the elements; it relies on the script-level signature supplying
		// email messages.
		@SuppressWarnings("unchecked")
		List<G5Email> array = (List<G5Email>) messages.asCollection();
		// Results are tagged with the sending-result type so script code reads them through
		// EmailsSendingResultBslImpl.
		return G5ReadableArray.wrapItems(EmailsSendingResultG5Type.INSTANCE, receiver.send(connectionParameters, array));
	}
}
