package com.e1c.g5rt.appliedobjects.email.runtime.common.email;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.email.common.sender.EmailImportanceG5Enum;
import com.e1c.g5rt.appliedobjects.email.runtime.common.EmailAddress;
import com.e1c.g5rt.appliedobjects.email.runtime.common.EmailException;

import java.util.List;

import org.threeten.bp.Instant;

/**
 * Основные заголовки письма.
 */
public interface IG5EmailHeaders {

	/**
	 * Список получателей письма.
	 * @return Список получателей письма
	 * @throws EmailException если получатели некорректны
	 */
	List<EmailAddress> getRecipientsTo() throws EmailException;

	/**
	 * Список получателей копии (Cc) письма.
	 * @return Список получателей копии (Cc) письма
	 * @throws EmailException если получатели копии некорректны
	 */
	List<EmailAddress> getRecipientsCc() throws EmailException;

	/**
	 * Список скрытых получателей (Bcc) письма.
	 * @return Список скрытых получателей (Bcc) письма
	 * @throws EmailException если скрытые получатели некорректны
	 */
	List<EmailAddress> getRecipientsBcc() throws EmailException;

	/**
	 * От кого отправлено письмо (From).
	 * @return От кого отправлено письмо (From)
	 * @throws EmailException если адреса From некорректны
	 */
	List<EmailAddress> getFrom() throws EmailException;

	/**
	 * Сендер письма.
	 * @return сендер
	 * @throws EmailException если сендер некорректен
	 */
	@Nullable
	EmailAddress getSender() throws EmailException;

	/**
	 * Возвращает "эффективное значение" отправителя - если Sender равен <code>null</code>, то берёт
	 * первого из списка from. При этом если и from пустой, то возвращает <code>null</code>.
	 * @return "эффективное значение" отправителя письма или <code>null</code>, если не определено
	 * @throws EmailException если какое-то из полей имеет ошибку
	 */
	@Nullable
	EmailAddress getEffectiveSender() throws EmailException;

	/**
	 * Получатели для Reply-To.
	 * @return Получатели для Reply-To
	 * @throws EmailException если получатели для ответов некорректны
	 */
	List<EmailAddress> getReplyTo() throws EmailException;

	/**
	 * Тема письма.
	 * @return Тема письма
	 */
	@Nullable
	String getSubject();

	/**
	 * Message ID письма.
	 * @return Message ID письма
	 */
	@Nullable
	String getMessageId();

	/**
	 * Описывает дату, когда сообщение было отправлено.
	 * @return Дата отправки
	 * @throws EmailException если дата некорректна
	 */
	@Nullable
	Instant getDate() throws EmailException;

	/**
	 * Приоритет письма.
	 * @return приоритет
	 */
	EmailImportanceG5Enum getPriority();
}
