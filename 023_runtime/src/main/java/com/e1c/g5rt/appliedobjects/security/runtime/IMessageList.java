/*
 * Declares the security runtime's localized message texts as an interface whose one shared
 * instance, Messages, is built by LocalizableFactory from the interface itself. Each method
 * carries its Russian template in @RuString. Callers pass values for the template's numbered
 * placeholders and get back the finished string. The messages cover X.509 certificates, CRLs,
 * signatures and CMS, key stores and keys, crypto providers, timestamp services, encryption, HMAC
 * and argument checks.
 */
package com.e1c.g5rt.appliedobjects.security.runtime;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

/**
 * Provides localization bundle: list of bundle keys and localized messages.
 */
@Localizable
public interface IMessageList {
	/**
	 * Shared entry point, used as IMessageList.Messages.key_create_error(detail). It is a static
	 * final interface field, so it is created once, when the interface is initialized. The methods
	 * have no bodies here; their results come from whatever LocalizableFactory.create returns.
	 */
	IMessageList Messages = LocalizableFactory.create(IMessageList.class);

	/**
	 * Placeholder {0} takes arguments0. In templates with several placeholders, {n} takes
	 * argumentsn, so the parameter order must stay in step with the template.
	 */
	@RuString("Произошла ошибка при чтении X.509 сертификата: {0}")
	String x509_certificate_read_error(
		String arguments0);

	@RuString("Произошла ошибка при кодировании X.509 сертификата: {0}")
	String x509_certificate_encode_error(
		String arguments0);

	@RuString("Не удалось найти алгоритм {0}")
	String signature_algorithm_not_found(
		String arguments0);

	@RuString("Не удалось определить идентификатор алгоритма {0}")
	String signature_algorithm_identifier_not_found(
		String arguments0);

	/**
	 * Templates without placeholders take no parameters and return the fixed text.
	 */
	@RuString("Ключ не может быть использован в подписи")
	String signature_invalid_key();

	@RuString("Произошла ошибка при вычислении электронной подписи: {0}")
	String signature_generation_error(
		String arguments0);

	@RuString("Произошла ошибка при создании хранилища ключей: {0}")
	String key_store_create_error(
		String arguments0);

	@RuString("Произошла ошибка при обращении к хранилищу ключей: {0}")
	String key_store_request_error(
		String arguments0);

	@RuString("Произошла ошибка при создании пары ключей: {0}")
	String key_create_error(
		String arguments0);

	@RuString("Атрибут не может быть пустым")
	String attribute_must_be_not_blank();

	@RuString("Значение атрибута не может быть пустым")
	String attribute_value_must_be_not_blank();

	/**
	 * Two placeholders: {0} is the value that could not be turned into an X.500 attribute, shown
	 * in quotes in the text, and {1} is the failure detail.
	 */
	@RuString("Не удалось преобразовать значение \"{0}\" в X.500 атрибут: {1}")
	String x500_attribute_parse_error(
		String arguments0,
		String arguments1);

	/**
	 * Not an error text: it lists algorithm {0}, subject {1}, issuer {2} and valid-to {3}.
	 * Swapping parameters would put values under the wrong labels.
	 */
	@RuString("Алгоритм: {0}, Субъект: {1}, Издатель: {2}, Действителен по: {3}")
	String certificate_info(
		String arguments0,
		String arguments1,
		String arguments2,
		String arguments3);

	@RuString("Произошла ошибка при создании сертификата: {0}")
	String certificate_creation_error_occurred(
		String arguments0);

	@RuString("Произошла ошибка при формировании электронной подписи: {0}")
	String sign_error_occurred(
		String arguments0);

	@RuString("Криптопровайдер {0} не найден")
	String crypto_provider_not_found(
		String arguments0);

	@RuString("Не удалось загрузить криптопровайдер {0}: {1}")
	String crypto_provider_load_error(
		String arguments0,
		String arguments1);

	/**
	 * The four "module not found" messages differ only in the operation: certificate generation,
	 * CMS signing, CMS verification and CRL generation. Each takes the provider in {0}.
	 */
	@RuString("Не найден модуль генерации сертификатов для криптопровайдера {0}")
	String certificate_generation_not_supported_for_crypto_provider(
		String arguments0);

	@RuString("Не найден модуль генерации подписи CMS для криптопровайдера {0}")
	String pkcs7_generation_not_supported_for_crypto_provider(
		String arguments0);

	@RuString("Не найден модуль проверки подписи CMS для криптопровайдера {0}")
	String pkcs7_verification_not_supported_for_crypto_provider(
		String arguments0);

	@RuString("Не найден модуль генерации списков отозванных сертификатов для криптопровайдера {0}")
	String crl_generation_not_supported_for_crypto_provider(
		String arguments0);

