/*
 * Declares the client's localized message texts: each method is one message whose Russian pattern
 * sits in its @RuString, and its arguments fill the {0} and {1} placeholders by position.
 * EcsKeyStoreParams.fromFile passes the key store file path to key_store_error, and
 * EcsRequestBase.asMessage passes a fault code to communication_error.
 */
package com.e1c.g5rt.appliedobjects.ecs.client;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

/**
 * Provides localization bundle: list of bundle keys and localized messages.
 */
@Localizable
public interface IMessageList {
	/**
	 * Built once from this interface; the shown callers reach every message through this instance.
	 */
	IMessageList Messages = LocalizableFactory.create(IMessageList.class);

	/**
	 * Takes the code as a string, e.g. ServerErrorCodes.REQUEST_JSON_TRANSFORM.getCode(), which is
	 * "C001".
	 */
	@RuString("Ошибка обмена с сервером взаимодействия, код {0}")
	String communication_error(
		String arguments0);

	@RuString("Неверная строка подключения к серверу взаимодействия")
	String invalid_connection_string_for_collaboration_server();

	@RuString("Пользователь должен быть аутентифицирован")
	String user_must_be_authenticated();

	@RuString("Ошибка аутентификации в системе взаимодействия")
	String authentication_error();

	@RuString("Ошибка загрузки вложения из хранилища сервера взаимодействия")
	String error_downloading_attachment_from_collaboration_server_storage();

	@RuString("Ошибка выгрузки вложения в хранилище сервера взаимодействия")
	String error_uploading_attachment_in_collaboration_server_storage();

	@RuString("Неверный адрес вложения в хранилище сервера взаимодействия")
	String invalid_attachment_url_in_collaboration_server_storage();

	@RuString("Адрес электронной почты подписчика недоступен")
	String access_denied_subscriber_email_error();

	@RuString("Одно из приложений системы взаимодействия не найдено")
	String one_of_collaboration_applications_not_found();

	@RuString("Операция не поддерживается текущей версией API ({0}), требуется версия {1}")
	String operation_unsupported_current_version_api(
		int arguments0, int arguments1);

	@RuString("Нет подключения к серверу взаимодействия")
	String not_connected();

	/**
	 * The timeout is a long number of seconds, the unit the pattern shows after {0}.
	 */
	@RuString("Истекло время ожидания ответа сервера взаимодействия ({0} с)")
	String response_timeout(
		long arguments0);

	@RuString("Ошибка сервера взаимодействия: {0} {1}")
	String server_error(
		String arguments0, String arguments1);

	@RuString("Пользователь {0} не найден")
	String user_not_found(
		String arguments0);

	@RuString("Ошибка хранилища ключей: {0}")
	String key_store_error(
		String arguments0);
}
