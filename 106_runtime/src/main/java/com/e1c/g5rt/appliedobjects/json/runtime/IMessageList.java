/*
 * Declares the catalogue of error texts for JSON reading and writing in the runtime. Each abstract
 * method carries a Russian template in @RuString whose numbered {n} slots match its parameters.
 * The shared MESSAGES instance built by LocalizableFactory.create is the one object the interface
 * exposes for obtaining those texts. Names starting json_read cover parsing and type mapping,
 * json_write covers generation, and the last few cover cyclic references, ignored fields, aliases
 * and encodings.
 */
package com.e1c.g5rt.appliedobjects.json.runtime;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
public interface IMessageList {

	/**
	 * Interface fields are implicitly static and final, so this instance is created once when the
	 * interface initialises and every lookup goes through it.
	 */
	IMessageList MESSAGES = LocalizableFactory.create(IMessageList.class);

	@RuString("Ошибка чтения узла как {0}, так как текущий узел это {1}")
	String json_read_types_mismatch_expected_0_actual_1(String imp_type_string, String event);

	@RuString("Ошибка разбора JSON в позиции {0}:{1}")
	String json_read_processing_exception_in_position_line_0_col_1(int line, int col);

	/**
	 * Takes no parameters, so the text is fixed; it covers both an unpositioned reader and
	 * reaching the end of input.
	 */
	@RuString("ЧтениеJson не спозиционировано или достигнут конец входных данных")
	String json_read_processing_out_of_stream();

	@RuString("Неподдерживаемый формат даты в позиции {0}:{1}")
	String json_read_unsupported_date_or_instant_format(int line, int col);

	@RuString("Строка: \"{0}\" не является шестнадцатеричным представлением последовательности символов")
	String json_read_wrong_bytes_format_0(String bytes);

	@RuString("Неподдерживаемый формат байтов. Ожидалось Base64, получено: \"{0}\"")
	String json_read_wrong_base64_format_0(String bin);

	@RuString("Неподдерживаемый формат Ууид: \"{0}\"")
	String json_read_wrong_uuid_format_0(String bin);

	@RuString("В структуре \"{0}\" встречено неизвестное поле JSON: \"{1}\"")
	String json_read_objects_unknown_property_found_0(String type_name, String json_field_name);

	@RuString("Тип \"{0}\" не найден")
	String json_read_type_0_not_found(String type_name);

	@RuString("В тексте JSON для типа \"{0}\" не найдены поля {1}")
	String json_read_object_for_type_0_absent_fields_found_1(String type_name, String absent_fields);

	/**
	 * Pairs with the next message: one reports an alias repeated within a structure, the other an
	 * alias that equals an existing field name.
	 */
	@RuString("Псевдоним \"{0}\" не уникальный для структуры \"{1}\"")
	String json_read_alias_0_is_not_unique(String alias, String context);

	@RuString("Псевдоним \"{0}\" совпадает с полем структуры \"{1}\"")
	String json_read_alias_0_same_as_field(String alias, String context);

	@RuString("При попытке чтения как множества объекта \"{0}\" найден дублирующийся элемент \"{1}\"")
	String json_read_duplicate_when_read_set(String imp_type_string, String element);

	@RuString("Ошибка чтения поля \"{0}\" в структуре \"{1}\"")
	String json_read_field__0__error_in_structure__1__(String field, String struct_fqn);

	@RuString("Неподдерживаемый тип объекта \"{0}\".")
	String json_read_unsupported_type__0__error(String fqn);

	@RuString("Ошибка разбора. Ожидалось: \"{0}\", но получено \"{1}\"")
	String json_read_error_expected__0__but_got__1__(String exp, String given);

	@RuString("Тип \"{0}\" прочитанного объекта не совпадает с ожидаемым типом \"{1}\"")
	String json_read_object__0__type_is_not_same_to_expected__1__(String fqn, String imp_type_string);

	/**
	 * The slots appear in reverse order to the parameters: imp_type_string fills {1}, printed
	 * first, and unknown fills {0}, printed last, so unknown "x" with type "Число" reads
	 * "Неподходящий тип "Число" для объекта "x"".
	 */
	@RuString("Неподходящий тип \"{1}\" для объекта \"{0}\"")
	String json_read__0__is_not_an_object_of_type__1__(String unknown, String imp_type_string);

	/**
	 * Also reversed: fqn fills {1} and appears first, and target is an Object, not a String,
	 * placed into {0} after it.
	 */
	@RuString("Ошибка разбора структуры \"{1}\" из объекта \"{0}\"")
	String json_read_error_parse__0__into_bsl_structure__1__(Object target, String fqn);

	@RuString("Невозможно использовать тип \"{0}\" для объекта \"{1}\"")
	String json_read_can_not_use_type__0__for_object__1__(String typeName, String unknown);

	@RuString("Невозможно использовать типы \"{0}\" для объекта \"{1}\"")
	String json_read_can_not_use_types__0__for_object__1__(String typesNames, String unknown);

	@RuString("Ошибка чтения по ключу \"{0}\" значения \"{1}\"")
	String json_read_error_reading_value_on_key__0__value__1__(String key, String value);

	@RuString("Ошибка чтения по индексу \"{0}\" значения \"{1}\"")
	String json_read_error_reading_value_on_index__0__(long idx, String value);

	@RuString("Тип поля \"{0}\" не поддерживается для принудительной инициализации пустой коллекций")
	String json_read_error__0__is_not_supported_for_forced_initialization_of_empty_collection(
			String json_property_name);

	/**
	 * Used when a value fits more than one allowed type; types is passed as one prepared string,
	 * not a list.
	 */
	@RuString("Для разбора значения \"{0}\" подходит несколько допустимых типов: \"{1}\"")
	String json_read__0__cannot_be_read_multiple_types_fit__1__(String str_fq_type, String types);

	@RuString("Ошибка записи JSON")
	String json_write_generation_error();

	@RuString("Ключ должен иметь тип Строка")
	String json_write_key_should_be_string();

	@RuString("Значение записываемое без обработки должно иметь тип Строка")
	String json_write_raw_field_should_be_string_type();

	@RuString("Найдены циклические ссылки при записи объекта в JSON")
	String cyclic_dependencies_detected_when_write_object();

	/**
	 * The first parameter is the field's type name and the second the structure, matching the
	 * order of the slots in the text.
	 */
	@RuString("Тип \"{0}\" поля структуры \"{1}\", помеченного как игнорируемое, не имеет значения по умолчанию")
	String ignored_field_has_no_default_value(String fqn, String field_name);

	@RuString("Псевдоним \"{0}\" запрещен для использования")
	String json_alias_0_is_restricted_for_use(String alias);

	/**
	 * encodingName is placed inside quotes exactly as passed, so callers supply the requested name
	 * itself.
	 */
	@RuString("Неподдерживаемая кодировка \"{0}\"")
	String json_operation_unsupported_encoding(String encodingName);
}
