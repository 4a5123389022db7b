/*
 * A localizable message catalogue. LocalizableFactory produces the implementation, and each method
 * returns the text of one message, whose Russian form is its @RuString value. Placeholders {0} and
 * {1} correspond to the parameters param0 and param1 in order, and the method names mark them with
 * a double underscore followed by their index.
 */
package com.e1c.g5rt.xbsl.language.internal;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

/**
 * Messages of the parser, the syntax validators and the value converters.
 */
@Localizable
public interface IMessageList {

    /**
     * Callers use this single shared instance, for example
     * IMessageList.Messages.expected_identifier().
     */
    IMessageList Messages = LocalizableFactory.create(IMessageList.class);

    @RuString("Ожидается двоичное число")
    String binary_number_literal_is_expected();

    @RuString("Ожидается шестнадцатеричное число")
    String hex_number_literal_is_expected();

    @RuString("Конец блока должен быть на новой строке")
    String block_end_not_on_the_new_line();

    @RuString("Константы допустимы только вне методов")
    String const_allowed_only_outside_methods();

    @RuString("Вне методов допустимы только константы")
    String only_const_allowed_outside_methods();

    @RuString("Ожидается \"{0}\"")
    String expected__0(String param0);

    /**
     * param0 is the expected text and param1 the text it was expected near.
     */
    @RuString("Ожидается \"{0}\" рядом с \"{1}\"")
    String expected__0__near__1(String param0, String param1);

    @RuString("Ожидается идентификатор")
    String expected_identifier();

    @RuString("Ожидается новая строка")
    String expected_new_line();

    @RuString("Ожидается тип")
    String expected_type();

    @RuString("Ожидается выражение")
    String expression_expected();

    @RuString("Форматная строка допустима только во внедрении представления")
    String format_str_allowed_only_for_presentation_interpolation();

    @RuString("Ключевые слова должны быть в нижнем регистре")
    String keywords_must_be_lowercase();

    @RuString("Многострочная строка должна начинаться на отдельной строке")
    String multiline_str_not_on_separate_line();

    @RuString("В отступе многострочной строки допустимы только пробелы")
    String not_only_whitespaces_in_ident();

    @RuString("Обязательность должна указываться первой")
    String req_must_be_first();

    @RuString("Безопасную цепочку нельзя ограничивать скобками")
    String safe_chain_can_not_be_limited_with_brackets();

    @RuString("Неожиданный перевод строки")
    String unexpected_NL();

    @RuString("Неожиданный перевод строки, ожидается \"{0}\"")
    String unexpected_NL_expected__0(String param0);

    @RuString("Неожиданный символ \"{0}\"")
    String unexpected_token__0(String param0);

    /**
     * param0 is the token met and param1 the token expected in its place.
     */
    @RuString("Неожиданный символ \"{0}\", ожидается \"{1}\"")
    String unexpected_token__0__expected__1(String param0, String param1);

    @RuString("Ресурсы допустимы только в методах")
    String use_allowed_only_in_methods();
}
