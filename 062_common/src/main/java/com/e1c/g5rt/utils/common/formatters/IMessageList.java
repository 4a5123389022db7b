/*
 * Declares the localizable message catalogue for the formatters. Each method stands for one
 * user-visible text, whose Russian template is given by its @RuString annotation. The shared
 * Messages instance, built by LocalizableFactory from this interface, is what callers ask for a
 * text. A {0} or {1} placeholder in a template lines up with the method's parameters in order, and
 * "__0" in a method name marks where {0} sits in the text.
 */
package com.e1c.g5rt.utils.common.formatters;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
public interface IMessageList {
    /**
     * As an interface field this is implicitly public static final, so the factory runs once, when
     * IMessageList is first initialized. If the returned object does not implement IMessageList,
     * the cast throws at that moment rather than at a later message call.
     */
    IMessageList Messages = (IMessageList) LocalizableFactory.create(IMessageList.class);

    /**
     * The element is passed already as text, so a caller holding a single character or token must
     * turn it into a String first.
     */
    @RuString("Элемент форматной строки \"{0}\" не поддерживается.")
    String format_string_element__0__not_supported(String formatStringElement);

    @RuString("Некорректная форматная строка. Неизвестный элемент форматной строки \"{0}\".")
    String incorrect_format_string_unknown_format_string_element__0(String formatStringElement);

    @RuString("Текстовая часть форматной строки не закрывается одинарной кавычкой.")
    String text_part_in_pattern_not_closed_by_single_quotation();

    @RuString("Некорректная форматная строка. Повторное использование элементов форматной строки \"{0}\" запрещено.")
    String incorrect_format_string_duplicated_usage_of_element__0__is_prohibited(String formatStringElement);

    /**
     * No parameters: the template itself tells the user that the precision value must be a
     * non-negative integer.
     */
    @RuString("В форматной строке присутствует флаг точности, но само значение точности не указано (значением точности должно быть целое неотрицательное число).")
    String accuracy_flag_without_accuracy_value_in_format_string();

    @RuString("Дублирование флага форматирования \"{0}\" недопустимо.")
    String duplicated_flag__0__usage_is_prohibited(String flag);

    @RuString("Дублирование специального флага форматирования \"{0}\" недопустимо.")
    String duplicated_special_flag__0__usage_is_prohibited(String flag);

    @RuString("Форматная строка не может быть пустой.")
    String empty_format_string();

    /**
     * Two placeholders: flag1 fills {0} and flag2 fills {1}. For example, ("+", "-") would yield a
     * text naming "+" first and "-" second.
     */
    @RuString("Флаги \"{0}\" и \"{1}\" являются несовместимыми.")
    String flags__0__and__1__are_not_usable_together(String flag1, String flag2);

    @RuString("Форматирующая часть форматной строки не может быть пустой.")
    String formatting_part_is_empty();

    @RuString("Некорректный формат форматной строки - суффикс должен завершать форматную строку.")
    String incorrect_format_string_format_suffix_not_finishing_format_string();

    @RuString("Неверный формат префикса - префикс не закрывается одинарной кавычкой.")
    String incorrect_prefix_format_not_closing_prefix();

    @RuString("Блок, содержащий специальный флаг, должен заканчиваться символом разделителем \";\".")
    String incorrect_special_flag_block_ending_no_separator_symbol();

    @RuString("Неверный формат суффикса - суффикс не закрывается одинарной кавычкой.")
    String incorrect_suffix_format_not_closing_suffix();

    @RuString("Некорректная форматная строка.")
    String invalid_format_string();

    @RuString("Некорректный или не поддерживаемый режим округления \"{0}\".")
    String invalid_or_unsupported_rounding_mode__0(String name);

    /**
     * The radix arrives as a String, so a numeric base such as 40 is passed as "40". The 2 to 36
     * range appears only in the text; no check is made here.
     */
    @RuString("Перевод чисел в {0} систему счисления невозможен. Поддерживаются основания от 2 до 36.")
    String invalid_radix__0__for_conversion(String radix);

    @RuString("Некорректное использование именованного стандартного формата.")
    String named_standard_format_incorrect_usage();

    @RuString("Перевод нецелых чисел в другие системы счисления не поддерживается.")
    String number_is_not_integer_to_convert_to_another_radix();

    @RuString("Режим округления не может быть задан без точности.")
    String rounding_mode_without_accuracy();

    @RuString("Специальному флагу должно быть присвоено какое-либо значение.")
    String some_value_must_be_assigned_to_special_flag();

    @RuString("Некорректное название специального флага \"{0}\".")
    String special_flag_incorrect_name__0(String name);

    @RuString("Часть с специальными флагами должна начинаться с точки с запятой.")
    String special_flag_part_must_start_with_semicolon();

    @RuString("Специальный флаг, задающий символ-разделитель групп цифр в целой части, не может быть указан без флага \"_\".")
    String special_flag_DG_cannot_be_applied_without_flag_();

    /**
     * The parameterless true and false presentations give the localized words for boolean values.
     */
    @RuString("Истина")
    String true_presentation();

    @RuString("Ложь")
    String false_presentation();

    /**
     * The value is passed as text, so a number too large for any numeric type can still be shown
     * in full.
     */
    @RuString("Числовое значение \"{0}\" выходит за допустимое.")
    String too_big_int(String value);

    @RuString("Установка точности приведет к выходу числа за допустимый диапазон значений")
    String set_scale_would_overflow_supported_range();

    /**
     * The four name-validation texts cover, in order, disallowed characters, spaces, an empty name
     * and a bad first character. Only the empty-name text takes no argument.
     */
    @RuString("Имя \"{0}\" должно состоять из букв, цифр и символа '_'")
    String name__0__must_be_of_chars_digits_and_underscore(String str);

    @RuString("Имя \"{0}\" не должно содержать символы пробела")
    String name__0__must_not_contain_spaces(String str);

    @RuString("Имя не должно быть пустым")
    String name_must_not_be_empty();

    @RuString("Имя \"{0}\" должно начинаться с буквы или подчеркивания")
    String name__0__must_start_with_a_letter(String str);
}
