/*
 * Wraps a runtime email error as an applied exception whose runtime type is the email sending
 * exception type.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.runtime.sender;

import com.e1c.g5rt.appliedobjects.email.common.sender.EmailSendingExceptionG5Type;
import com.e1c.g5rt.appliedobjects.email.runtime.common.EmailException;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedExceptionWithUsefulJavaStack;

/**
 * Ошибка отправки сообщения
 */
public class EmailSendingG5Exception extends G5AppliedExceptionWithUsefulJavaStack
{
	public EmailSendingG5Exception(EmailException excp)
	{
		// Only the message text is passed on; the wrapped exception is not kept as a cause.
		super(excp.getMessage());
	}

	@Override
	public IG5Type getG5Type()
	{
		return EmailSendingExceptionG5Type.INSTANCE;
	}
}
