package com.e1c.g5rt.xbsl.compiler;

/**
 * Identifies diagnostic types; constants built with true are warnings by default, all others are
 * errors.
 */
public enum DiagnosticCode implements IDiagnosticCode {

  UNKNOWN_TYPE,
  UNKNOWN_PROPERTY,
  UNKNOWN_METHOD,

  UNKNOWN_NAMESPACE,
  NAMESPACE_IS_NOT_USING,

  UNKNOWN_CTOR,

  UNKNOWN_PARAM,
  UNKNOWN_CONST,
  UNKNOWN_LITERAL,

  INVISIBLE_TYPE,
  INVISIBLE_PROPERTY,
  INVISIBLE_METHOD,
  INVISIBLE_CTOR,

  INVISIBLE_CONST,
  OTHER_ENV_TYPE,
  OTHER_ENV_PROPERTY,
  OTHER_ENV_METHOD,
  OTHER_ENV_CTOR,
  AMBIGUOUS_TYPE,
  AMBIGUOUS_PROPERTY,
  AMBIGUOUS_METHOD,
  AMBIGUOUS_NAMED_CALL, // В вызове с именованными параметрами есть неоднозначность

  INCOMPATIBLE_TYPES, // Несовместимые типы
  NO_COMMON_INHERITOR, // У типов нет общего наследника

  DEFINED_NAME_NOT_UNIQUE,
  FORBIDDEN_NAME,

  AMBIGUOUS_OVERLOAD, // Перегрузка не однозначна
  NONABSTRACT_METHOD_IN_CONTRACT,

  ABSTRACT_METHOD_IN_NONABSTRACT_MODULE, // Абстрактный метод в неабстрактном модуле

  METHOD_IMPLEMENTATION_NOT_FOUND,
  IMPLEMENTATION_METHOD_DOES_NOT_HAS_ANNOTATION,

  INCOMPATIBLE_IMPLEMENTATION_METHOD_RETURN_TYPE,

  INCOMPATIBLE_IMPLEMENTATION_METHOD_SIGNATURE,

  // Модификатор видимости запрещен
  VISIBILITY_SCOPE_FORBIDDEN,

  INCOMPATIBLE_VISIBILITY_SCOPE,

  ABSTRACT_METHOD_NOT_FOUND,
  /**
   * Marked as a warning by default, unlike the other implementation-signature codes around it.
   */
  DIFFERENT_PARAM_NAME_IN_IMPLEMENTATION_METHOD(true),
  PARAM_DEFAULT_VALUE_IN_IMPLEMENTATION_OR_OVERRIDDEN_METHOD, // В переопределенных методах параметры
  // по-умолчанию не указываются
  ABSTRACT_METHOD_IS_IMPLEMENTED_IN_TWO_LANGS,
  ABSTRACT_METHOD_IS_OVERRIDDEN_IN_TWO_LANGS,

  NOT_EXCEPTION_TYPE, // Неисключительный тип в throw
  NOT_CLOSEABLE_TYPE, // Незакрываемое значение передается в use

  // Значение не форматируемое
  NOT_FORMATTABLE_TYPE,
  NOT_ITERABLE_TYPE,
  NOT_COMPARABLE_TYPE, // Несопоставимые значения в неравенстве
  NO_SUITABLE_INDEX_OPERATOR, // Для типа нет подходящего оператора индексации
  INDEX_OPERATOR_NOT_SUPPORTED, // Индексация не поддерживается для типа
  COMPOUND_MEMBER_ACCESS,
  READONLY_INDEX, // Модификация элемента с индексом неизменяемой коллекции
  READONLY_PROPERTY, // Модификация свойства, доступного только для чтения

  FINALLY_INTERRUPT,

  BREAK_CONTINUE_NOT_IN_LOOP,

  ENUM_MULTIPLE_DEF_VALUES, // В переключателе указано значение по-умолчанию несколько раз

  TRY_MULTIPLE_CATCH,
  TRY_NO_CATCH_OR_FINALLY, // Секция try без секций catch или finally
  FUNCTION_RETURN_NO_VALUE,

  FUNCTION_HAS_NO_RETURN,

  PROCEDURE_RETURN_VALUE,

  TOO_MANY_PARAMS,

  NO_REQUIRED_PARAM,

  VARIABLE_TYPE_COMPOUND_NO_INIT,
  VARIABLE_TYPE_NO_INIT,
  VARIABLE_NO_TYPE_AND_INIT,
  USE_NO_INIT,

  CONTEXT_NOT_USED,

  UNKNOWN_ENUM_ITEM,

  CONSTRUCTOR_DUPLICATE,

  // Ошибка при вычислении выражения
  EXPR_COMPUTING_ERROR,

  UNREACHABLE_WHEN,
  EXPECTED_BOOL_EXPR,

