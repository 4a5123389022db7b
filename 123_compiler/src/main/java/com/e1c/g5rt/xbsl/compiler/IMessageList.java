/*
 * Defines the compiler's catalogue of diagnostic texts. Each abstract method stands for one error,
 * warning or hint and carries its Russian template in a @RuString annotation. Numbered
 * placeholders such as {0} and {1} line up in order with the method's parameters. No method has a
 * body: the single instance Messages is built by LocalizableFactory.create from this interface's
 * class object, and callers reach every text through IMessageList.Messages, passing the names or
 * types to insert. Adding a diagnostic means adding one annotated method here. Parameters are
 * plain strings except in the two count messages, which take int values.
 */
package com.e1c.g5rt.xbsl.compiler;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
public interface IMessageList {

  /**
   * As an interface field, Messages is implicitly public, static and final. It is set once when
   * IMessageList is initialized, and every caller shares that one instance. No other way of
   * getting the texts is declared here.
   */
  IMessageList Messages = LocalizableFactory.create(IMessageList.class);

  /**
   * {0} receives the first argument and {1} the second, so passing the two type names in swapped
   * order reverses the sentence. For example, (A, B) states that A is the same as or covers B.
   */
  @RuString("Тип \"{0}\" совпадает с или включает в себя тип \"{1}\"")
  String type__0__is_same_or_supertype_for__1(final String param0, final String param1);

  @RuString("Тип \"{0}\" не является \"{1}\"")
  String type__0__not__1(final String param0, final String param1);

  /**
   * Takes no arguments, so the rendered text is the same wherever it is raised. The same holds for
   * every parameterless method below.
   */
  @RuString("Ожидается инициализатор")
  String use_not_initialized();

  @RuString("Ожидается форматная строка")
  String format_string_is_expected();

  /**
   * {0} is the bare variable name. The template adds the surrounding quotes, so callers must not
   * quote it again.
   */
  @RuString("Переменная \"{0}\" не определена")
  String variable__0__is_not_defined(final String param0);

  @RuString("Выражение невозможно вычислить на этапе компиляции")
  String uncomputable_expression();

  /**
   * Covers case-only clashes, kept apart from exact duplicates. For example, defining a second
   * method whose name differs from an existing one only in letter case reports that name as {0}.
   */
  @RuString("Невозможно определить метод с именем \"{0}\" отличающимся от имени уже определенного метода только регистром")
  String method__0__already_defined_with_other_case(final String param0);

  /**
   * Two ambiguity texts differ only in where the clashing overload lives. This one covers a clash
   * within the same type; the next one adds the base type's name as {1}.
   */
  @RuString("Перегрузка метода \"{0}\" допускает неоднозначный вызов")
  String method__0__overload_allow_ambiguous_invocation(final String param0);

  @RuString("Перегрузка метода \"{0}\" допускает неоднозначный вызов для метода в базовом типе \"{1}\"")
  String method__0__in_type__1__overload_allow_ambiguous_invocation(final String param0, final String param1);

  /**
   * The already_defined family that follows (types, parameters, constants, variables, object
   * fields) each takes only the duplicated name. The kind of declaration is fixed by which method
   * is called.
   */
  @RuString("Тип с именем \"{0}\" уже определен")
  String type_with_name__0__already_defined(final String param0);

  @RuString("Неизвестное пространство имен \"{0}\"")
  String unknown_namespace(final String param0);

  @RuString("Пространство имен \"{0}\" уже импортировано")
  String namespace__0__already_imported(final String param0);

  /**
   * {0} is the subsystem being referenced, and {1} is the subsystem whose description does not
   * list {0} as used.
   */
  @RuString("Подсистема \"{0}\" не указана в качестве используемой в описании подсистемы \"{1}\"")
  String subsystem__0__is_not_using(final String param0, final String param1);

  @RuString("Пространство имен \"{0}\" не импортировано")
  String namespace__0__is_not_imported(final String param0);

  /**
   * The break and continue texts quote the language's own keywords inside the template, so
   * renaming a keyword means editing these strings as well.
   */
  @RuString("Оператор \"прервать\" может быть использован только внутри цикла")
  String break_may_be_used_only_within_loop();

  @RuString("Оператор \"продолжить\" может быть использован только внутри цикла")
  String continue_may_be_used_only_within_loop();

  /**
   * Three return-value texts split the cases: a value is required but missing, the called method
   * yields none, or a value was given where none is expected.
   */
  @RuString("Ожидается возвращаемое значение")
  String return_value_expected();

  @RuString("Метод не имеет возвращаемого значения")
  String method_has_no_return_value();

