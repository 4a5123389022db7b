/*
 * Declares the runtime's catalogue of user-facing error and display texts as an interface of
 * methods. Each method carries its Russian template in a @RuString annotation, with numbered
 * placeholders {0}, {1} and so on. The single shared instance in Messages is built by
 * LocalizableFactory from this interface. Text is obtained by calling the method for the message
 * with the values to insert. Methods without parameters return fixed text, such as markers and
 * plain error messages.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
public interface IMessageList {

    /**
     * Interface fields are implicitly public, static and final, so this instance is created once,
     * when the interface is first initialized, and shared by every user. The cast requires the
     * factory result to implement IMessageList; if it did not, interface initialization would fail
     * with an error wrapping the ClassCastException.
     */
    IMessageList Messages = (IMessageList) LocalizableFactory.create(IMessageList.class);

    @RuString("(Эта структура)")
    String this_structure();

    /**
     * The escaped quotes are part of the text, so the single argument fills {0} and appears
     * wrapped in double quotes in the message.
     */
    @RuString("Переменная \"{0}\" не определена.")
    String variable__0__is_not_defined(String name);

    @RuString("В качестве аргумента оператора Выбросить может выступать только исключение.")
    String only_exceptions_can_be_thrown();

    @RuString("Выполнение невозможно")
    String throw_never();

    @RuString("Невозможно преобразовать значение \"{0}\" к типу Число.")
    String cant_convert_to_number(String value);

    @RuString("Невозможно преобразовать значение \"{0}\" к типу Булево.")
    String cant_convert_to_boolean(String value);

    /**
     * Three placeholders take the three parameters in declaration order: the argument index as an
     * int, its type name and the function name.
     */
    @RuString("Неправильный аргумент {0} типа \"{1}\" для функции \"{2}\".")
    String bad_argument__0_type__1_for_function__2(
            int index, String type, String function);

    @RuString("Значение типа \"{0}\", не соответствует ожидаемому типу \"{1}\".")
    String type_check_exception(String actualType, String expectedType);

    @RuString("Арифметическая ошибка при вычислении функции \"{0}\".")
    String arithmetic_exception_in_func__0__invocation(String name);

    @RuString("Арифметическая ошибка при вычислении выражения \"{0} {1} {2}\".")
    String arithmetic_exception_computing_expression__0__1__2(
            String left, String operator, String right);

    /**
     * Annotation values must be compile-time constants, and concatenating literals qualifies. The
     * trailing space before the closing quote keeps the two halves from running together.
     */
    @RuString("Результат вычисления выражения \"{0} {1} {2}\" "
            + "выходит за допустимые границы.")
    String result_of_expression__0__1__2__exceeds_bounds(
            String left, String operator, String right);

    @RuString("Деление на ноль.")
    String division_by_zero();

    @RuString("Параметр \"{0}\" не имеет значения по умолчанию.")
    String parameter__0__has_no_def_value(String name);

    @RuString("Типы {0} и {1} не сравнимы между собой")
    String types__0__and__1__are_not_comparable(String type1, String type2);

    @RuString("Тип {0} не является Стд::Сравнимое")
    String type__0__is_not_comparable(String type);

    @RuString("Оператор доступа по индексу не определен "
            + "для значения типа \"{0}\".")
    String index_operator_not_defined_for_value_of__0__type(String type);

    @RuString("Доступ по индексу у типа \"{0}\" доступен только для чтения.")
    String index__of__0__is_readonly(String type);

    @RuString("Свойство \"{0}\" не найдено у значения типа \"{1}\".")
    String property__0__not_found_for_value_of__1__type(
            String name, String type);

    @RuString("Метод \"{0}\" не найден у значения типа \"{1}\".")
    String method__0__not_found_for_value_of__1__type(
            String name, String type);

    @RuString("Свойство {0}.{1} не доступно для записи.")
    String property__01__not_writable(String typeName, String propertyName);

    /**
     * Here {1} comes before {0} in the template. If placeholders are filled by argument position,
     * the source type, passed second, is named first and the target last.
     */
    @RuString("Значение типа {1} не может быть присвоено в {0}")
    String type__1__is_incompatible_with__0(String target, String source);

    @RuString("Недостаточно параметров.")
    String not_enough_actual_parameters();

    @RuString("Слишком много параметров.")
    String too_many_actual_parameters();

    @RuString("Коллекция была изменена в процессе обхода.")
    String collection_concurrent_modification_while_iter_error();

    @RuString("Конструктор типа \"{0}\" не найден.")
    String constructor_for_type__0__not_found(String type);

    @RuString("Параметр \"{0}\" типа \"{1}\" должен иметь значение "
            + "по умолчанию")
    String param__0__of_type__1__needs_default_value(
            String name, String type);

    /**
     * The {1} slot takes possibleProps as one already-formatted string, so any joining of
     * candidate names has to happen before the call.
     */
    @RuString("Неоднозначное свойство \"{0}\". "
            + "необходимо явно указать пространство имен из возможных: {1}.")
    String prop__0__is_ambiguous_possible_props__1(
            String name, String possibleProps);

    @RuString("Неоднозначный метод \"{0}\", необходимо явно указать "
            + "пространство имен из возможных: {1}.")
    String method__0__is_ambiguous_possible_methods__1(
            String name, String possibleMethods);

    @RuString("Неоднозначный вызов метода \"{0}\".")
    String ambiguous_method__0__call(String name);

    @RuString("Процедура вызвана как функция")
    String proc_as_func_call();

    @RuString("Длительность не кратна дням.")
    String duration_is_not_in_days();

    @RuString("Неожиданное значение Неопределено")
    String unexpected_undefined_value();

    @RuString("Значение не является функциональным типом")
    String value_is_not_functional();

    @RuString("Вызов функционального типа с именованными параметрами не "
            + "допускается")
    String func_type_call_with_named_params();

    @RuString("Значение параметра \"{0}\" уже указано.")
    String duplicated_param(String name);

    @RuString("Неизвестный параметр \"{0}\".")
    String unknown_param(String name);

    @RuString("Допускается вызов только в именованной форме")
    String only_named_call_expected();

    @RuString("Ошибка при вычислении представления объекта \"{0}\".")
    String exception_when_computing_string_presentation_of__0(String object);

    @RuString("<закрыто>")
    String closed_state_in_debugger();

    @RuString("Типы-параметры обобщенного метода не определены "
            + "в момент вызова")
    String gen_meth_params_unknown();

    @RuString("Метод не является обобщенным")
    String not_generic_method();

    /**
     * The template has two placeholders: {0} receives expected and {1} receives actual, both
     * counts of type parameters. For example, expected 2 and actual 3 put the two numbers into the
     * text in that order.
     */
    @RuString("Неправильное количество типов-параметров обобщенного метода: "
            + "ожидается {0}, задано {1}")
    String wrong_gen_meth__0__type_params_count_exp__1__act__2(
            int expected, int actual);

    @RuString("Тип \"{0}\" не удовлетворяет ограничениям "
            + "параметра \"{1}\" метода")
    String type__0__not__satisfies_bound__1__of_meth__2(
            String type, String parameter);

    @RuString("Тип \"{0}\" должен иметь значение по умолчанию "
            + "(ограничениям параметра \"{1}\" метода)")
    String type__0__must_have_default_value__1__of_meth(
            String type, String parameter);

    /**
     * Four string arguments fill {0} through {3}: the actual type, the parameter, the method and
     * the expected type.
     */
    @RuString("Тип \"{0}\" значения параметра \"{1}\" метода \"{2}\", не соответствует ожидаемому типу \"{3}\"")
    String type__0__of_parameter_value__1__of_method__2__does_not_match_expected_type__3__(
            String type, String parameter, String method, String expectedType);

    /**
     * This is the same message without the method name, so the expected type moves to {2}.
     */
    @RuString("Тип \"{0}\" значения параметра \"{1}\" не соответствует ожидаемому типу \"{2}\"")
    String type__0__of_parameter_value__1__does_not_match_expected_type__2__(
            String type, String parameter, String expectedType);

    @RuString("Метод недоступен, так как тип-параметр \"{0}\" не удовлетворяет ограничению \"{1}\"")
    String method_not_available_because_type_param__0__not_satisfied_condition__1(
            String typeParam, String condition);

    @RuString("(цикл)")
    String loop_marker();

    @RuString("Неверное задано количество обращений")
    String wrong_breakpoint_hitCount_value();

    @RuString("Выполнение операции приведет к выходу за допустимый диапазон значений")
    String operation_would_overflow_supported_range();

    @RuString("Функция закончила выполнение без возврата значения")
    String func_ret_no_val();
}
