/*
 * Declares the email runtime's localized message texts as methods. Each method carries its Russian
 * text in a @RuString annotation, with numbered placeholders for its parameters. One instance,
 * built by LocalizableFactory from this interface, is exposed as the Messages constant, so callers
 * write IMessageList.Messages.method(args) to get a message. The texts cover connect and
 * authentication failures, send failures, header and address parsing, mail folder operations, and
 * checks on port, timeout and host. Several texts begin with a newline and end with a colon, so
 * they can be appended to a base message and followed by an address list or a cause.
 */
package com.e1c.g5rt.appliedobjects.email.runtime.internal;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
public interface IMessageList
{
	/**
	 * Interface fields are implicitly public static final, so every caller shares this one
	 * instance, created when the interface is initialized.
	 */
	public IMessageList Messages = LocalizableFactory.create(IMessageList.class);

	/**
	 * The {0} and {1} placeholders match host and port by position. With host mail and port 25,
	 * the text names server mail and port 25.
	 */
	@RuString("Превышено время ожидания соединения. Сервер: {0}, Порт: {1}")
	public String exceeded_the_connect_timeout(String host, int port);

	@RuString("Ошибка аутентификации на сервере электронной почты")
	public String authentication_error();

	@RuString("Ошибка чтения/записи сообщения электронной почты")
	public String io_exeption();
	
	@RuString("Ошибка отправки сообщения электронной почты. Сервер: {0}. Порт: {1}")
	public String sending_error_base_text(String host, int port);

	/**
	 * This fragment begins with a newline and ends with a colon and space. It forms a labeled line
	 * appended after sending_error_base_text, with the rejected addresses following it. The next
	 * two texts do the same for valid addresses that were sent and valid addresses that were not.
	 */
	@RuString("\nНекорректные адреса: ")
	public String sending_error_failed();

	@RuString("\nКорректные адреса, на которые сообщение электронной почты отправлено: ")
	public String sending_error_valid_sent();

	@RuString("\nКорректные адреса, на которые сообщение электронной почты не отправлено: ")
	public String sending_error_valid_unsent();

	@RuString("Установлен некоректный тип содержимого или тип содержимого не установлен вовсе.")
	public String invalid_mime_type();

	/**
	 * This fragment starts a new line and ends with a colon, so the cause text appended after it
	 * reads as its continuation.
	 */
	@RuString("\nпо причине: ")
	public String ln_by_cause();

	/**
	 * Takes one address and the count of the others. With address a and count 3, the text reads
	 * Recipients: a +3. By contrast, from and from_raw each take a single string.
	 */
	@RuString("Получатели: {0} +{1}")
	public String from_more(String from, int count);

	@RuString("Получатель: {0}")
	public String from(String from);

	/**
	 * The trailing newline puts whatever is appended after the subject on its own line.
	 */
	@RuString("Тема: {0}\n")
	public String subject(String subject);

	@RuString("Получатели: {0}")
	public String from_raw(String from);
	
	@RuString("Неподдерживаемая кодировка символов ({0})")
	public String unsupported_charset(String charset);
	
	@RuString("Ошибка разбора даты из заголовка ({0})")
	public String date_parse_exception(String date);
	
	@RuString("Ошибка разбора адреса из заголовка ({0})")
	public String emailaddress_parse_exception(String address);
	
	/**
	 * This text and the next describe the from/sender header rule. Several from addresses require
	 * a sender header, and a sender equal to the from address must be removed.
	 */
	@RuString("В заголовке from указано несколько адресов отправителя и отсутствует заголовок sender. Требуется указать адрес отправителя в заголовке sender.")
	public String sender_require();
	
	@RuString("Адрес отправителя в заголовках from и sender совпадает. Это недопустимо. Необходимо удалить заголовок sender.")
	public String sender_should_be_removed();
	
	@RuString("Недопустимое значение адреса электронной почты ({0})")
	public String invalid_emailaddress_exception(String message);

	@RuString("Вложение сообщения не содержит данные.")
	public String attachment_is_empty();