  @RuString("Не ожидается явное возвращаемое значение")
  String return_value_is_not_expected();

  @RuString("Присваивание в себя запрещено")
  String self_assignment_prohibited();

  @RuString("Параметр с именем \"{0}\" уже определен")
  String formal_param_with_name__0__already_defined(final String param0);

  @RuString("Параметр \"{0}\" не имеет значения по умолчанию")
  String param__0__has_no_def_value(final String param0);

  @RuString("Константа с именем \"{0}\" уже определена")
  String constant_with_name__0__already_defined(final String param0);

  @RuString("Переменная с именем \"{0}\" уже определена")
  String variable_with_name__0__already_defined(final String param0);

  @RuString("Поле объекта с именем \"{0}\" уже определено")
  String object_field_with_name__0__already_defined(final String param0);

  @RuString("Недопустимое имя поля \"{0}\"")
  String object_field_with_name__0__forbidden(final String param0);

  @RuString("Слишком много параметров вызова")
  String too_many_actual_parameters();

  @RuString("Переменная \"{0}\" доступна только для чтения")
  String variable__0__is_read_only(final String param0);

  /**
   * Reported when a variable is referenced inside its own initializer. {0} is the variable being
   * declared.
   */
  @RuString("Нельзя использовать переменную \"{0}\" в момент её инициализации")
  String can_not_use_variable_in_its_initializer(final String param0);

  /**
   * The try, catch and finally keywords are written into this template and the next three. A try
   * with neither section gets this text; the next two cover repeated catch sections.
   */
  @RuString("Блок \"попытка\" должен иметь хотя бы одну из секций \"поймать\" и \"вконце\"")
  String try_has_no_except_and_finally();

  /**
   * Used when more than one catch section handles an exception whose type is not known. The
   * following method takes the repeated type's name instead.
   */
  @RuString("Несколько секций \"поймать\" обрабатывают неизвестное исключение")
  String try_has_several_catch_blocks_with_unknown_type();

  @RuString("Несколько секций \"поймать\" обрабатывают \"{0}\"")
  String try_has_several_catch_blocks_with_same_type(final String param0);

  @RuString("Секция \"вконце\" не может иметь прерывающие конструкции")
  String finally_must_not_contains_return_break_continue();

  @RuString("Тип \"{0}\" не имеет конструктора и значения по умолчанию")
  String type__0__has_no_def_initializer_and_ctor(final String param0);

  /**
   * No argument is taken: the rule is that a compound-typed declaration needs either an explicit
   * initializer or the Undefined type, whatever the variable is called.
   */
  @RuString("Объявление переменной составного типа должно содержать явный инициализатор или тип Неопределено")
  String comp_field_has_no_init_or_undefined();

  /**
   * {0} is the type of the value being assigned and {1} the target's type. Swapping them changes
   * which side the sentence blames.
   */
  @RuString("Несовместимые типы: \"{0}\" не может быть присвоен в \"{1}\"")
  String incompatible_assign_types__0__and__1(final String param0, final String param1);

  @RuString("Значение уже было обработано")
  String value_has_been_handled();

  @RuString("Значение типа \"{0}\" было обработано")
  String type__0__has_been_handled(final String param0);

  /**
   * Wraps {0} in doubled apostrophes where most templates use escaped double quotes. The other
   * ''{0}'' templates further down follow the same form, so match it when adding similar texts.
   */
  @RuString("Несовместимые типы операндов оператора ''{0}''")
  String operator__0__operands_bad_types(final String param0);

  @RuString("Несовместимые типы операндов логического оператора")
  String logical_operator_operands_bad_types();

  @RuString("Несовместимые типы операндов числовой операции")
  String numeric_operator_operands_bad_types();

  /**
   * Unlike the logical and numeric operand texts just above, the comparison text names both
   * operand types, left as {0} and right as {1}.
   */
  @RuString("Несовместимые типы \"{0}\" и \"{1}\" операндов операции сравнения")
  String comparation_operator_operands_bad_types(final String param0, final String param1);

  @RuString("Недопустимый тип операнда унарной операции")
  String unary_operator_operand_bad_type();

  /**
   * Reports a type name that cannot be found at all. Compare type__0__in_other_env, which is for a
   * type that exists but is unavailable here.
   */
  @RuString("Тип \"{0}\" не определен")
  String unknown_type__0(final String param0);

  /**
   * The four in_other_env texts cover a type, a property, a method and a constructor that exist
   * but are unavailable in the current environment.
   */
  @RuString("Тип \"{0}\" недоступен в текущем окружении")
  String type__0__in_other_env(final String param0);

