/*
 * Declares the localizable error texts for parsing regular expressions and replacement strings,
 * all reached through one shared instance. Each method carries a Russian template in @RuString
 * whose numbered placeholders {0}, {1} and {2} line up with the method's parameters in declaration
 * order. For example, the two ints of
 * back_reference_in_position__0__could_not_be_placed_in_construction_in_position__1 fill {0} and
 * {1}. Texts without placeholders take no parameters.
 */
package com.e1c.g5rt.types.pattern;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

/**
 * Тексты ошибок разбора регулярных выражений и строк замены; позиции в них считаются с 1.
 */
@Localizable
public interface IMessageList {

    /**
     * As an interface field, Messages is implicitly public static final and is built once by
     * LocalizableFactory.create from this interface's class. Callers reach each text as
     * IMessageList.Messages.method(...).
     */
    IMessageList Messages = LocalizableFactory.create(IMessageList.class);

    /**
     * This and the other ..._not_supported texts take constrPos rather than position, and the
     * value goes into {0} unchanged.
     */
    @RuString("Конструкция обратной ссылки в позиции {0} не поддерживается")
    String back_reference_construction_in_position__0__not_supported(int constrPos);

    /**
     * Takes two positions: {0} is the back reference, and {1} is the enclosing construction that
     * may not hold it.
     */
    @RuString("Обратная ссылка в позиции {0} не может находиться внутри конструкции в позиции {1}")
    String back_reference_in_position__0__could_not_be_placed_in_construction_in_position__1(int position, int constructionPosition);

    /**
     * The group number arrives as a String, not an int, so it is inserted as given. The named
     * counterpart with the same wording is
     * named_back_reference_named__0__in_position__1__may_not_be_used_before_definition.
     */
    @RuString("Обратная ссылка на группу {0} в позиции {1} не может использоваться до определения группы")
    String back_reference_numbered__0__in_position__1__may_not_be_used_before_definition(String groupNumber, int position);

    /**
     * Paired with the next text: a modifiers block is rejected either when something follows it or
     * when it is left open.
     */
    @RuString("Блок модификаторов поиска должен находиться в конце выражения, позиция {0}")
    String block_containing_flag_searching_modifiers_must_be_placed_in_the_end_of_pattern_position__0(int position);

    @RuString("Блок модификаторов поиска не закрыт, позиция {0}")
    String block_containing_flag_searching_modifiers_not_closed_position__0(int position);

    @RuString("Конструкция границы в позиции {0} не поддерживается")
    String boundary_match_construction_in_position__0__not_supported(int constrPos);

    @RuString("Конструкция группы захвата в позиции {0} не поддерживается")
    String capturing_group_construction_in_position__0__not_supported(int constrPos);

    /**
     * This and the next two texts cover the rules for a capturing group name: it must not be
     * empty, must not start with a digit, and must contain no illegal symbol.
     */
    @RuString("Имя группы захвата не может быть пустым, позиция {0}")
    String capturing_group_name_can_not_be_empty_position__0(int position);

    @RuString("Имя группы захвата не может начинаться с цифры, позиция {0}")
    String capturing_group_name_can_not_start_with_number_position__0(int position);

    @RuString("Имя группы захвата содержит недопустимый символ в позиции {0}")
    String capturing_group_name_contains_illegal_symbol_in_position__0(int position);

    @RuString("Не задано имя группы захвата в позиции {0}")
    String capturing_group_name_in_position__0__not_specified(int position);

    /**
     * The name is quoted in {0}, and {1} gives where the duplicate appears.
     */
    @RuString("Группа захвата с именем \"{0}\" в позиции {1} уже существует")
    String capturing_group_with_name__0__in_position__1__already_exists(String name, int position);

    /**
     * The text starts with a comma and a space, so it reads as a tail to append after another
     * message rather than as a message on its own.
     */
    @RuString(", позиция конструкции {0}")
    String construction_position__0(int constrPos);

    @RuString("Диапазон в символьном классе в позиции {0} не поддерживается")
    String diapason_in_symbol_class_construction_in_position__0__not_supported(int constrPos);

    @RuString("Фигурная скобка в позиции {0} не закрыта")
    String figure_bracket_in_position__0__not_closed(int position);

