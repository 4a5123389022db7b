/*
 * Localized message catalog for the SQL runtime. Messages is a proxy that LocalizableFactory
 * builds from this interface. Each method returns the Russian text from its @RuString annotation,
 * with {0} and {1} replaced by the method's arguments in order. The runtime throws these texts in
 * its exceptions.
 */
package com.e1c.g5rt.appliedobjects.sql.runtime;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;
import com.e1c.g5rt.appliedobjects.sql.common.types.SqlDataTypeG5Enum;

@Localizable
public interface IMessageList {
    /**
     * Shared instance that callers use, as in IMessageList.Messages.wrong_parameter_name(name).
     * Methods are called on it, never on the interface itself.
     */
    IMessageList Messages = LocalizableFactory.create(IMessageList.class);

    @RuString("Выходной параметр с именем {0} используется в тексте запроса более одного раза.")
    String too_many_out_param_usages(String param);

    @RuString("Не задано значение для параметра {0}.")
    String no_value_for_parameter(String param);

    @RuString("Нет параметра с именем {0}.")
    String wrong_parameter_name(String param);

    @RuString("Не задано имя параметра.")
    String empty_parameter_name();

    @RuString("Не поддерживается задание параметров без имени. Для определения параметра используйте &имя.")
    String jdbc_style_param();

    @RuString("Параметр с именем {0} имеет неподдерживаемый тип.")
    String unsupported_parameter_type(String param);

    @RuString("Неверное значение имени колонки {0}.")
    String invalid_column_name(String paramName);

    @RuString("Колонка с именем {0} имеет неподдерживаемый тип.")
    String unsupported_column_name_type(String paramName);

    @RuString("Транзакция уже активна.")
    String transaction_is_already_active();

    @RuString("Работа с этим типом данных не поддерживается данным JDBC драйвером.")
    String feature_not_supported();

    @RuString("Невозможно определить тип параметра {0}, так как передано значение Null.")
    String cannot_detect_type_for_null_value(String param);

    /**
     * Takes two arguments: the rejected value fills {0} and the target SQL data type fills {1}.
     */
    @RuString("Значение \"{0}\" не может использоваться как {1}")
    String type_conversion_error(Object value, SqlDataTypeG5Enum type);
}