  @RuString("Свойство \"{0}\" не доступно в текущем окружении")
  String property__0__in_other_env(final String param0);

  @RuString("Метод \"{0}\" недоступен в текущем окружении")
  String method__0__in_other_env(final String param0);

  @RuString("Конструктор типа \"{0}\" недоступен в текущем окружении")
  String ctor__0__in_other_env(final String param0);

  /**
   * {0} is the name of the no-value type as written in source, so the text stays correct whatever
   * keyword the caller passes.
   */
  @RuString("\"{0}\" может быть использован только в качестве возвращаемого типа")
  String void_can_be_used_only_as_return_type(final String param0);

  @RuString("Тип \"{0}\" не имеет конструкторов")
  String unknown_ctor__0(final String param0);

  @RuString("Неизвестный метод \"{0}\"")
  String unknown_method__0(final String param0);

  @RuString("Неизвестное свойство \"{0}\"")
  String unknown_property__0(final String param0);

  @RuString("Неизвестная константа \"{0}\"")
  String unknown_const__0(final String param0);

  /**
   * In all four invisible_ texts, {1} is inserted without quotes after the word for modifier, so
   * callers pass the visibility modifier word itself as {1}.
   */
  @RuString("Тип \"{0}\" не виден из-за модификатора видимости {1}")
  String invisible_type__0__by_scope__1(final String param0, final String param1);

  @RuString("Метод \"{0}\" не виден из-за модификатора видимости {1}")
  String invisible_method__0__by_scope__1(final String param0, final String param1);

  @RuString("Свойство \"{0}\" не видимо из-за модификатора видимости {1}")
  String invisible_property__0__by_scope__1(final String param0, final String param1);

  @RuString("Константа \"{0}\" не видима из-за модификатора видимости {1}")
  String invisible_const__0__by_scope__1(final String param0, final String param1);

  /**
   * Separate from variable__0__is_read_only above. This one is for properties of a type rather
   * than local variables.
   */
  @RuString("Свойство \"{0}\" доступно только для чтения")
  String property__0__is_read_only(final String param0);

  @RuString("Не найден подходящий оператор[] для типа ключа")
  String no_sutable_index_operator_for_index_type(final String param0);

  @RuString("Доступ по индексу только для чтения")
  String index_access_is_readonly();

  @RuString("Выражение слева не допускает присваивания")
  String cannot_assign_to_the_left_expr();

  @RuString("Ожидается логическое выражение")
  String boolean_expression_is_expected();

  @RuString("Ожидается имя типа")
  String type_is_expected();

  /**
   * The three presentation texts (hex, unique identifier, version) take no argument. The malformed
   * literal is not echoed back into the message.
   */
  @RuString("Недопустимое шестнадцатиричное представление")
  String invalid_hex_presentation();

  @RuString("Недопустимое представление уникального идентификатора")
  String invalid_uuid_presentation();

  @RuString("Недопустимое представление версии")
  String invalid_version_presentation();

  @RuString("Тип \"{0}\" не является \"{1}\"")
  String type__0__is_not__1(final String param0, final String param1);

  /**
   * {1} names the type that a for loop requires, so the sentence reads as type {0} is not {1} and
   * so cannot be looped over.
   */
  @RuString("Тип \"{0}\" не является \"{1}\" и не может быть использован в цикле 'для'")
  String type__0__is_not_iterable(final String param0, final String param1);

  @RuString("Неизвестный элемент перечисления: \"{0}\"")
  String unknown_enum_item__0(final String param0);

  /**
   * Raised for an enumeration declared with no items. {0} is the enumeration's name.
   */
  @RuString("Не задан ни один элемент перечисления \"{0}\"")
  String empty_enumeration__0(final String param0);

  @RuString("Задано более одного значения по умолчанию для перечисления \"{0}\"")
  String enumeration__0_has_multiple_default_values(final String param0);

  /**
   * Argument order is item first and enumeration second. For example, a repeated item X in
   * enumeration E passes (X, E).
   */
  @RuString("Элемент \"{0}\" перечисления \"{1}\" уже определен")
  String item__0__of__1__enum_already_defined(final String param0, final String param1);

  /**
   * {1} follows a colon without quotes, so the caller supplies the whole list of candidate
   * namespaces already joined into one string.
   */
  @RuString("Неоднозначный тип \"{0}\", необходимо явно указать пространство имен из возможных: {1}")
  String type__0__is_ambiguous_possible_types__1(final String param0, final String param1);