  // Некорректный литерал
  BAD_LITERAL,

  // Результат выражения не используется
  UNUSED_VALUE,

  UNREACHABLE_STATEMENT,

  // Несоответствует количество фактических и формальных параметров типа
  GEN_TYPE_PARAMS_COUNT,

  // Значение не соответствует верхней границе
  GEN_TYPE_BOUND,

  NOT_GEN_TYPE,
  GEN_TYPE_POS_AFTER_NAMED, // После именованного пошел позиционный фактический параметр
  GEN_TYPE_UNKNOWN_PARAM, // Несуществующий именованный фактический параметр

  GEN_TYPE_DUPLICATE_PARAM, // Повторяющийся именованный фактический параметр

  GEN_TYPE_ONLY_NAMED_PARAMS,

  NOT_LEFT_EXPR, // Значение не может быть использовано в левой части присваивания

  SELF_ASSIGNMENT, // Присваивание переменной самой себе

  LAMBDA_PARAM_TYPING,

  TYPE_INFERENCE_ERROR,

  CONST_CONFLICTS_WITH_ENUM_ITEM,

  THIS_NOT_DEFINED,

  THIS_NOT_ALLOWED_IN_STATIC, // Обращение к this в статическом методе

  METHOD_NOT_STATIC,

  ALLOWED_METHOD_KIND,

  UNNAMED_PARAM_AFTER_NAMED, // В вызове обычный параметр идет после именованного

  DUPLICATED_NAMED_PARAM, // В вызове встретился повтор в именах

  ONLY_NAMED_CALL_EXPECTED, // В вызове допустимы только именованные параметры

  RETURN_USED_RESOURCE, // Из метода нельзя возвращать используемый ресурс

  RAW_TYPE, // Сырой тип запрещен

  RAW_INSTANCE, // Сырой экземпляр запрещен

  VOID_NOT_AS_RETURN, // void указан не как тип возврата

  PROC_AS_FUNC, // Процедуру нельзя использовать как значение

  NOT_GEN_METHOD, // К негенеризной функции применены параметры типов
  GEN_METHOD_PARAMS_COUNT, // Несоответствует количество фактических и формальных параметров типа
  // метода
  GEN_METHOD_BOUND, // Значение не соответствует верхней границе для параметра типа метода
  METHOD_CONDITION,
  NOT_ANNOTATION_TYPE, // Тип не является аннотацией
  ANNOTATION_BAD_TARGET, // Аннотация в недопустимой цели
  ANNOTATION_NOT_REPEATABLE, // Несколько экземпляров одной аннотации для одной цели
  ANNOTATION_ON_OVERRIDE,

  MULTIPLE_SCOPE_ANNOTATIONS, // Множественное указание аннотации области

  PATTERN_SYNTAX, // Неверный синтаксис в строке формата

  UNEXPECTED_NAMESPACE_DELIMETER, // Неожиданный разделитель пространства имен

  UNRESOLVED_METHOD,
  INVALID_METHOD_USAGE, // Использование нарушает правила использования

  ONLY_UNDEFINED_IN_INTERSECTION,

  REQUIRED_STRUCT_FIELD_INIT,

  /**
   * From here on the codes flagged true are warnings by default.
   */
  UNUSED_VARIABLE(true),
  UNUSED_PARAM(true),

  UNUSED_IMPORT(true),

  DUPLICATED_IMPORT(true), // Повторно импортируется пространство имен
  ALWAYS_KNOWN_VALUE(true),

  COMPOUND_TYPE_EXCESS(true),

  MAY_BE_UNDEFINED(true),

  // Вызов метода, который можно заменить литералом
  CAN_BE_REPLACED_WITH_LITERAL(true),

  // Переменная скрывает другую переменную с тем же именем
  VAR_SHADOWING(true),

  REDUNDANT_TYPE_CAST(true), // Избыточное приведение типа
  NOT_UNDEFINABLE(true),
  // Избыточная квалификация области
  REDUNDANT_SCOPE(true),

  CAN_BE_SIMPLIFIED(true),

  INSISTENT_OP_PREFERRED(true),
  /**
   * DIRECTIVE_ERROR and OTHER use the no-argument constructor and default to errors.
   */
  DIRECTIVE_ERROR,

  /**
   * Used by the Diagnostic factory methods when the caller gives no code.
   */
  OTHER,
  /**
   * The lone semicolon ends the constant list, so new constants can be added above it without
   * editing the previous line.
   */
  ;

  private final boolean isWarn;

  /**
   * Default for constants without an argument: error by default.
   */
  DiagnosticCode() {
    isWarn = false;
  }

  DiagnosticCode(boolean isWarn) {
    this.isWarn = isWarn;
  }

  @Override
  public boolean isWarningByDefault() {
    return isWarn;
  }
}
