package com.e1c.g5rt.appliedobjects.ssh.runtime;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
public interface IMessageList
{
	IMessageList Messages = LocalizableFactory.create(IMessageList.class);
	
	/**
	 * Перенаправление локального порта - локальный порт: {0}, удалённый сервер: {1}:{2})
	 * @param localPort      - Integer
	 * @param remoteHost     - String
	 * @param remotePort     - Integer
	 */
	@RuString ("Перенаправление локального порта - локальный порт: {0}, удалённый сервер: {1}:{2})")
	String local_port_forwarding_info(int localPort, String remoteHost, int remotePort);
	
	/**
	 * Перенаправление удалённого порта - удалённый порт: {0}, локальный сервер: {1}:{2})
	 * @param remotePort     - Integer
	 * @param localHost      - String
	 * @param localPort      - Integer
	 */
	@RuString ("Перенаправление удалённого порта - удалённый порт: {0}, локальный сервер: {1}:{2})")
	String remote_port_forwarding_info(int remotePort, String localHost, int localPort);
	
	/**
	 * Произошла ошибка при открытии SSH соединения: {0}
	 * @param cause          - String
	 */
	@RuString ("Произошла ошибка при открытии SSH соединения: {0}")
	String error_opening_ssh_connection(String cause);
	
	/**
	 * Подлинность хоста не может быть установлена. Публичный ключ хоста неизвестен, не найден или неправильный. Убедитесь, что в передаваемом списке известных хостов указан правильный публичный ключ хоста. Такое может происходить в том числе, когда клиент и сервер используют разные алгоритмы. Например: в списке известных хостов указан rsa, а хеширующая функция может на клиенте быть sha1, а на сервере sha2: {0}
	 * @param host           - String
	 */
	@RuString ("Подлинность хоста не может быть установлена. Публичный ключ хоста неизвестен, не найден или неправильный. Убедитесь, что в передаваемом списке известных хостов указан правильный публичный ключ хоста. Такое может происходить в том числе, когда клиент и сервер используют разные алгоритмы. Например: в списке известных хостов указан rsa, а хеширующая функция может на клиенте быть sha1, а на сервере sha2: {0}")
	String error_opening_ssh_connection_host_key_rejected(String host);
	
	/**
	 * Публичный ключ хоста отозван. Это может означать, что ключ украден и используется для подмены хоста. Получите новый корректный ключ от сервера или обратитесь к администратору: {0}
	 * @param host           - String
	 */
	@RuString ("Публичный ключ хоста отозван. Это может означать, что ключ украден и используется для подмены хоста. Получите новый корректный ключ от сервера или обратитесь к администратору: {0}")
	String error_opening_ssh_connection_host_key_revoked(String host);
	
	/**
	 * Идентификация сервера изменена. Так же может быть, что публичный ключ хоста поменялся. Укажите корректный публичный ключ сервера в списке известных хостов или обратитесь к системному администратору: {0}
	 * @param host           - String
	 */
	@RuString ("Идентификация сервера изменена. Так же может быть, что публичный ключ хоста поменялся. Укажите корректный публичный ключ сервера в списке известных хостов или обратитесь к системному администратору: {0}")
	String error_opening_ssh_connection_host_key_changed(String host);
	
	/**
	 * Произошла ошибка при выполнении SSH команды "{0}": {1}
	 * @param command        - String
	 * @param cause          - String
	 */
	@RuString ("Произошла ошибка при выполнении SSH команды \"{0}\": {1}")
	String error_executing_ssh_command(String command, String cause);
	
	/**
	 * Превышено время ожидания ({1} мин) для SSH команды "{0}"
	 * @param command        - String
	 * @param timeoutMinutes - String
	 */
	@RuString ("Превышено время ожидания ({1} мин) для SSH команды \"{0}\"")
	String error_executing_ssh_command_timeout(String command, String timeoutMinutes);
	
	/**
	 * Превышено время ожидания ({0} мин) для SFTP запроса
	 * @param timeoutMinutes - String
	 */
	@RuString ("Превышено время ожидания ({0} мин) для SFTP запроса")
	String error_executing_sftp_command_timeout(String timeoutMinutes);
	
	/**
	 * Выполнение SSH команды "{0}" было прервано: {1}
	 * @param command        - String
	 * @param cause          - String
	 */
	@RuString ("Выполнение SSH команды \"{0}\" было прервано: {1}")
	String error_executing_ssh_command_interrupted(String command, String cause);
	
	/**
	 * Выполнение SFTP запроса было прервано: {0}
	 * @param cause          - String
	 */
	@RuString ("Выполнение SFTP запроса было прервано: {0}")
	String error_executing_sftp_command_interrupted(String cause);
	
	/**
	 * Произошла ошибка при открытии SSH консоли для {0}: {1}
	 * @param target         - String
	 * @param cause          - String
	 */
	@RuString ("Произошла ошибка при открытии SSH консоли для {0}: {1}")
	String error_opening_console(String target, String cause);
	
