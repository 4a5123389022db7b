package com.e1c.g5rt.appliedobjects.email.runtime.common.email;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5.rt.http.HttpHeaders;
import com.e1c.g5.rt.http.errors.IllegalHttpHeaderNameException;
import com.e1c.g5rt.appliedobjects.email.common.EmailG5Type;
import com.e1c.g5rt.appliedobjects.email.common.EmailTextKindG5Enum;
import com.e1c.g5rt.appliedobjects.email.common.sender.EmailImportanceG5Enum;
import com.e1c.g5rt.appliedobjects.email.runtime.common.EmailAddress;
import com.e1c.g5rt.appliedobjects.email.runtime.common.EmailException;
import com.e1c.g5rt.appliedobjects.email.runtime.internal.EmailUtilities;
import com.e1c.g5rt.appliedobjects.email.runtime.internal.IMessageList;
import com.e1c.g5rt.appliedobjects.email.runtime.internal.JakartaEmailUtils;
import com.e1c.g5rt.appliedobjects.email.runtime.receiver.internal.EmailParser;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.utils.common.G5Preconditions;

import jakarta.mail.Header;
import jakarta.mail.MessagingException;
import jakarta.mail.internet.MimeMessage;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import org.threeten.bp.Instant;

/**
 * Расширение сообщения <code>EmailMessage</code> с дополнительными
 * методами для редактирования и построения сообщения.
 */
public final class G5Email extends EmailMessage implements IG5TypeHolder {

	/**
	 * Конвертирует массив байт в объект почтового сообщения.
	 * @param bytes байты, из которых нужно сконвертировать почтовое сообщение
	 * @return сообщение, созданное на основании байтов
	 * @throws EmailException некорректные данные
	 */
	public static G5Email fromBytes(ByteString bytes) {
		// The whole ByteString is copied into a byte array before parsing, so the full message is
		// held in memory twice for the duration of the parse.
		return fromStream(new ByteArrayInputStream(bytes.toByteArray()));
	}

	/**
	 * Конвертирует поток байт в объект почтового сообщения.
	 * @param stream стрим с входными данными
	 * @return сообщение, созданное на основании данных из стрима
	 * @throws EmailException некорректные данные
	 */
	public static G5Email fromStream(InputStream stream) {
		try {
			// The empty session supplies no mail properties, so parsing relies only on the stream
			// contents and Jakarta Mail defaults.
			MimeMessage message = new MimeMessage(JakartaEmailUtils.EMPTY_SESSION, stream);
			return EmailParser.parse(message);
		} catch (MessagingException e) {
			// Only MessagingException is wrapped here; any other exception thrown while reading
			// the stream or while parsing propagates unchanged.
			throw new EmailException(IMessageList.Messages.error_incorrect_email_bytes(), e);
		}
	}

	/**
	 * Создание сообщения по переданным хедерам.
	 * @param headers хедеры
	 * @return сообщение с заданными хедерами
	 * @throws IllegalArgumentException если заголовки некорректны
	 */
	public static G5Email createFromJakartaHeaders(Enumeration<Header> headers)
	throws IllegalArgumentException {
		// Header conversion happens before the message exists, so an invalid header rejects the
		// whole message instead of leaving a partly filled object.
		return new G5Email(JakartaEmailUtils.convertHeaders(headers));
	}

	/**
	 * Создание нового почтового сообщения.
	 */
	public G5Email() {
	}


	/**
	 * @param headers хедеры
	 */
	private G5Email(HttpHeaders headers) {
		super(headers);
	}

	@Override
	public G5Email withParsingErrors(boolean value) {
		super.withParsingErrors(value);
		return this;
	}

	/**
	 * Устанавливает отправитель сообщения.
	 * @param address устанавливаемый отправитель
	 * @return текущее сообщение
	 * @throws EmailException если адрес не удалось закодировать
	 */
	public G5Email setSender(EmailAddress address) throws EmailException {

		// Проверяем аргумент
		G5Preconditions.checkArgumentNotNull(address);

		// Устанавливаем значение
		this.headers.set("Sender", address.getEncodedString(getHeadersCharset()));
		// Every mutator sets the changed flag after it writes, so callers can tell that the
		// message no longer matches what was parsed or sent.
		changed();
		return this;
	}