    /**
     * The flag is a char, so {0} shows the single repeated modifier letter.
     */
    @RuString("Модификатор поиска \"{0}\" повторяется в позиции {1}")
    String flag_searching_modifier__0__duplicated_in_position__1(char flag, int position);

    @RuString("Ссылка вперед недопустима, позиция {0}")
    String forward_reference_construction_is_illegal_position__0(int position);

    /**
     * The bounds min and max are Strings inserted as given, and {0} is the position of the
     * offending number.
     */
    @RuString("Недопустимое число в квантификаторе в позиции {0}: должно быть от {1} до {2}")
    String illegal_quantifier_range_number_in_position__0__must_be_between__1__and__2(int position, String min, String max);

    @RuString("Символьный класс не может быть границей диапазона в квадратных скобках, позиция {0}")
    String illegal_range_argument_symbol_class_in_square_brackets_in_position__0(int position);

    @RuString("Некорректный блок модификаторов поиска: модификаторы не заданы, позиция {0}")
    String incorrect_block_with_flags_construction_position__0__no_flags_specified(int position);

    @RuString("Некорректная конструкция группы захвата в позиции {0}")
    String incorrect_capturing_group_construction__in_position__0(int position);

    @RuString("Некорректная конструкция группы захвата: нет закрывающей скобки для открытой в позиции {0}")
    String incorrect_capturing_group_construction_no_closing_bracket_for_opened_in_position__0(int position);

    /**
     * Two positions: {0} marks the bad bound inside the quantifier, and {1} marks where the
     * quantifier itself starts.
     */
    @RuString("Некорректный квантификатор в позиции {0}: границы должны быть неотрицательными числами, позиция квантификатора {1}")
    String incorrect_quantifier_construction_in_position__0__range_must_be_a_non_negative_number_quantificator_position__1(int position, int quantifierPosition);

    /**
     * For a quantifier like {5,3}, n is 5 and m is 3, filling {0} and {1}, while {2} holds the
     * position.
     */
    @RuString("Некорректный диапазон квантификатора: {0} больше {1}, позиция {2}")
    String incorrect_quantifier_range__0__more__1__in_position__2(int n, int m, int position);

    @RuString("Некорректный диапазон в квадратных скобках в позиции {0}: левая граница больше правой")
    String incorrect_range_in_square_brackets_in_position__0_left_is_bigger(int position);

    @RuString("Некорректная конструкция ссылки в позиции {0}")
    String incorrect_reference_construction__in_position__0(int position);

    /**
     * Takes no parameters, giving a general text with no position.
     */
    @RuString("Некорректное регулярное выражение")
    String incorrect_regular_expression();

    @RuString("Конструкция \"или\" в позиции {0} не поддерживается")
    String logic_or_construction_in_position__0__not_supported(int constrPos);

    /**
     * {0} is the allowed maximum, not the number of groups actually found.
     */
    @RuString("Превышено количество групп захвата, максимум {0}")
    String maximum_capturing_group_number_exceeded_maximum_number_is__0(int max);

    @RuString("Обратная ссылка на группу \"{0}\" в позиции {1} не может использоваться до определения группы")
    String named_back_reference_named__0__in_position__1__may_not_be_used_before_definition(String name, int position);

    @RuString("Отрицание в символьном классе в позиции {0} не поддерживается")
    String negation_in_symbol_class_construction_in_position__0__not_supported(int constrPos);

    @RuString("Конструкция негативного просмотра вперед в позиции {0} не поддерживается")
    String negative_lookahead_construction_in_position__0__not_supported(int constrPos);

    /**
     * This and no_capturing_group_numbered__0 take no position. The variants with
     * "specified_in_reference" add the reference's position as {1}.
     */
    @RuString("Нет группы захвата с именем \"{0}\"")
    String no_capturing_group_named__0(String name);

    @RuString("Нет группы захвата с именем \"{0}\", указанной в ссылке в позиции {1}")
    String no_capturing_group_named__0__specified_in_reference_in_position__1(String name, int position);

    @RuString("Нет группы захвата с номером {0}")
    String no_capturing_group_numbered__0(int number);

    /**
     * Here the group number is a String. The similar
     * no_capturing_group_numbered__0__specified_in_reference_in_position__1 below takes an int.
     */
    @RuString("Нет группы захвата с номером {0}, указанной в обратной ссылке в позиции {1}")
    String no_capturing_group_numbered__0__specified_in_back_reference_in_position__1(String number, int position);

