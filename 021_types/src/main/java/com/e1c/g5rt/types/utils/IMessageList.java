/*
 * Declares the localized error texts for parsing and checking type values: durations, byte sizes,
 * time zones, instant/date/time formats, facet limits, date-time rounding, encodings and qualified
 * names. Each method is bound to a Russian template through @RuString and is called on the shared
 * Messages instance with the values to insert. Placeholders {0} and {1} take the method's
 * arguments in declaration order, so reordering parameters changes which value fills which slot.
 */
package com.e1c.g5rt.types.utils;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
public interface IMessageList {

    /**
     * Shared instance built by LocalizableFactory from this interface; message methods are called
     * on it, for example Messages.wrong_date_format(text).
     */
    IMessageList Messages = LocalizableFactory.create(IMessageList.class);

    @RuString("Значение длительности превышает максимальное")
    String duration_value_too_long();

    @RuString("Неизвестный сегмент длительности \"{0}\"")
    String unknown_duration_segment__0(String segment);

    @RuString("Некорректное представление длительности \"{0}\"")
    String bad_duration_format__0(String value);

    @RuString("Не задан часовой пояс \"{0}\"")
    String time_zone_not_set__0(String zone);

    @RuString("Неправильный формат значения момента: \"{0}\"")
    String wrong_instant_format(String value);

    @RuString("Неправильный формат значения времени: \"{0}\"")
    String wrong_time_format(String value);

    @RuString("Неправильный формат значения даты: \"{0}\"")
    String wrong_date_format(String value);

    @RuString("Неправильный формат значения даты/времени: \"{0}\"")
    String wrong_date_time_format(String value);

    /**
     * Two placeholders: the first argument names the facet, the second is the rejected value.
     */
    @RuString("Недопустимое значения свойства \"{0}\": {1}")
    String facet_violation(String facet, String value);

    /**
     * String and byte limits take an int, whereas the numeric bound messages below take the limit
     * as a String, so callers format large or fractional bounds themselves.
     */
    @RuString("Превышена максимальная длина строки ({0})")
    String too_long_string_facet_violation(int value);

    @RuString("Превышено максимальное количество байтов ({0})")
    String too_many_bytes_facet_violation(int value);

    @RuString("Превышено максимальное значение ({0})")
    String too_big_number_facet_violation(String value);

    @RuString("Значение меньше минимального ({0})")
    String too_small_number_facet_violation(String value);

    @RuString("Точность превышает максимальную ({0} знаков после запятой)")
    String too_big_number_precision_facet_violation(String value);

    /**
     * Messages without parameters have no placeholder and return a fixed text.
     */
    @RuString("Значение Неопределено запрещено")
    String undefined_value_is_restricted();

    @RuString("Пустые значения запрещены")
    String empty_value_is_restricted_facet_violation();

    @RuString("Значение {0} запрещено")
    String value_is_restricted_facet_violation(String value);

    @RuString("Данное значение запрещено")
    String this_value_is_restricted_facet_violation();

    /**
     * One message per date-time unit that a value must be a whole multiple of, from second up to
     * year; the caller picks the one matching the unit it checks.
     */
    @RuString("Значение должно быть кратным секунде")
    String value_must_be_cropped_to_second();

    @RuString("Значение должно быть кратным минуте")
    String value_must_be_cropped_to_minute();

    @RuString("Значение должно быть кратным часу")
    String value_must_be_cropped_to_hour();

    @RuString("Значение должно быть кратным дню")
    String value_must_be_cropped_to_day();

    @RuString("Значение должно быть кратным месяцу")
    String value_must_be_cropped_to_month();

    @RuString("Значение должно быть кратным кварталу")
    String value_must_be_cropped_to_quarter();

    @RuString("Значение должно быть кратным году")
    String value_must_be_cropped_to_year();

    @RuString("Значение выходит за допустимые границы")
    String date_time_value_out_of_bounds();

    @RuString("Неподдерживаемая кодировка \"{0}\"")
    String unsupported_encoding__0(String value);

    @RuString("Пустой сегмент в имени: \"{0}\"")
    String empty_segment_in_name__(String value);

    /**
     * Argument order follows the template: the rejected character first, then the whole name.
     */
    @RuString("Недопустимый символ \"{0}\" в имени \"{1}\"")
    String incorrect_char__0__in_name__1(String value, String name);

    @RuString("Недопустимый символ \"{0}\" в пространстве имен имени \"{1}\"")
    String incorrect_char__0__in_ns_of_name__1(String value, String name);

    @RuString("Пустое пространство имен в имени: {0}")
    String empty_namespace(String value);

    /**
     * Byte-size messages parallel the duration ones at the top: bad format, unknown segment, value
     * above the maximum.
     */
    @RuString("Некорректное представление размера байтов \"{0}\"")
    String bad_byte_size_format__0(String value);

    @RuString("Неизвестный сегмент размера байтов \"{0}\"")
    String unknown_byte_size_segment__0(String value);

    @RuString("Значение размера байтов превышает максимальное")
    String byte_size_value_too_long();
}