	/**
	 * Установка темы.
	 * @param subject тема
	 * @return текущее сообщение
	 * @throws EmailException если тему не удалось закодировать
	 */
	public G5Email setSubject(String subject) throws EmailException {

		// Проверяем значение
		G5Preconditions.checkArgumentNotNull(subject);

		// Устанавливаем
		this.headers.set("Subject", EmailUtilities.encodeText(subject,
				getHeadersCharset(), "B"));
		// The subject is encoded with "B", meaning base64 encoded-words, in the header charset, so
		// non-ASCII text survives transport in a header.
		changed();
		return this;
	}

	/**
	 * Установка Message ID.
	 * @param value message id - обычно в формате "xxx@xxx.xxx"
	 * @return текущее сообщение
	 */
	public G5Email setMessageId(String value) {

		// Проверяем значение
		G5Preconditions.checkArgumentNotNull(value);

		// Устанавливаем
		this.headers.set("Message-ID", value);
		// The Message-ID value is stored verbatim with no encoding or format check; the caller is
		// responsible for the angle brackets and syntax.
		changed();
		return this;
	}

	/**
	 * Устанавливает приоритет.
	 * @param priority приоритет
	 * @return текущее сообщение
	 */
	public G5Email setPriority(EmailImportanceG5Enum priority) {

		// Проверяем значение
		G5Preconditions.checkArgumentNotNull(priority);

		// Определяем значение
		String value;
		// X-Priority uses 1 for high, 3 for normal and 5 for low; any value other than HIGH or LOW
		// is written as 3.
		if (priority.equals(EmailImportanceG5Enum.HIGH)) {
			value = "1";
		} else if (priority.equals(EmailImportanceG5Enum.LOW)) {
			value = "5";
		} else {
			value = "3";
		}

		// Устанавливаем
		this.headers.set("X-Priority", value);
		changed();
		return this;
	}

	/**
	 * Устанавливает текст - очищает предыдущее значение, если таковое было, а так же
	 * удаляет другие части текстовых частей сообщения, если таковые были.
	 * @param text текст
	 * @param kind вид текста (обычный, с тегами, ...), если null, то plain/text
	 * @return текущее сообщение
	 */
	public G5Email setText(String text, @Nullable EmailTextKindG5Enum kind) {

		// Проверяем значение
		G5Preconditions.checkArgumentNotNull(text);

		// Чистим тексты
		textParts.clear();

		// Добавляем переданный текст
		if (kind == null) {
			// A null kind falls back to plain text, and text set here is always stored as UTF-8
			// with base64 transfer encoding, because a null transport encoding defaults to base64
			// in G5EmailTextPart; its content type names that charset, as a part of a multipart
			// email is written with it.
			textParts.add(new G5EmailTextPart(text, "UTF-8",
					EmailTextKindG5Enum.PLAIN_TEXT.serverName() + "; charset=UTF-8", EmailTextKindG5Enum.PLAIN_TEXT,
					null, false));
		} else {
			textParts.add(new G5EmailTextPart(text, "UTF-8",
					kind.serverName() + "; charset=UTF-8", kind, null, false));
		}
		changed();
		return this;
	}

	/**
	 * Добавление текстовой части к сообщению.
	 * @param part корректно сформированная текстовая часть
	 * @return текущее сообщение
	 */
	public G5Email addTextPart(G5EmailTextPart part) {

		// Проверяем переданную часть
		G5Preconditions.checkArgumentNotNull(part);

		// Добавляем часть
		textParts.add(part);
		// Parts accumulate with no de-duplication, so adding the same part twice produces two
		// copies; setText is the way to replace them all.
		changed();
		return this;
	}

