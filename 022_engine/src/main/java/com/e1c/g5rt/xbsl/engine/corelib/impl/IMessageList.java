/*
 * Declares the error and label texts used by the core library's date and time, collection, string,
 * type and encoding operations. Each method stands for one message, whose Russian pattern sits in
 * its @RuString annotation. The shared Messages constant is the object through which callers
 * obtain the texts. Patterns use numbered placeholders such as {0} and {1}, which match the
 * method's parameters in declaration order.
 */
package com.e1c.g5rt.xbsl.engine.corelib.impl;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
public interface IMessageList {
    /**
     * Interface fields are implicitly public, static and final, so this one instance is created
     * when the interface is initialised and is then shared by every caller. The cast is needed
     * because the factory is called with a Class object rather than through a typed reference.
     */
    IMessageList Messages = (IMessageList) LocalizableFactory.create(IMessageList.class);

    /**
     * The caller passes the unconvertible input as value, and it fills {0} inside the quotes; the
     * same pattern shape recurs for time, instant, date, bytes, UUID and version conversions.
     */
    @RuString("Невозможно преобразовать строку \"{0}\" к типу ДатаВремя")
    String cant_convert_string__0__to_dateTime(String value);

    @RuString("Результирующее ДатаВремя выходит за допустимые пределы")
    String dateTime_out_of_bounds();

    @RuString("Недопустимое значение компоненты ДатаВремя или результирующее ДатаВремя выходит за допустимые пределы")
    String dateTime_invalid_value_or_out_of_bounds();

    @RuString("Значение дня недопустимо для данного месяца или результирующее ДатаВремя выходит за допустимые пределы")
    String dateTime_invalid_day_for_month_or_out_of_bounds();

    @RuString("Недопустимое значение компоненты Время")
    String time_invalid_value();

    @RuString("Невозможно преобразовать строку \"{0}\" к типу Время.")
    String cant_convert_string__0__to_time(String value);

    @RuString("Ошибка при инициализации значения типа Момент.")
    String instant_init_error();

    @RuString("Неправильное название часового пояса.")
    String instant_init_error_wrong_zone_name();

    @RuString("Невозможно преобразовать строку \"{0}\" к типу Момент.")
    String cant_convert_string__0__to_instant(String value);

    @RuString("Невозможно преобразовать строку \"{0}\" к типу Момент. Неправильное название часового пояса.")
    String cant_convert_string__0__to_instant_wrong_zone_name(String value);

    @RuString("Результирующий Момент выходит за допустимые пределы")
    String instant_out_of_bounds();

    @RuString("Недопустимое значение компоненты Момент или результирующий Момент выходит за допустимые пределы")
    String instant_invalid_value_or_out_of_bounds();

    @RuString("Невозможно преобразовать строку \"{0}\" к типу Дата")
    String cant_convert_string__0__to_date(String value);

    @RuString("Недопустимое значение компоненты Дата или результирующая Дата выходит за допустимые пределы")
    String date_invalid_value_or_out_of_bounds();

    @RuString("Результирующая Дата выходит за допустимые пределы")
    String date_out_of_bounds();

    @RuString("Ошибка при инициализации значения типа ЧасовойПояс.")
    String time_zone_init_error();

    @RuString("Смещение часового пояса находится вне пределов допустимого диапазона значений.")
    String invalid_offset_range();

    @RuString("Значения компоненты Длительность не должны принимать отрицательные значения.")
    String duration_has_negative_time_unit_value();

    @RuString("Результирующая Длительность выходит за допустимые пределы")
    String duration_overflow();

    /**
     * Returns a fixed label without placeholders, which can stand in for a collection that
     * contains itself so rendering it does not recurse.
     */
    @RuString("(Это Соответствие)")
    String map_this_map();

    @RuString("Соответствие не содержит значения по ключу \"{0}\"")
    String map_has_no_value_for_key(String key);

    /**
     * Has no parameters, so the text cannot say which collection changed or where the traversal
     * stopped.
     */
    @RuString("Коллекция была изменена во время обхода")
    String concurrent_modification_exception();

    /**
     * The bounds are passed as int, so any number formatting is left to the factory's
     * implementation; compare the String bounds taken by later range messages.
     */
    @RuString("Неправильные границы отрезка [{0}, {1}]")
    String array_wrong_bounds__0__1(int lowerBound, int upperBound);

    @RuString("Массив пуст")
    String array_empty();

    @RuString("Коллекция пуста")
    String collection_empty();