  @RuString("Неоднозначная переменная \"{0}\", необходимо явно указать пространство имен из возможных: {1}")
  String var__0__is_ambiguous_possible_vars__1(final String param0, final String param1);

  @RuString("Неоднозначное свойство, укажите явно тип источника")
  String prop__0__is_ambiguous__specialize_source_type(final String param0);

  @RuString("Неоднозначный метод \"{0}\", необходимо явно указать пространство имен из возможных: {1}")
  String meth__0__is_ambiguous_possible_namespaces__1(final String param0, final String param1);

  @RuString("Неоднозначный метод, укажите явно тип источника")
  String method__0__is_ambiguous__specialize_source_type(final String param0);

  /**
   * The method and constructor variants of the named-parameter ambiguity text both take just the
   * name being called.
   */
  @RuString("Неоднозначный вызов метода \"{0}\" с именованными параметрами")
  String ambiguous_method__0__call_with_named_params(final String param0);

  @RuString("Неоднозначный вызов конструктора \"{0}\" с именованными параметрами")
  String ambiguous_ctor__0__cal_with_named_params(final String param0);

  /**
   * Overload resolution is abandoned when any argument's type is unknown. {0} is the overloaded
   * method's name.
   */
  @RuString("Невозможно разрешить перегрузку метода \"{0}\" так как один из аргументов имеет неизвестный тип")
  String can_not_resolve_overload_of_meth__0__in_case_of_unknown_typed_arg(final String param0);

  @RuString("Должен быть указан тип переменной \"{0}\" или инициализатор")
  String variable__0__must_have_type_or_initializer(final String param0);

  /**
   * The always-true and always-false type-check hints both take the expression's static type as
   * {0}.
   */
  @RuString("Проверка типа всегда истинна: выражение имеет тип \"{0}\"")
  String is_allways_true_expression_has__0__type(final String param0);

  @RuString("Проверка типа всегда ложна: выражение имеет тип \"{0}\"")
  String is_allways_false_expression_has__0__type(final String param0);

  @RuString("Несовместимые типы \"{0}\" и \"{1}\"")
  String incompatible_types__0__and__1(final String param0, final String param1);

  @RuString("Бинарные операции над составными типами не поддерживаются")
  String compound_type_operation_for_binary_expressions_not_supported();

  @RuString("Вычисляемое выражение пусто")
  String empty_eval_expression();

  /**
   * Both case-statement texts apply only when the statement has no selector expression, which is
   * the condition the templates state.
   */
  @RuString("Предикатная форма допустима только при наличии выражения выбора в операторе \"выбор\"")
  String predicate_form_allowed_only_with_case_expression();

  @RuString("Множественное условие выбора допустимо только при наличии выражения выбора в операторе \"выбор\"")
  String multiple_values_allowed_only_with_case_expression();

  @RuString("Неизвестная директива \"{0}\"")
  String unknown_directive__0(final String param0);

  /**
   * Pairs with unknown_directive__0 above: a known directive placed outside a method body gets
   * this text instead.
   */
  @RuString("Директива \"{0}\" может находиться только в теле метода")
  String directive__0__can_be_only_in_method_body(final String param0);

  @RuString("Метод с явным типом возвращаемого значения должен иметь оператор \"возврат\"")
  String function_has_no_return();

  @RuString("Недопустимая экранируемая последовательность \"{0}\" в строковом литерале")
  String illegal_escape__0__in_string_literal(final String param0);

  /**
   * 65535 is the largest value a 16-bit Java char can hold (0xFFFF). The offending number arrives
   * as a String, so the caller passes it as text, for example 70000.
   */
  @RuString("Номер символа {0} превышает максимальный 65535")
  String char_num_greater_than_max(final String param0);

  /**
   * Reported when indentation contains anything other than space characters.
   */
  @RuString("Отступы не могут содержать других символов, кроме пробелов")
  String not_only_whitespaces_in_ident();

  @RuString("Значение не используется")
  String unused_value();

  /**
   * The unused-variable, unused-parameter and unused-import texts each take only the unused name.
   * The template fixes which kind it is.
   */
  @RuString("Неиспользуемая переменная \"{0}\"")
  String unused_variable__0(final String param0);

  @RuString("Неиспользуемый параметр \"{0}\"")
  String unused_param__0(final String param0);

  @RuString("Неиспользуемый импорт \"{0}\"")
  String unused_import__0(final String param0);

  @RuString("Недостижимая инструкция")
  String unreachable_statement();