	/**
	 * Установка даты. Значение не должно быть <code>null</code>.
	 * @param date значение даты
	 * @return текущее сообщение
	 */
	public G5Email setData(Instant date) {

		// Проверяем значение
		G5Preconditions.checkArgumentNotNull(date);

		// Устанавливаем
		this.headers.set("Date", EmailUtilities.getFormattedDateTime(date));
		changed();
		return this;
	}

	/**
	 * Добавляет адрес отправителя к значению отправительских адресов во From. Адрес не должен
	 * быть <code>null</code>.
	 * @param address дополняемый адрес
	 * @return текущее сообщение
	 * @throws EmailException если адрес не удалось закодировать
	 */
	public G5Email addFrom(EmailAddress address) throws EmailException {

		// Проверяем параметр
		G5Preconditions.checkArgumentNotNull(address);

		// Добавляем
		extendHeaderValueInternal("From", address.getEncodedString(getHeadersCharset()));
		// From is extended rather than replaced, so repeated calls build a comma-separated list,
		// for example "a@x, b@y".
		changed();
		return this;
	}

	/**
	 * Устанавливает отправителей (вместо прошлого списка).
	 * @param address адрес отправителя
	 * @return текущее сообщение
	 * @throws EmailException если адрес не удалось закодировать
	 */
	public G5Email setFrom(EmailAddress address) throws EmailException {

		// Проверяем параметр
		G5Preconditions.checkArgumentNotNull(address);

		// Устанавливаем
		this.headers.set("From", address.getEncodedString(getHeadersCharset()));
		changed();
		return this;
	}

	/**
	 * Добавляет адреса получателей к значению получателей. Список не должен
	 * быть <code>null</code>.
	 * @param addressList дополняемые адреса
	 * @return текущее сообщение
	 * @throws EmailException если адреса не удалось закодировать
	 */
	public G5Email addRecipientsTo(List<EmailAddress> addressList) throws EmailException {

		// Проверяем параметр
		G5Preconditions.checkArgumentNotNull(addressList);

		// Добавляем
		extendHeaderValueInternal("To", buildAddresses(addressList));
		// An empty list encodes to an empty string, which is still appended, producing a trailing
		// ", " when To already has a value.
		changed();
		return this;
	}

	/**
	 * Добавляет адрес получателя к значению получателей.
	 * @param address адрес получателя
	 * @return текущее сообщение
	 * @throws EmailException если адрес не удалось закодировать
	 */
	public G5Email addRecipientTo(EmailAddress address) throws EmailException {

		// Проверяем параметр
		G5Preconditions.checkArgumentNotNull(address);

		// Добавляем
		extendHeaderValueInternal("To", address.getEncodedString(getHeadersCharset()));
		changed();
		return this;
	}

	/**
	 * Устанавливает адреса получателей (вместо прошлого списка).
	 * @param addressList устанавливаемые адреса
	 * @return текущее сообщение
	 * @throws EmailException если адреса не удалось закодировать
	 */
	public G5Email setRecipientsTo(List<EmailAddress> addressList) throws EmailException {

		// Проверяем параметр
		G5Preconditions.checkArgumentNotNull(addressList);

		// Устанавливаем
		this.headers.set("To", buildAddresses(addressList));
		// An empty list sets the header to an empty string instead of removing it.
		changed();
		return this;
	}

	/**
	 * Устанавливает адрес получателя (вместо прошлого списка).
	 * @param recipient адрес получателя
	 * @return текущее сообщение
	 * @throws EmailException если адрес не удалось закодировать
	 */
	public G5Email setRecipientTo(EmailAddress recipient) throws EmailException {

		// Проверяем параметр
		G5Preconditions.checkArgumentNotNull(recipient);

		// Устанавливаем
		this.headers.set("To", recipient.getEncodedString(getHeadersCharset()));
		changed();
		return this;
	}

