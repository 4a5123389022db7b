/*
 * Exposes a per-message sending result to script code. It gives the success flag and the message,
 * and turns any recorded error into an applied exception.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.runtime.sender;

import com.e1c.g5rt.appliedobjects.email.runtime.common.EmailException;
import com.e1c.g5rt.appliedobjects.email.runtime.common.EmailMessageSendingResult;
import com.e1c.g5rt.appliedobjects.email.runtime.common.email.EmailMessage;
import com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.sender.IEmailsSendingResultBslInterface;
import com.e1c.g5rt.types.base.UndefinedG5Type;

/**
 * Результат отправки сообщения
 */
public final class EmailsSendingResultBslImpl
	implements IEmailsSendingResultBslInterface<EmailMessageSendingResult>
{
	@Override
	public boolean isSuccess(EmailMessageSendingResult receiver)
	{
		return receiver.isSuccess();
	}

	@Override
	public EmailMessage getMessage(EmailMessageSendingResult receiver)
	{
		return receiver.getMessage();
	}

	@Override
	public Object getException(EmailMessageSendingResult receiver)
	{
		EmailException exception = receiver.getException();

		// When no exception is recorded, script code receives the Undefined value instead of a
		// Java null.
		if (exception == null)
			return UndefinedG5Type.VALUE_INSTANCE;

		// A new wrapper is created on each call, so repeated calls return distinct exception
		// objects.
		return new EmailSendingG5Exception(exception);
	}
}