    @RuString("Последовательность пуста")
    String sequence_is_empty();

    @RuString("Последовательность содержит более 1 элемента")
    String sequence_contains_more_than_one_items();

    @RuString("Коллекция содержит {0} элементов")
    String collection_contains__0__items(int count);

    @RuString("Обходимое содержит более 1 элемента")
    String iterable_contains_more_than_one_items();

    @RuString("Обходимое не содержит элементов")
    String iterable_is_empty();

    @RuString("(Эта коллекция)")
    String array_this_collection();

    @RuString("Невозможно преобразовать строку \"{0}\" к типу Байты")
    String cant_convert_to_bytes(String value);

    @RuString("Неправильные границы диапазона [{0}, {1}]")
    String string_wrong_bounds__0__1(int lowerBound, int upperBound);

    /**
     * Takes Object, so an index of any runtime type can fill {0} as given.
     */
    @RuString("Недопустимый индекс {0}")
    String string_invalid_index__0(Object index);

    @RuString("Невозможно преобразовать значение \"{0}\" к типу УникальныйИдентификатор")
    String cant_convert_to_uuid(String value);

    /**
     * Under MessageFormat-style quoting, '{'N'}' prints a literal {N}, so the rendered hint reads
     * $N, ${N}, ${N/Format}. Only {0} is replaced by the offending template.
     */
    @RuString("Неправильная шаблонная строка \"{0}\". Строка должна содержать подстановочные параметры вида $N, $'{'N'}', $'{'N/Формат'}', где N - число")
    String strings_invalid_template(String template);

    /**
     * Argument order matters: expected fills {0} and actual fills {1}, so a template with 3
     * placeholders and 2 arguments reads "Необходимо 3, передано 2".
     */
    @RuString("Количество аргументов для заполнения шаблона отличается от количества подстановочных параметров. Необходимо {0}, передано {1}")
    String strings_num_of_args_not_equals_num_of_placeholders(int expected, int actual);

    @RuString("Нумерация подстановочных значений должна начинаться с 0")
    String strings_placeholders_numbering_must_be_from_zero();

    @RuString("Нарушена сквозная нумерация подстановочных значений")
    String strings_placeholders_inconsistent_numbering();

    @RuString("Ожидалась строка из одного символа")
    String expected_single_char_string();

    /**
     * charNum is a String, so the caller decides how the out-of-range number is written; the range
     * shown in the text, 0 to 65535, is fixed in the pattern.
     */
    @RuString("Номер символа {0} не входит в допустимый диапазон целых [0 - 65535]")
    String char_num_is_not_in_interval(String charNum);

    @RuString("Неизвестный элемент перечисления \"{0}\"")
    String unknown_enum_item__0(String item);

    @RuString("Алфавит не может быть пустым")
    String alphabet_must_not_be_empty();

    /**
     * Both bounds arrive already converted to text, so values of any type can be shown between the
     * brackets.
     */
    @RuString("Неправильные границы интервала [{0}, {1}]")
    String wrong_bounds__0__1(String lowerBound, String upperBound);

    @RuString("Ожидается целое число")
    String integer_expected();

    @RuString("Преобразование ВСтроку() несовместимо с указанием формата")
    String toString_can_not_be_used_with_format();

    @RuString("Невозможно преобразовать строку \"{0}\" к типу Версия")
    String str__0__is_not_a_valid_version(String value);

    /**
     * Unlike the bracketed interval messages above, this pattern renders the bounds as
     * lower..upper, for example 5..1.
     */
    @RuString("Неправильные границы диапазона {0}..{1}")
    String range_wrong_bounds__0__1(String lowerBound, String upperBound);

    @RuString("Невозможно создать новый элемент составного типа ({0})")
    String can_not_create_new_compound_type_item__0(String typeName);

    @RuString("Невозможно создать новый элемент абстрактного типа {0}")
    String can_not_create_new_abstract_type_item__0(String typeName);

    @RuString("Неподдерживаемая кодировка \"{0}\"")
    String unsupported_encoding(String encoding);

    @RuString("Тип \"{0}\" является абстрактным")
    String type__0__is_abstract(String typeName);

    @RuString("Длина результирующей строки превышает допустимую")
    String result_string_too_long();

    /**
     * Takes no arguments, so neither the postfix length nor the maximum appears in the text.
     */
    @RuString("Длина постфикса больше максимальной длины")
    String postfix_length_is_bigger_than_max_length();
}
