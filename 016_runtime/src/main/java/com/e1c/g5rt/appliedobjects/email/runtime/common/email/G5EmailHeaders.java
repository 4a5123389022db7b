package com.e1c.g5rt.appliedobjects.email.runtime.common.email;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.email.common.EmailHeadersG5Type;
import com.e1c.g5rt.appliedobjects.email.common.sender.EmailImportanceG5Enum;
import com.e1c.g5rt.appliedobjects.email.runtime.common.EmailAddress;
import com.e1c.g5rt.appliedobjects.email.runtime.common.EmailException;
import com.e1c.g5rt.appliedobjects.email.runtime.internal.EmailUtilities;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.threeten.bp.Instant;

/**
 * Основные заголовки письма.
 */
public final class G5EmailHeaders implements IG5EmailHeaders, IG5TypeHolder {

	private final EmailImportanceG5Enum priority;
	private final List<EmailAddress> recipientsTo;
	private final List<EmailAddress> recipientsCc;
	private final List<EmailAddress> recipientsBcc;
	private final List<EmailAddress> from;
	private final EmailAddress sender;
	private final List<EmailAddress> replyTo;
	private final String subject;
	private final String messageId;
	private final Instant date;

	/**
	 * Создание заголовков.
	 * @param priority Приоритет письма
	 * @param recipientsTo Получатели
	 * @param recipientsCc Получатели в копии
	 * @param recipientsBcc Скрытые получатели
	 * @param from От кого
	 * @param sender Отправитель
	 * @param replyTo Адрес для ответа (Reply-To)
	 * @param subject Тема
	 * @param messageId message id сообщения
	 * @param date Дата отправки
	 */
	private G5EmailHeaders(EmailImportanceG5Enum priority, List<EmailAddress> recipientsTo,
			List<EmailAddress> recipientsCc, List<EmailAddress> recipientsBcc,
			List<EmailAddress> from, EmailAddress sender, List<EmailAddress> replyTo,
			String subject, String messageId, Instant date) {
		this.messageId = messageId;
		// The priority and every list field must be non-null, while sender, subject, messageId and
		// date may be null; the Builder supplies empty lists but leaves priority null unless
		// withPriority is called.
		Preconditions.checkNotNull(priority);
		Preconditions.checkNotNull(recipientsTo);
		Preconditions.checkNotNull(recipientsCc);
		Preconditions.checkNotNull(recipientsBcc);
		Preconditions.checkNotNull(from);
		Preconditions.checkNotNull(replyTo);

		this.priority = priority;
		// The lists are stored and returned as given, so later changes to a caller's list show
		// through this object.
		this.recipientsTo = recipientsTo;
		this.recipientsCc = recipientsCc;
		this.recipientsBcc = recipientsBcc;
		this.from = from;
		this.sender = sender;
		this.replyTo = replyTo;
		this.subject = subject;
		this.date = date;
	}

	@Override
	public List<EmailAddress> getRecipientsTo() throws EmailException {
		return recipientsTo;
	}

	@Override
	public List<EmailAddress> getRecipientsCc() throws EmailException {
		return recipientsCc;
	}

	@Override
	public List<EmailAddress> getRecipientsBcc() throws EmailException {
		return recipientsBcc;
	}

	@Override
	public List<EmailAddress> getFrom() throws EmailException {
		return from;
	}

	@Override
	public EmailAddress getSender() throws EmailException {
		return sender;
	}

	@Override
	@Nullable
	public EmailAddress getEffectiveSender() throws EmailException {
		// Sender takes precedence; otherwise the first From address is used, and an empty From
		// gives null.
		if (sender != null) {
			return sender;
		}

		if (from.isEmpty()) {
			return null;
		}

		return from.get(0);
	}

	@Override
	public List<EmailAddress> getReplyTo() throws EmailException {
		return replyTo;
	}

	@Override
	@Nullable
	public String getSubject() {
		return subject;
	}

	@Override
	@Nullable
	public String getMessageId() {
		return messageId;
	}

	@Override
	@Nullable
	public Instant getDate() throws EmailException {
		return date;
	}

	@Override
	public EmailImportanceG5Enum getPriority() {
		return priority;
	}

	@Override
	public IG5Type getG5Type() {
		return EmailHeadersG5Type.INSTANCE;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		G5EmailHeaders that = (G5EmailHeaders) o;
		// messageId is not compared, so headers that differ only in Message-ID are equal and share
		// a hash code.
		return priority == that.priority
				&& Objects.equals(recipientsTo, that.recipientsTo)
				&& Objects.equals(recipientsCc, that.recipientsCc)
				&& Objects.equals(recipientsBcc, that.recipientsBcc)
				&& Objects.equals(from, that.from)
				&& Objects.equals(sender, that.sender)
				&& Objects.equals(replyTo, that.replyTo)
				&& Objects.equals(subject, that.subject)
				&& Objects.equals(date, that.date);
	}