	/**
	 * Произошла ошибка при открытии SFTP соединения для {0}: {1}
	 * @param target         - String
	 * @param cause          - String
	 */
	@RuString ("Произошла ошибка при открытии SFTP соединения для {0}: {1}")
	String error_opening_sftp_connection(String target, String cause);
	
	/**
	 * Не удалось открыть канал для соединения {0}
	 * @param target         - String
	 */
	@RuString ("Не удалось открыть канал для соединения {0}")
	String error_opening_channel(String target);
	
	/**
	 * Нельзя выполнить операцию, т.к. SSH соединение "{0}" было закрыто
	 * @param connectionName - String
	 */
	@RuString ("Нельзя выполнить операцию, т.к. SSH соединение \"{0}\" было закрыто")
	String error_ssh_connection_closed(String connectionName);
	
	/**
	 * Нельзя выполнить операцию, т.к. SSH консоль "{0}" была закрыта
	 * @param consoleName    - String
	 */
	@RuString ("Нельзя выполнить операцию, т.к. SSH консоль \"{0}\" была закрыта")
	String error_ssh_console_closed(String consoleName);
	
	/**
	 * Нельзя выполнить операцию, т.к. SFTP соединение "{0}" было закрыто
	 * @param connectionName - String
	 */
	@RuString ("Нельзя выполнить операцию, т.к. SFTP соединение \"{0}\" было закрыто")
	String error_sftp_connection_closed(String connectionName);
	
	/**
	 * Произошла ошибка при смене текущей SFTP директории на "{0}": {1}
	 * @param path           - String
	 * @param cause          - String
	 */
	@RuString ("Произошла ошибка при смене текущей SFTP директории на \"{0}\": {1}")
	String error_change_current_sftp_directory(String path, String cause);
	
	/**
	 * Произошла ошибка при загрузке файла "{0}" на SFTP по адресу "{1}": {2}
	 * @param fileName       - String
	 * @param remotePath     - String
	 * @param cause          - String
	 */
	@RuString ("Произошла ошибка при загрузке файла \"{0}\" на SFTP по адресу \"{1}\": {2}")
	String error_put_sftp_file(String fileName, String remotePath, String cause);
	
	/**
	 * Произошла ошибка при загрузке потока чтения на SFTP по адресу "{0}": {1}
	 * @param remotePath     - String
	 * @param cause          - String
	 */
	@RuString ("Произошла ошибка при загрузке потока чтения на SFTP по адресу \"{0}\": {1}")
	String error_put_sftp_stream(String remotePath, String cause);
	
	/**
	 * Произошла ошибка при загрузке файла "{0}" с SFTP адреса "{1}": {2}
	 * @param fileName       - String
	 * @param remotePath     - String
	 * @param cause          - String
	 */
	@RuString ("Произошла ошибка при загрузке файла \"{0}\" с SFTP адреса \"{1}\": {2}")
	String error_get_sftp_file(String fileName, String remotePath, String cause);
	
	/**
	 * Произошла ошибка при загрузке потока записи с SFTP адреса "{0}": {1}
	 * @param remotePath     - String
	 * @param cause          - String
	 */
	@RuString ("Произошла ошибка при загрузке потока записи с SFTP адреса \"{0}\": {1}")
	String error_get_sftp_stream(String remotePath, String cause);
	
	/**
	 * Произошла ошибка при содании директории "{0}" на SFTP: {1}
	 * @param path           - String
	 * @param cause          - String
	 */
	@RuString ("Произошла ошибка при содании директории \"{0}\" на SFTP: {1}")
	String error_create_sftp_directory(String path, String cause);
	
	/**
	 * Произошла ошибка при удалении "{0}" с SFTP: {1}
	 * @param path           - String
	 * @param cause          - String
	 */
	@RuString ("Произошла ошибка при удалении \"{0}\" с SFTP: {1}")
	String error_delete_from_sftp(String path, String cause);
	
	/**
	 * Произошла ошибка при удалении директории "{0}" с SFTP: {1}
	 * @param path           - String
	 * @param cause          - String
	 */
	@RuString ("Произошла ошибка при удалении директории \"{0}\" с SFTP: {1}")
	String error_delete_directory_from_sftp(String path, String cause);
	
	/**
	 * Произошла ошибка при переименовании SFTP адреса с "{0}" на "{1}": {2}
	 * @param oldPath        - String
	 * @param newPath        - String
	 * @param cause          - String
	 */
	@RuString ("Произошла ошибка при переименовании SFTP адреса с \"{0}\" на \"{1}\": {2}")
	String error_rename_on_sftp(String oldPath, String newPath, String cause);
	
	/**
	 * Произошла ошибка при получении списка файлов для "{0}": {1}
	 * @param path           - String
	 * @param cause          - String
	 */
	@RuString ("Произошла ошибка при получении списка файлов для \"{0}\": {1}")
	String error_getting_sftp_file_list(String path, String cause);
	
	/**
	 * Превышено время ожидания ответа сервера
	 */
	@RuString ("Превышено время ожидания ответа сервера")
	String error_server_waiting_timeout();
}
