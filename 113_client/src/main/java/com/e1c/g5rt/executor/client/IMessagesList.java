/*
 * Declares each user-facing message as a method whose Russian template comes from RuString. The
 * shared Messages instance is built by LocalizableFactory, and a method's parameters match the
 * numbered placeholders in its template, such as {0}.
 */
package com.e1c.g5rt.executor.client;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

/**
 * Интерфейс содержит все используемые сообщения.
 */
@Localizable
public interface IMessagesList {

  /**
   * A single shared instance created from this interface; the parser steps reach it as
   * IMessagesList.Messages.
   */
  public static final IMessagesList Messages = (IMessagesList) LocalizableFactory.create(IMessagesList.class);

  @RuString("Ошибки компиляции скрипта:\n{0}")
  String script_compilation_error(String errorMessage);

  @RuString("Файл {0} не существует или нет доступа.")
  String file__0__not_exists(String fileName);

  @RuString("Ошибка разбора вызываемого метода для скрипта.")
  String script_running_method_parsing_error();

  @RuString("Ошибка разбора аргументов метода.")
  String method_arguments_parsing_error();

  @RuString("Ошибка разбора: не найден параметр \"{0}\" метода.")
  String parsing_error_parameter__0__is_not_name_of_method_argument(String parameterName);

  @RuString("Ошибка: не указан путь до json файла.")
  String error_path_to_json_file_is_not_provided();

  @RuString("Ошибка: не корректный json: \"{0}\"")
  String error_incorrect_json__0__(String json);

  @RuString("Ошибка: неожиданный символ \"--\" вместе с аргументом")
  String error_unexpected_rest_argument_flag();

  @RuString("Ошибка: неверный путь до скрипта.")
  String error_incorrect_path_to_script();

  /**
   * Used by CheckEmptyParamsStep when a debug port is set but no arguments remain.
   */
  @RuString("Ошибка: режим отладки включен, но путь до скрипта не указан")
  String error_no_path_to_script_but_debug_mode_on();

  @RuString("Внутренняя ошибка")
  String internal_error();

  /**
   * Shown by LastStep after input errors; the two joined parts form one template with no
   * placeholder.
   */
  @RuString(
      "\nПро интерфейс командной строки Исполнителя можно узнать, выполнив"
      + "  \"executor -h\"\n")
  String help_application();

  /**
   * Printed by ConsoleExecutionStep's result handler just before the list of resources the script
   * left open.
   */
  @RuString("Во время исполнения скрипта не были закрыты ресурсы:")
  String unclosed_resources();
}