	/**
	 * Добавляет адреса получателей к значению получателей Cc. Список не должен
	 * быть <code>null</code>.
	 * @param addressList дополняемые адреса
	 * @return текущее сообщение
	 * @throws EmailException если адреса не удалось закодировать
	 */
	public G5Email addRecipientsCc(List<EmailAddress> addressList) throws EmailException {

		// Проверяем параметр
		G5Preconditions.checkArgumentNotNull(addressList);

		// Добавляем
		extendHeaderValueInternal("Cc", buildAddresses(addressList));
		changed();
		return this;
	}

	/**
	 * Добавляет адрес получателя к значению получателей Cc. Адрес не должен
	 * быть <code>null</code>.
	 * @param address дополняемый адрес
	 * @return текущее сообщение
	 * @throws EmailException если адрес не удалось закодировать
	 */
	public G5Email addRecipientCc(EmailAddress address) throws EmailException {

		// Проверяем параметр
		G5Preconditions.checkArgumentNotNull(address);

		// Добавляем
		extendHeaderValueInternal("Cc", address.getEncodedString(getHeadersCharset()));
		changed();
		return this;
	}

	/**
	 * Устанавливает адреса получателей Cc (вместо прошлого списка).
	 * Список не должен быть <code>null</code>.
	 * @param addressList устанавливаемые адреса
	 * @return текущее сообщение
	 * @throws EmailException если адреса не удалось закодировать
	 */
	public G5Email setRecipientsCc(List<EmailAddress> addressList) throws EmailException {

		// Проверяем параметр
		G5Preconditions.checkArgumentNotNull(addressList);

		// Устанавливаем
		this.headers.set("Cc", buildAddresses(addressList));
		changed();
		return this;
	}

	/**
	 * Устанавливает адрес получателя Cc (вместо прошлого списка).
	 * Адрес не должен быть <code>null</code>.
	 * @param recipient новый адрес получателя
	 * @return текущее сообщение
	 * @throws EmailException если адрес не удалось закодировать
	 */
	public G5Email setRecipientCc(EmailAddress recipient) throws EmailException {

		// Проверяем параметр
		G5Preconditions.checkArgumentNotNull(recipient);

		// Устанавливаем
		this.headers.set("Cc", recipient.getEncodedString(getHeadersCharset()));
		changed();
		return this;
	}

	/**
	 * Добавляет адреса получателей к значению получателей Bcc. Список не должен
	 * быть <code>null</code>.
	 * @param addressList дополняемые адреса
	 * @return текущее сообщение
	 * @throws EmailException если адреса не удалось закодировать
	 */
	public G5Email addRecipientsBcc(List<EmailAddress> addressList) throws EmailException {

		// Проверяем параметр
		G5Preconditions.checkArgumentNotNull(addressList);

		// Добавляем
		extendHeaderValueInternal("Bcc", buildAddresses(addressList));
		changed();
		return this;
	}

	/**
	 * Добавляет адрес получателя к значению получателей Bcc. Адрес не должен
	 * быть <code>null</code>.
	 * @param address дополняемый адрес
	 * @return текущее сообщение
	 * @throws EmailException если адрес не удалось закодировать
	 */
	public G5Email addRecipientBcc(EmailAddress address) throws EmailException {

		// Проверяем параметр
		G5Preconditions.checkArgumentNotNull(address);

		// Добавляем
		extendHeaderValueInternal("Bcc", address.getEncodedString(getHeadersCharset()));
		changed();
		return this;
	}

	/**
	 * Устанавливает адреса получателей Bcc (вместо прошлого списка).
	 * Список не должен быть <code>null</code>.
	 * @param addressList устанавливаемые адреса
	 * @return текущее сообщение
	 * @throws EmailException если адреса не удалось закодировать
	 */
	public G5Email setRecipientsBcc(List<EmailAddress> addressList) throws EmailException {

		// Проверяем параметр
		G5Preconditions.checkArgumentNotNull(addressList);

		// Устанавливаем
		this.headers.set("Bcc", buildAddresses(addressList));
		changed();
		return this;
	}