	/**
	 * Five placeholders, in order: protocol scheme, host, port, user name and the underlying error
	 * message.
	 */
	@RuString("Ошибка создания соединения по протоколу \"{0}\", с сервером \"{1}\" и портом {2} по имени пользователя \"{3}\": \"{4}\"")
	public String failed_to_connect(String scheme, String host, int port, String username, String errorMessage);

	@RuString("Ошибка аутентификации, сервер \"{0}\" порт {1}, имя пользователя \"{2}\": \"{3}\".")
	public String failed_to_authenticate(String host, int port, String username, String errorMessage);

	/**
	 * Takes the port as a string, so the rejected text can be shown as it was given, even when it
	 * is not a number.
	 */
	@RuString("Недопустимое значение порта: \"{0}\".")
	public String invalid_port__0(String arg);

	@RuString("Недопустим алгоритм шифрования: \"{0}\".")
	public String invalid_encryption_algorithm__0(String arg);

	@RuString("Ошибка при инициализации защищенного соединения.")
	public String fail_to_init_encrypted_connection();

	@RuString("Каталог почты \"{0}\" не существует.")
	public String folder_not_found(String folderName);

	@RuString("Каталог почты \"{0}\" не открыт.")
	public String folder_not_opened(String folderName);

	@RuString("Каталог почты \"{0}\" не закрыт.")
	public String folder_not_closed(String folderName);

	@RuString("Ошибка при получении заголовков писем из каталога почты \"{0}\".")
	public String error_in_fetching_headers(String folderName);

	@RuString("Ошибка при получении писем из каталога почты \"{0}\".")
	public String error_in_fetching_emails(String folderName);

	@RuString("Индекс запрашиваемого письма больше существующих индексов.")
	public String index_out_of_bound();

	@RuString("Ошибка в получении статуса каталога почты \"{0}\".")
	public String error_in_directory_status(String folderName);

	@RuString("Ошибка открытия каталога почты \"{0}\".")
	public String error_in_directory_opening(String folderName);

	@RuString("Ошибка работы с каталогом почты \"{0}\".")
	public String error_while_working_with_directory(String folderName);

	@RuString("Каталог почты \"{0}\" не открыта или открыта только на чтение.")
	public String folder_not_opened_or_readonly(String folderName);

	@RuString("Ошибка создания письма из байтового представления.")
	public String error_incorrect_email_bytes();

	/**
	 * Receives the subject of the email that could not be parsed together with the parser's error
	 * message.
	 */
	@RuString("Ошибка при разборе письма с темой \"{0}\": \"{1}\".")
	public String error_in_email_parsing(String subject, String errorMessage);

	@RuString("Ошибка получения флагов письма из каталога почты \"{0}\".")
	public String error_getting_email_flags(String folderName);

	@RuString("Ошибка установки флагов письма из каталога почты \"{0}\".")
	public String error_setting_email_flags(String folderName);

	@RuString("Ошибка удаления каталога почты \"{0}\".")
	public String failed_to_delete_folder(String oldFolderName);

	@RuString("Ошибка получения каталога \"{0}\".")
	public String failed_to_receive_folder(String folderName);

	@RuString("Невозможно создать каталога почты \"{0}\".")
	public String failed_to_create_directory(String name);

	@RuString("Ошибка добавления писем в каталога почты \"{0}\".")
	public String error_in_emails_addition(String folderName);

	@RuString("Ошибка получения байт письма: \"{0}\".")
	public String error_in_email_byte_constructing(String errorMessage);

	@RuString("Ошибка добавления заголовка с именем \"{0}\" и значением \"{1}\".")
	public String error_adding_header__0__1(String name, String value);

	@RuString("Ошибка, таймаут не может быть отрицательным.")
	public String error_negative_timeout();

	/**
	 * Unlike invalid_port__0, this takes the port as an int. Its text states the accepted range as
	 * (0, 65535) next to the rejected value.
	 */
	@RuString("Ошибка, недопустимое значение порта: \"{0}\", ожидается значение в диапазоне (0, 65535).")
	public String error_invalid_port_value(int port);

	@RuString("Ошибка, не допускается пустое имя хоста.")
	public String error_empty_host();
}