  /**
   * Collections need one element type and maps need both key and value types. That is why there
   * are two separate texts here, each taking the raw type's name.
   */
  @RuString("Не задан тип элемента коллекции \"{0}\"")
  String no_gen_type_params__0__of_collection(final String param0);

  @RuString("Не заданы типы ключа и значения \"{0}\"")
  String no_gen_type_params__0__of_map(final String param0);

  @RuString("Экземпляр обобщенного типа должен иметь известные параметры типа")
  String raw_instance();

  /**
   * One of only two methods with int arguments: {1} is the expected count and {2} the given one. A
   * two-parameter generic given one argument renders expected 2, given 1.
   */
  @RuString("Неправильное количество параметров обобщенного типа \"{0}\": ожидается {1}, задано {2}")
  String wrong_gen_type__0__count_exp__1__act__2(final String param0, final int param1, final int param2);

  /**
   * The required, unknown and duplicate type-parameter texts all take the type parameter's name as
   * {0} and the generic type's name as {1}.
   */
  @RuString("Не задан обязательный тип-параметр \"{0}\" обобщенного типа \"{1}\"")
  String no_required_type_param__0__for_type__1(final String param0, final String param1);

  @RuString("Неизвестный тип-параметр \"{0}\" обобщенного типа \"{1}\"")
  String unknown_type_param__0__for_type__1(final String param0, final String param1);

  @RuString("Повторное указание типа-параметра \"{0}\" обобщенного типа \"{1}\"")
  String duplicate_type_param__0__for_type__1(final String param0, final String param1);

  @RuString("Допускается только именованное указание параметров обобщенного типа \"{0}\"")
  String only_named_params_allowed_for_type(final String param0);

  /**
   * Positional type arguments must precede named ones. The call-site rule at
   * unnamed_param_after_named mirrors this for method arguments.
   */
  @RuString("Позиционные параметры типа допустимы только до именованных")
  String type_pos_params_allowed_only_before_named();

  @RuString("Тип \"{0}\" не является обобщенным")
  String type__0__not_gen(final String param0);

  /**
   * {0} is inserted after the word for be, without quotes, so callers pass the Undefined value's
   * name in the form it should appear.
   */
  @RuString("Значением выражения не может быть {0}")
  String expression_value_can_not_be_Undefined_0(final String param0);

  @RuString("Значением выражения может быть {0}")
  String expression_value_can_be_Undefined(final String param0);

  @RuString("Оператор безопасного доступа не может использоваться в левой части оператора присваивания")
  String safe_access_op_can_not_be_used_in_left_of_assign_op();

  /**
   * The first two lambda texts cover opposite directions: writing an outer local from inside the
   * lambda, and writing a local after a lambda has captured it.
   */
  @RuString("Недопустимо изменять в теле лямбда-выражения внешние локальные переменные")
  String can_not_change_external_local_var_in_lambda();

  @RuString("Недопустимо изменять локальную переменную, после захвата её в лямбда-выражении")
  String can_not_change_local_var_after_lambda_captured();

  /**
   * Parameters of one lambda must be either all typed or all untyped. A mix gets this text.
   */
  @RuString("Недопустимо смешивать типизированные и нетипизированные параметры лямбда-выражения")
  String can_not_mix_lambda_params_typing();

  @RuString("Невозможно вывести типы параметров, укажите явно типы параметров лямбда-выражения")
  String can_not_inference_lambda_param_types();

  /**
   * The overloaded-method and overloaded-constructor reference texts both ask for explicit
   * parameter types, because overloads block inference.
   */
  @RuString("Невозможно вывести типы параметров метода, имеющего перегрузки, укажите явно типы параметров ссылки")
  String can_not_inference_overloaded_method_param_types();

  @RuString("Невозможно вывести типы параметров конструктора, имеющего перегрузки, укажите явно типы параметров ссылки")
  String can_not_inference_overloaded_ctor_param_types();

  /**
   * {0} is the token text as read. It sits inside doubled apostrophes, like the operator text
   * above.
   */
  @RuString("Неожиданный синтаксический элемент ''{0}''")
  String unexpected_token__0(final String param0);

  /**
   * A hint, not an error: {0} names the type whose literal form could replace the constructor
   * call.
   */
  @RuString("Вызов конструктора может быть заменен на литерал типа \"{0}\"")
  String ctor_call_can_be_replaced_with_literal(final String param0);

  @RuString("Вызов метода поиска типа может быть заменен на литерал типа")
  String method_call_can_be_replaced_with_literal();

  @RuString("Константа ''{0}'' конфликтует с элементом перечисления")
  String const__0__conflict_with_enum_item(final String param0);

  @RuString("'этот' не определен в данном контексте")
  String this_is_not_defined();