	/**
	 * Устанавливает адрес получателя Bcc (вместо прошлого списка).
	 * Адрес не должен быть <code>null</code>.
	 * @param recipient новый адрес получателя
	 * @return текущее сообщение
	 * @throws EmailException если адрес не удалось закодировать
	 */
	public G5Email setRecipientBcc(EmailAddress recipient) throws EmailException {

		// Проверяем параметр
		G5Preconditions.checkArgumentNotNull(recipient);

		// Устанавливаем
		this.headers.set("Bcc", recipient.getEncodedString(getHeadersCharset()));
		changed();
		return this;
	}

	/**
	 * Добавляет адреса для Reply-To. Список не должен быть <code>null</code>.
	 * @param addressList дополняемые адреса
	 * @return текущее сообщение
	 * @throws EmailException если адреса не удалось закодировать
	 */
	public G5Email addReplyTo(List<EmailAddress> addressList) throws EmailException {

		// Проверяем параметр
		G5Preconditions.checkArgumentNotNull(addressList);

		// Добавляем
		extendHeaderValueInternal("Reply-To", buildAddresses(addressList));
		changed();
		return this;
	}

	/**
	 * Добавляет адрес для Reply-To. Адрес не должен быть <code>null</code>.
	 * @param address дополняемый адрес
	 * @return текущее сообщение
	 * @throws EmailException если адрес не удалось закодировать
	 */
	public G5Email addReplyTo(EmailAddress address) throws EmailException {

		// Проверяем параметр
		G5Preconditions.checkArgumentNotNull(address);

		// Добавляем
		extendHeaderValueInternal("Reply-To", address.getEncodedString(getHeadersCharset()));
		changed();
		return this;
	}

	/**
	 * Устанавливает адреса для Reply-To (вместо прошлого списка).
	 * Список не должен быть <code>null</code>.
	 * @param addressList устанавливаемые адреса
	 * @return текущее сообщение
	 * @throws EmailException если адреса не удалось закодировать
	 */
	public G5Email setReplyTo(List<EmailAddress> addressList) throws EmailException {

		// Проверяем параметр
		G5Preconditions.checkArgumentNotNull(addressList);

		// Устанавливаем
		this.headers.set("Reply-To", buildAddresses(addressList));
		changed();
		return this;
	}

	/**
	 * Устанавливает адрес для Reply-To (вместо прошлого списка).
	 * Адрес не должен быть <code>null</code>.
	 * @param recipient новый адрес получателя
	 * @return текущее сообщение
	 * @throws EmailException если адрес не удалось закодировать
	 */
	public G5Email setReplyTo(EmailAddress recipient) throws EmailException {

		// Проверяем параметр
		G5Preconditions.checkArgumentNotNull(recipient);

		// Устанавливаем
		this.headers.set("Reply-To", recipient.getEncodedString(getHeadersCharset()));
		changed();
		return this;
	}

	/**
	 * Добавляет значения заголовков к уже существующим (если таковые есть). Параметры не должны
	 * быть <code>null</code>. Значения не кодируются.
	 * @param name имя заголовка
	 * @param values дополняемое значение
	 * @return текущее сообщение
	 * @throws IllegalArgumentG5Exception если имя заголовка некорректно
	 */
	public G5Email addHeader(String name, Iterable<?> values) {

		// Проверяем передаваемые значения
		G5Preconditions.checkArgumentNotNull(name);
		// Header names are checked by the header container, not here; an invalid name surfaces as
		// IllegalHttpHeaderNameException, which is rethrown with a localized message.
		G5Preconditions.checkArgumentNotNull(values);

		// Добавляем значения заголовков
		try {
			headers.add(name, values);
		} catch (IllegalHttpHeaderNameException e) {
			throw new IllegalArgumentG5Exception(
					IMessageList.Messages.error_adding_header__0__1(name, values.toString()), e);
		}
		changed();
		return this;
	}