    /**
     * {0} is a single char naming the requested class.
     */
    @RuString("Нет предопределенного символьного класса \"{0}\" в позиции {1}")
    String no_predefined_symbol_class_0__in_position__1(char symbol, int position);

    @RuString("Конструкция незахватывающей группы в позиции {0} не поддерживается")
    String non_capturing_group_construction_in_position__0__not_supported(int constrPos);

    @RuString("Регулярное выражение не может заканчиваться обратной косой чертой")
    String pattern_could_not_end_by_backslash();

    @RuString("Конструкция позитивного просмотра вперед в позиции {0} не поддерживается")
    String positive_lookahead_construction_in_position__0__not_supported(int constrPos);

    @RuString("Предопределенный символьный класс в позиции {0} не поддерживается")
    String predefined_symbol_class_construction_in_position__0__not_supported(int constrPos);

    @RuString("Квантификатор в позиции {0} не поддерживается")
    String quantifier_construction_in_position__0__not_supported(int constrPos);

    @RuString("Квантификатор в позиции {0} следует за конструкцией, к которой он не применим")
    String quantifier_in_position__0__follows_not_quantifiable_token(int position);

    /**
     * Counterpart of pattern_could_not_end_by_backslash for replacement strings.
     */
    @RuString("Строка замены не может заканчиваться обратной косой чертой")
    String replacement_string_could_not_end_by_backslash();

    @RuString("Круглая скобка в позиции {0} не закрыта")
    String round_bracket_in_position__0__not_closed(int position);

    @RuString("Круглая скобка в позиции {0} не открыта")
    String round_bracket_in_position__0__not_opened(int position);

    @RuString("Содержимое квадратных скобок не может быть пустым, позиция {0}")
    String square_bracket_content_must_not_be_empty_position(int position);

    @RuString("Квадратная скобка в позиции {0} не закрыта")
    String square_bracket_in_position__0__not_closed(int position);

    /**
     * Separates a bracket holding only the negation sign from a truly empty bracket, which gets
     * square_bracket_content_must_not_be_empty_position.
     */
    @RuString("Квадратные скобки не могут содержать только символ отрицания, позиция {0}")
    String square_bracket_only_negation_symbol_content_must_not_be_empty_position__0(int position);

    @RuString("Переполнение стека механизма регулярных выражений, попробуйте упростить выражение")
    String stackoverflow_regex_mechanism_try_to_simplify_pattern();

    @RuString("Символьный класс в позиции {0} не поддерживается")
    String symbol_class_construction_in_position__0__not_supported(int constrPos);

    /**
     * {1} is the required count of digits in the code.
     */
    @RuString("Код символа юникода в позиции {0} должен содержать {1} цифр")
    String unicode_symbol_in_position__0__must_contain__1__digits(int position, int digits);

    @RuString("Неизвестный модификатор поиска \"{0}\" в позиции {1}")
    String unknown_flag_searching_modifier__0__in_position__1(char flag, int position);

    @RuString("Использование неподдерживаемой конструкции")
    String unsupported_construction_usage();
    /**
     * The text expects a capturing group reference after "$", and {0} is the position of the bad
     * reference.
     */
    @RuString("Некорректная ссылка после \"$\" в позиции {0}: ожидается ссылка на группу захвата")
    String incorrect_reference_construction_after_$_in_position__0__capturing_group_reference_expected(int position);

    @RuString("Конструкция модификаторов поиска в позиции {0} не поддерживается")
    String modifier_flags_construction_in_position__0__not_supported(int constrPos);

    /**
     * Unlike the back-reference variant above, the number here is an int.
     */
    @RuString("Нет группы захвата с номером {0}, указанной в ссылке в позиции {1}")
    String no_capturing_group_numbered__0__specified_in_reference_in_position__1(int number, int position);

    @RuString("Не указана группа захвата в ссылке в позиции {0}")
    String no_capturing_group_specified_in_reference_in_position__0(int position);

    /**
     * Covers a reference opened with a figure bracket that never closes, and {0} is the
     * reference's position.
     */
    @RuString("Нет закрывающей фигурной скобки для ссылки в позиции {0}")
    String no_closing_figure_bracket_for_reference_in_position__0(int position);
}