  @RuString("Ожидается доступ к глобальному методу или свойству")
  String global_context_item_expected();

  /**
   * {0} is the local variable's name, which also matches an object property.
   */
  @RuString("Локальная переменная ''{0}'' скрывает одноименное свойство объекта")
  String local_var__0__shadowing_object_prop(final String param0);

  /**
   * Positional arguments must come before named ones at a call site. The next texts cover unknown
   * names, repeated names and calls that allow only the named form.
   */
  @RuString("Все позиционные параметры должны быть указаны до именованных")
  String unnamed_param_after_named();

  @RuString("Вызов функциональных типов с именованными параметрами не поддерживается")
  String can_not_call_func_type_with_named_params();

  @RuString("Неизвестный параметр \"{0}\"")
  String unknown_param__0(final String param0);

  @RuString("Значение параметра \"{0}\" уже указано")
  String duplicated_param(final String param0);

  @RuString("Допустим вызов только с именованной формой параметров")
  String only_named_params_call_expected();

  /**
   * Reported when a resource bound with the use form is returned after it has been closed.
   */
  @RuString("Возвращается используемый (исп) ресурс в закрытом состоянии")
  String return_used_resource();

  /**
   * {0} is the supplied type argument, {1} the type parameter whose bound fails, and {2} the
   * generic type declaring it. The next method uses the same order for the default-value bound.
   */
  @RuString("Тип \"{0}\" не удовлетворяет ограничениям параметра \"{1}\" типа \"{2}\"")
  String type__0__not__satisfies_bound__1__of_type__2(final String param0, final String param1, final String param2);

  @RuString("Тип \"{0}\" должен иметь значение по умолчанию (ограничение параметра \"{1}\" типа \"{2}\")")
  String type__0__must_have_default_value_as_bound__1__of_type__2(final String param0, final String param1, final String param2);

  @RuString("Избыточное приведение типа")
  String redundant_type_cast();

  @RuString("Объект контекста \"{0}\" можно использовать только в исп-переменой или исп-выражении")
  String context__0__can_be_used_only_in_use_var_or_expr(final String param0);

  /**
   * Reported when a comparison can hold only when both sides are Undefined at once.
   */
  @RuString("Сравнение может выполниться только когда левая и правая части одновременно Неопределено")
  String eq_undefined_only();

  @RuString("Неизвестный литерал \"{0}\"")
  String unknown_literal__0(final String param0);

  /**
   * Method references to methods callable only in named form are rejected, since a reference
   * offers no place for parameter names.
   */
  @RuString("Недопустимо использовать ссылки на методы, допускающие только именованную форму вызова")
  String named_call_method_ref();

  @RuString("Недопустимы ссылки на методы экземпляра типа \"{0}\"")
  String any_type_method_ref(final String param0);

  /**
   * Reported when a procedure, which returns nothing, is used where a value is expected. The next
   * text takes the name of the type to use as the return of such functional types.
   */
  @RuString("Процедура вызвана как функция")
  String proc_as_func_call();

  @RuString("Следует использовать \"{0}\" для функциональных типов без возвращаемого значения")
  String use__0__as_func_return(final String param0);

  @RuString("Метод не является обобщенным")
  String not_generic_method();

  /**
   * Second int-based message: {1} is the expected and {2} the given count of a generic method's
   * type arguments.
   */
  @RuString("Неправильное количество типов-параметров обобщенного метода \"{0}\": ожидается {1}, задано {2}")
  String wrong_gen_meth__0__type_params_count_exp__1__act__2(final String param0, final int param1, final int param2);

  @RuString("Типы-параметры обобщенного метода не могут быть выведены, укажите явно")
  String gen_meth_type_params_inference_error();

  /**
   * Same order as the generic-type bound text above, except that {2} names a method instead of a
   * type.
   */
  @RuString("Тип \"{0}\" не удовлетворяет ограничениям типа-параметра \"{1}\" метода \"{2}\"")
  String type__0__not__satisfies_bound__1__of_meth__2(final String param0, final String param1, final String param2);

  /**
   * {0} is the parameter name and {1} its type, which must have a default value for this to pass.
   */
  @RuString("Параметр \"{0}\" типа \"{1}\" должен иметь значение по умолчанию")
  String param__0__of_type__1__needs_default_value(final String param0, final String param1);

  @RuString("Аннотация \"{0}\" не может быть размещена в данном месте")
  String annotation__0__can_not_be_placed_here(final String param0);