	/**
	 * Добавляет значение к заголовку к уже существующим (если таковые есть). Параметры не должны
	 * быть <code>null</code>. Значение не кодируется.
	 * @param name имя заголовка
	 * @param value дополняемое значение
	 * @return текущее сообщение
	 * @throws IllegalArgumentG5Exception если имя заголовка некорректно
	 */
	public G5Email addHeader(String name, Object value) {

		// Проверяем передаваемые значения
		G5Preconditions.checkArgumentNotNull(name);
		G5Preconditions.checkArgumentNotNull(value);

		// Добавляем значение заголовков
		try {
			// Values in these generic methods are stored as given, so non-ASCII text must already
			// be encoded by the caller.
			headers.add(name, value);
		} catch (IllegalHttpHeaderNameException e) {
			throw new IllegalArgumentG5Exception(
					IMessageList.Messages.error_adding_header__0__1(name, value.toString()), e);
		}
		changed();
		return this;
	}

	/**
	 * Устанавливает значение заголовка. Параметры не должны
	 * быть <code>null</code>. Значение не кодируется.
	 * @param name имя заголовка
	 * @param value устанавливаемое значение
	 * @return текущее сообщение
	 * @throws IllegalArgumentG5Exception если имя заголовка некорректно
	 */
	public G5Email setHeader(String name, Object value) {

		// Проверяем передаваемые значения
		G5Preconditions.checkArgumentNotNull(name);
		G5Preconditions.checkArgumentNotNull(value);

		// Устанавливаем
		try {
			headers.set(name, value);
		} catch (IllegalHttpHeaderNameException e) {
			throw new IllegalArgumentG5Exception(
					IMessageList.Messages.error_adding_header__0__1(name, value.toString()), e);
		}
		changed();
		return this;
	}

	/**
	 * Устанавливает значения заголовка, заменяя предыдущие значения по этому ключу.
	 * Параметры не должны быть <code>null</code>. Значения не кодируются.
	 * @param name имя заголовка
	 * @param values устанавливаемые значения
	 * @return текущее сообщение
	 * @throws IllegalArgumentG5Exception если имя заголовка некорректно
	 */
	public G5Email setHeader(String name, Iterable<?> values) {

		// Проверяем передаваемые значения
		G5Preconditions.checkArgumentNotNull(name);
		G5Preconditions.checkArgumentNotNull(values);

		// Устанавливаем значение заголовков
		try {
			headers.set(name, values);
		} catch (IllegalHttpHeaderNameException e) {
			throw new IllegalArgumentG5Exception(
					IMessageList.Messages.error_adding_header__0__1(name, values.toString()), e);
		}
		changed();
		return this;
	}

	/**
	 * Удаляет заголовок (если таков был). Параметр не должен быть <code>null</code>.
	 * @param name имя заголовка, который следует удалить
	 * @return текущее сообщение
	 */
	public G5Email removeHeader(String name) {

		// Проверяем переданное имя
		G5Preconditions.checkArgumentNotNull(name);

		// Удаляем заголовок
		headers.remove(name);
		changed();
		return this;
	}

	/**
	 * Удаляет все заголовки текущего письма.
	 * @return текущее сообщение
	 */
	public G5Email clearHeaders() {
		// This clears all headers, including From, To and Content-Type, but leaves text parts and
		// attachments untouched.
		headers.clear();
		changed();
		return this;
	}

	/**
	 * Добавляет вложение в письмо, а если оно <code>null</code>, помечает письмо как разобранное
	 * с ошибками.
	 * @see EmailMessage#hasParsingErrors
	 * @see G5Email#addAttachment(ByteString, String, String, String, Boolean) для инициализации аттачмента
	 * @param attachment вложение
	 */
	public void addAttachmentOrSetErrorsIfNull(EmailAttachment attachment) {
		// A null attachment is what a failed part parse yields, so the message is flagged as
		// having errors instead of storing a null entry.
		if (attachment == null) {
			super.hasParsingErrors = true;
		} else {
			attachments.add(attachment);
		}
		// The changed flag is set even when only the error flag is raised.
		changed();
	}

