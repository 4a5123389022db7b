package com.e1c.g5rt.appliedobjects.email.runtime.common;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.email.common.sender.EmailsSendingResultG5Type;
import com.e1c.g5rt.appliedobjects.email.runtime.common.email.EmailMessage;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;

/**
 * Представляет результат отправки сообщения.
 */
public final class EmailMessageSendingResult implements IG5TypeHolder {

	private final EmailMessage message;
	/**
	 * Not final, so setException can record a failure after construction; a null exception means
	 * success.
	 */
	private EmailException exception;

	/**
	 * Конструктор для создания объекта.
	 *
	 * @param msg Отправляемое сообщение.
	 * Если в процессе отправки было сгенерировано исключение,
	 * оно попадёт в свойство {@link #getException()}.
	 */
	public EmailMessageSendingResult(EmailMessage msg) {
		this.message = msg;
		this.exception = null;
	}

	public EmailMessageSendingResult(EmailMessage msg, EmailException e) {
		this.message = msg;
		this.exception = e;
	}

	/**
	 * @return Исключение, сгенерированное в процессе отправки сообщения,
	 * или {@code null}, если исключение не было сгенерировано.
	 */
	@Nullable
	public EmailException getException() {
		return exception;
	}

	public EmailMessage getMessage() {
		return message;
	}

	/**
	 * Success is derived only from the absence of an exception, so setting one to null marks the
	 * result successful again.
	 */
	public boolean isSuccess() {
		return (exception == null);
	}

	public void setException(EmailException e) {
		this.exception = e;
	}

	/* (non-Javadoc)
	 * @see com.e1c.g5rt.types.vals.IG5TypeHolder#getG5Type()
	 */
	@Nonnull
	@Override
	public IG5Type getG5Type() {
		return EmailsSendingResultG5Type.INSTANCE;
	}
}