	@RuString("Произошла ошибка при чтении CMS хранилища: {0}")
	String pkcs7_store_read_error(
		String arguments0);

	@RuString("Произошла ошибка при проверке подписи: {0}")
	String signature_verify_error(
		String arguments0);

	@RuString("Произошла ошибка при чтении списка отозванных сертификатов: {0}")
	String crl_read_error(
		String arguments0);

	@RuString("Произошла ошибка при проверке подписи списка отозванных сертификатов: {0}")
	String crl_signature_verify_error(
		String arguments0);

	@RuString("Произошла ошибка при записи списка отозванных сертификатов: {0}")
	String crl_serialization_error(
		String arguments0);

	@RuString("Произошла ошибка при создании списка отозванных сертификатов: {0}")
	String crl_creation_error_occurred(
		String arguments0);

	@RuString("Произошла ошибка при запросе к сервису штампов времени: {0}")
	String timestamp_service_request_error(
		String arguments0);

	@RuString("Неверная структура электронной подписи: {0}")
	String signature_structure_error(
		String arguments0);

	@RuString("Произошла ошибка при валидации штампа времени: {0}")
	String timestamp_response_validation_error(
		String arguments0);

	/**
	 * Reports that no chain can be built when the certificate is self-signed.
	 */
	@RuString("Нельзя сформировать цепочку для самоподписанного сертификата")
	String chain_for_self_signed_certificate_error();

	@RuString("Подпись сертификата не соответствует открытому ключу сертификата издателя")
	String certificate_signature_not_match_issuer_certificate_public_key();

	@RuString("Подпись не содержит сертификат")
	String signature_not_contain_certificate();

	/**
	 * Takes only the algorithm in {0}. The message declared further down takes both the algorithm
	 * and the provider name.
	 */
	@RuString("Криптопровайдер не поддерживает алгоритм {0}")
	String algorithm__0__is_not_found_for_security_provider(
		String arguments0);

	@RuString("Произошла ошибка при создании объекта генерации асимметричных ключей: {0}")
	String key_pair_generator_creation_error(
		String arguments0);

	@RuString("Произошла ошибка при создании объекта генерации секретного ключа: {0}")
	String secret_key_generator_creation_error(
		String arguments0);

	@RuString("Произошла ошибка при создании объекта ключа: {0}")
	String key_creation_error(
		String arguments0);

	/**
	 * This is the only int parameter. {0} receives the block size in bytes that the initialization
	 * vector length must match.
	 */
	@RuString("Длина вектора инициализации не соответствует размеру блока выбранного алгоритма шифрования данных {0} (в байтах)")
	String iv_length_error(
		int arguments0);

	@RuString("Ошибка шифрования данных: {0}")
	String encryption_error(
		String arguments0);

	/**
	 * Key sizes have two messages. This one requires a positive integer; minimal_key_size_error
	 * adds a floor of 8 bits.
	 */
	@RuString("Размер ключа должен быть целым положительным числом")
	String key_size_argument_error();

	@RuString("Размер ключа должен быть целым положительным числом размером не менее 8 бит")
	String minimal_key_size_error();

	@RuString("Параметр соль не может быть пустым")
	String parameter_salt_must_be_not_blank();

	@RuString("Параметр криптопровайдер не может быть пустым")
	String parameter_crypto_provider_must_be_not_blank();

	@RuString("Алгоритм {0} не поддерживается {1} криптопровайдером")
	String algorithm_is_not_supported_by_crypto_provider(
		String arguments0,
		String arguments1);

	/**
	 * The parameter is named arguments, not arguments0, yet it still fills the single {0}.
	 */
	@RuString("Недопустимый аргумент: {0}")
	String illegal_argument_with_message(
		String arguments);

	@RuString("Сертификаты не найдены")
	String certificates_not_found();

	/**
	 * The text lists the allowed password characters: Latin letters, digits, punctuation, brackets
	 * and the listed symbols. The check itself is done elsewhere.
	 */
	@RuString("В пароле могут быть использованы только латинские буквы (a-z, A-Z), цифры (0-9), знаки пунктуации, скобки и символы (~@#$%^&*+-=_{}<>/|)")
	String password_contains_not_ascii();

	@RuString("Нельзя использовать пустые данные")
	String can_not_use_empty_data();

	/**
	 * As with illegal_argument_with_message, the single parameter arguments fills {0}, here the
	 * HMAC error detail.
	 */
	@RuString("Ошибка вычисления hmac: {0}")
	String hmac_calculation_error(
		String arguments);

	@RuString("Значение ключа не может быть пустым")
	String key_value_must_be_not_blank();

	/**
	 * The 1000-character limit appears here only as text. Code that enforces the limit has to keep
	 * the same number so the message stays accurate.
	 */
	@RuString("Максимальная длина значения не может превышать 1000 символов")
	String max_value_length_must_be_less_thousand_characters();
}