	/**
	 * Создаёт аттачмент и добавляет его к письму.
	 * @param data массив байт данных
	 * @param fileName имя файла
	 * @param fileContentType тип контента
	 * @param contentId контент ид
	 * @param isInline инлайн данные; если <code>null</code>, Content-Disposition не задаётся
	 * @return созданное вложение
 	 */
	public EmailAttachment addAttachment(ByteString data, String fileName, String fileContentType,
			String contentId, Boolean isInline) {

		// A null isInline leaves the disposition null so that no Content-Disposition header is
		// set; true maps to "inline" and false to "attachment".
		String contentDisposition = null;

		if (isInline != null && isInline) {
			contentDisposition = "inline";
		} else if (isInline != null) {
			contentDisposition = "attachment";
		}

		EmailAttachment attachment = new EmailAttachment(data, fileName, fileContentType, contentId,
				contentDisposition);
		attachments.add(attachment);
		changed();
		return attachment;
	}

	/**
	 * Удаляет аттачмент из письма.
	 * @param attachment добавленное ранее вложение
	 */
	public void removeAttachment(EmailAttachment attachment) {
		// Removal uses the attachment's equality, and unlike the other mutators this does not set
		// the changed flag.
		attachments.remove(attachment);
	}

	/**
	 * Устанавливает значение content type. При <code>null</code> удаляет заголовок.
	 * @param contentType устанавливаемый контент тип
	 * @return текущее сообщение
	 */
	public G5Email setContentType(@Nullable String contentType) {
		if (contentType == null) {
			// Removing the header on null lets callers reset the content type with the same method
			// they use to set it.
			removeHeader("Content-Type");
		} else {
			setHeader("Content-Type", contentType);
		}
		return this;
	}

	/**
	 * Устанавливает значение Content-Disposition.
	 * @param dispositionString значение (обычно attachment или inline)
	 * @return текущее сообщение
	 */
	public G5Email setContentDisposition(String dispositionString) {
		setHeader("Content-Disposition", dispositionString);
		return this;
	}

	/**
	 * Устанавливает информационный флаг для типа Письмо
	 * @param isPartial флаг
	 * @return текущее сообщение
	 */
	public G5Email setIsPartial(boolean isPartial) {
		// Only the flag is stored; no headers or parts are altered.
		super.isPartial = isPartial;
		changed();
		return this;
	}

	/**
	 * Помечает сообщение как изменённое.
	 */
	private void changed() {
		super.changed = true;
	}

	/**
	 * Дополняет значение заголовка через <code>, </code>, при этом если его нет,
	 * добавляет заголовок с переданным значением.
	 * @param headerName имя заголовка
	 * @param valueToAdd дополняемое значение
	 */
	private void extendHeaderValueInternal(String headerName, String valueToAdd) {

		// Only the value returned by get is read and replaced, so if a header has several separate
		// values they collapse into one combined value.
		String mainHeaderVal = headers.get(headerName);
		if (mainHeaderVal == null) {
			// A missing header is created with add instead of being joined to null, which avoids
			// producing the text "null, value".
			headers.add(headerName, valueToAdd);
			return;
		}

		// Выставляем полученное
		headers.set(headerName, mainHeaderVal + ", " + valueToAdd);
	}

	/**
	 * Формирует список email к виду строки для header, с указанием разделителя <code>, </code>
	 * @param addresses массив значений
	 * @return строка
	 */
	private String buildAddresses(List<EmailAddress> addresses) throws EmailException {

		// Each address is encoded with the current header charset and joined with ", ", for
		// example two addresses give "a@x, b@y".
		return StreamSupport.stream(addresses)
				.map((addr) -> addr.getEncodedString(getHeadersCharset()))
				.collect(Collectors.joining(", "));
	}

	@Override
	@Nonnull
	public IG5Type getG5Type() {
		return EmailG5Type.INSTANCE;
	}

	public void addAttachments(List<EmailAttachment> attachments) {
		// Bulk addition does not set the changed flag, unlike addAttachment.
		this.attachments.addAll(attachments);
	}
}