  /**
   * The static and non-static placement texts both treat methods of singleton types as allowed, as
   * their templates state.
   */
  @RuString("Аннотация \"{0}\" может размещаться только на статических методах или методах типов-одиночек")
  String annotation__0__can_be_placed_only_on_static_meths(final String param0);

  @RuString("Аннотация \"{0}\" может размещаться только на не статических методах или методах типов-одиночек")
  String annotation__0__can_be_placed_only_on_not_static_meths(final String param0);

  @RuString("Аннотация \"{0}\" уже размещена")
  String annotation__0__is_not_repeatable(final String param0);

  @RuString("Аннотация \"{0}\" не может размещаться на методах-реализациях и методах-переопределениях")
  String annotation__0__can_not_be_placed_on_overrides(final String param0);

  /**
   * Raised when more than one visibility-scope annotation is placed on the same declaration.
   */
  @RuString("Недопустимо размещать несколько аннотаций области видимости")
  String multiple_scopes_annotations(final String param0);

  @RuString("Тип \"{0}\" не является аннотацией")
  String type__0__is_not_annotation(final String param0);

  /**
   * Three static-context texts: using this in a static method, calling a named instance method
   * from a static one, and the two generic contexts that allow only one kind.
   */
  @RuString("Обращение к 'этот' не допустимо в статическом методе")
  String this_is_not_defined_in_static_methods();

  @RuString("Не статический метод \"{0}\" не может быть вызван из статического")
  String method__0__is_not_static(final String param0);

  @RuString("В данном контексте допустимы только не статические методы")
  String only_non_static_methods_allowed();

  @RuString("В данном контексте допустимы только статические методы")
  String only_static_methods_allowed();

  /**
   * Contract modules allow only abstract methods, and ordinary modules allow only concrete ones.
   * These two texts are the two sides of that rule.
   */
  @RuString("Недопустимо определение неабстрактного метода \"{0}\"")
  String normal_method_is_not_allowed_in_contracts(final String param0);

  @RuString("Недопустимо определение абстрактного метода \"{0}\"")
  String abstract_method_is_not_allowed_in_normal_module(final String param0);

  /**
   * {0} is the missing method and {1} the contract that declares it.
   */
  @RuString("Отсутствует реализация метода \"{0}\" из контракта \"{1}\"")
  String method_implementation_not_found(final String param0, final String param1);

  @RuString("Метод, реализующий метод контракта \"{0}\", должен быть помечен аннотацией \"{1}\"")
  String method_implementation_not_found_compatible_method_found(final String param0, final String param1);

  /**
   * Four arguments in fixed order: implementation return type, implementing method, contract
   * method's return type, contract name.
   */
  @RuString("Тип \"{0}\" возвращаемого значения метода \"{1}\" не соответствует типу \"{2}\" метода из контракта \"{3}\"")
  String incompatible_impl_method_return_type(final String param0, final String param1, final String param2, final String param3);

  @RuString("Сигнатура метода \"{0}\" не соответствует сигнатуре абстрактного метода \"{1}\"")
  String incompatible_impl_method_signature(final String param0, final String param1);

  @RuString("В модуле контракта недопустимо указывать модификаторы видимости \"{0}\"")
  String visibility_scope_forbidden_in_contract(final String param0);

  /**
   * Same four-part order as the return-type text: implementation's modifier, implementing method,
   * contract method's modifier, contract. The implementation's modifier must be equal or wider.
   */
  @RuString("Модификатор видимости \"{0}\" метода \"{1}\" должен быть равен или больше модификатора видимости \"{2}\" метода из контракта \"{3}\"")
  String incompatible_impl_method_visibility_scope(final String param0, final String param1, final String param2, final String param3);

  @RuString("Для метода \"{0}\" не найден абстрактный метод")
  String abstract_method_not_found(final String param0);

  /**
   * Order is implementation parameter, implementing method, contract parameter, contract.
   */
  @RuString("Имя параметра \"{0}\" метода \"{1}\" не соответствует параметру \"{2}\" абстрактного метода из контракта \"{3}\"")
  String different_implementation_param_name(final String param0, final String param1, final String param2, final String param3);

  /**
   * Default parameter values are rejected both in implementations and in overrides of contract
   * methods, with one text for each case.
   */
  @RuString("В методе, который реализует метод контракта, для параметров недопустимо указывать значения по умолчанию")
  String default_values_in_implementation_method();

  @RuString("В методе, который переопределяет метод контракта, для параметров недопустимо указывать значения по умолчанию")
  String default_values_in_overriden_method();