	@Override
	public int hashCode() {
		return Objects.hash(priority, recipientsTo, recipientsCc, recipientsBcc, from, sender,
				replyTo, subject, date);
	}

	@Override
	public String toString() {
		return "G5EmailHeaders{" + "priority=" + priority + ", recipientsTo=" + recipientsTo
				+ ", recipientsCc=" + recipientsCc + ", recipientsBcc=" + !(recipientsBcc.isEmpty())
				+ ", from=" + from + ", sender=" + sender + ", replyTo=" + replyTo + ", subject='"
				+ subject + '\'' + ", date=" + date + '}';
	}

	/**
	 * Билдер.
	 */
	public final static class Builder {

		private EmailImportanceG5Enum priority;
		private List<EmailAddress> recipientsTo = new ArrayList<>();
		private List<EmailAddress> recipientsCc = new ArrayList<>();
		private List<EmailAddress> recipientsBcc = new ArrayList<>();
		private List<EmailAddress> from = new ArrayList<>();
		private EmailAddress sender;
		private List<EmailAddress> replyTo = new ArrayList<>();
		private String subject;
		private String messageId = null;
		private Instant date;

		/**
		 * Создаёт билдер.
		 * @return билдер.
		 */
		public static Builder create() {
			return new Builder();
		}

		/**
		 * Создаёт билдер.
		 */
		private Builder() {

		}

		/**
		 * Приоритет письма.
		 * @param priorityHeaderValue значение заголовка <code>X-Priority</code>
		 * @return текущий билдер
		 */
		public Builder withPriority(@Nullable String[] priorityHeaderValue) {

			// A missing or empty X-Priority array is treated as "3", meaning normal; only the
			// first value is used and it is trimmed before mapping.
			String strLevel = "3";
			if (priorityHeaderValue != null && priorityHeaderValue.length != 0) {
				strLevel = priorityHeaderValue[0];
			}
			strLevel = strLevel.trim();

			priority = EmailUtilities.fromStringPriority(strLevel);
			return this;
		}

		/**
		 * Получатели.
		 * @param recipientsTo список получателей
		 * @return текущий билдер
		 */
		public Builder withRecipientsTo(List<EmailAddress> recipientsTo) {
			// Passing null here makes build fail the precondition check, because the empty default
			// list is replaced.
			this.recipientsTo = recipientsTo;
			return this;
		}

		/**
		 * Получатели в копии.
		 * @param recipientsCc получатели в копии
		 * @return текущий билдер
		 */
		public Builder withRecipientsCc(List<EmailAddress> recipientsCc) {
			this.recipientsCc = recipientsCc;
			return this;
		}

		/**
		 * Скрытые получатели.
		 * @param recipientsBcc скрытые получатели
		 * @return текущий билдер
		 */
		public Builder withRecipientsBcc(List<EmailAddress> recipientsBcc) {
			this.recipientsBcc = recipientsBcc;
			return this;
		}

		/**
		 * От кого письмо.
		 * @param from список отправителей
		 * @return текущий билдер
		 */
		public Builder withFrom(List<EmailAddress> from) {
			this.from = from;
			return this;
		}

		/**
		 * Отправитель.
		 * @param sender отправитель
		 * @return текущий билдер
		 */
		public Builder withSender(EmailAddress sender) {
			this.sender = sender;
			return this;
		}

		/**
		 * Получатели для ответа.
		 * @param replyTo получатели для Reply-To
		 * @return текущий билдер
		 */
		public Builder withReplyTo(List<EmailAddress> replyTo) {
			this.replyTo = replyTo;
			return this;
		}

		/**
		 * Тема сообщения.
		 * @param subject тема письма
		 * @return текущий билдер
		 */
		public Builder withSubject(String subject) {
			this.subject = subject;
			return this;
		}

		/**
		 * Дата отправки.
		 * @param date время отправки
		 * @return текущий билдер
		 */
		public Builder withDate(Instant date) {
			this.date = date;
			return this;
		}

		/**
		 * Message ID сообщения.
		 * @param messageId значения заголовка Message-ID; используется первое
		 * @return текущий билдер
		 */
		public Builder withMessageId(@Nullable String[] messageId) {
			// Only the first Message-ID value is kept, trimmed; a null or empty array leaves the
			// id null.
			this.messageId = (messageId == null || messageId.length == 0)
					? null
					: messageId[0].trim();
			return this;
		}

		/**
		 * Строит объект по данным из этого билдера.
		 * @return объект по данным из этого билдера
		 */
		public G5EmailHeaders build() {
			return new G5EmailHeaders(priority, recipientsTo, recipientsCc, recipientsBcc, from,
					sender, replyTo, subject, messageId, date);
		}
	}
}