  /**
   * The template itself puts the slash between {0} and {1}, so the caller passes the two method
   * names separately. {2} is the contract.
   */
  @RuString("Реализация абстрактного метода \"{0}/{1}\" из контракта \"{2}\" уже существует")
  String method_is_implemented_with_two_langs(final String param0, final String param1, final String param2);

  @RuString("Переопределение абстрактного метода \"{0}/{1}\" из контракта \"{2}\" уже существует")
  String method_is_ovverridden_with_two_langs(final String param0, final String param1, final String param2);

  /**
   * The redundancy hints in this group report scopes and ternary expressions that add nothing.
   * value_always__0 takes the constant outcome as {0}.
   */
  @RuString("Область совпадает с областью внешнего блока кода")
  String redundant_scope();

  @RuString("Выражение равносильно условию")
  String tern_expression_equivalent_to_condition();

  @RuString("Выражение равносильно отрицанию условия")
  String tern_expression_equivalent_to_negative_condition();

  @RuString("Значением всегда {0}")
  String value_always__0(final String param0);

  @RuString("Функциональный вызов от свойства составного типа")
  String function_call_on_compound_property();

  @RuString("Допустима только именованная форма параметра")
  String only_named_param_expected();

  @RuString("Аннотация не поддерживает параметры")
  String annotation_has_no_params();

  /**
   * Three arguments: the unavailable method as {0}, the type parameter as {1}, and the unmet
   * constraint as {2}.
   */
  @RuString("Метод \"{0}\" недоступен, так как тип-параметр \"{1}\" не удовлетворяет ограничению \"{2}\"")
  String method__0__not_available_because_type_param__1__not_satisfied_condition__3(final String param0, final String param1, final String param2);

  @RuString("Дублирующая настройка конструктора")
  String ctor_duplicate();

  /**
   * A field must have a default value or be marked as a required constructor parameter. {0} is the
   * field that meets neither condition.
   */
  @RuString("Поле \"{0}\" не может быть проинициализировано умолчанием и не указано как обязательное для конструктора")
  String field__0__has_no_default_and_not_required(final String param0);

  @RuString("Не задано значение константы \"{0}\"")
  String const__0__value_not_set(final String param0);

  /**
   * {0} is a single string, so when several types are involved the caller joins them before
   * passing.
   */
  @RuString("Оператор[] не поддерживается для типов \"{0}\"")
  String index_operator_not_supported_for_types__0__(final String param0);

  /**
   * Suggests resolving the ambiguity with explicit casts of the arguments. {0} is the overloaded
   * method.
   */
  @RuString("Неоднозначный вызов перегрузки метода \"{0}\", разрешите неоднозначность путем явного приведения типов параметров")
  String ambiguous_overload_call_resolve_by_explicit_parameters_cast(final String param0);

  @RuString("Возвращаемое значение метода не используется")
  String method_return_value_not_used();

  /**
   * {1} stands for methods in the plural, so the caller passes all required predecessor names in
   * one string. The next text takes a single blocking method.
   */
  @RuString("Метод \"{0}\" может быть вызван только после вызова методов \"{1}\"")
  String method__0__can_only_be_called_after_methods__1__call(final String param0, final String param1);

  @RuString("Метод \"{0}\" не может быть вызван после вызова метода \"{1}\"")
  String method__0__cannot_be_called_after_method__1__call(final String param0, final String param1);

  /**
   * Warns that a field's own initializer is ignored because the field is a required constructor
   * parameter.
   */
  @RuString("Значение по умолчанию не будет использовано, так как поле \"{0}\" помечено как обязательный параметр конструктора")
  String required_field__0__must_not_be_initialized(final String param0);

  @RuString("Пересечение типов может содержать только \"{0}\"")
  String type_intersection_can_has_only__0(final String param0);

  /**
   * Method references and functional types must have fully known parameter and return types. There
   * is one text for each.
   */
  @RuString("Невозможно использовать ссылку на метод с неизвестными параметрами или возвращаемым значением")
  String raw_ref_instance();

  @RuString("Функциональный тип не должен иметь неизвестные типы параметров или возвращаемого значения")
  String raw_lambda_instance();

  @RuString("Ожидается лямбда-выражение возвращающее значение типа {0}")
  String lambda_ret_type__0__expected(final String param0);

  /**
   * A weaker form of function_has_no_return: a return exists, but some path can still end without
   * a value.
   */
  @RuString("Функция может завершиться без возврата значения")
  String function_can_ends_without_returning_value();

  /**
   * The preferred operator is written into the template itself, so the method takes no argument.
   */
  @RuString("Следует использовать 'оператор !'")
  String insistent_op_is_preferred();
}
