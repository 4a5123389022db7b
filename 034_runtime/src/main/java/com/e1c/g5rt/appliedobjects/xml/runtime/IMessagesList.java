/*
 * Declares the XML runtime's localized error messages as methods of one interface. Each method
 * carries its Russian text in @RuString. LocalizableFactory builds an implementation exposed as
 * MESSAGES, so a caller writes MESSAGES.xml_write_io_error() and gets the text back as a String.
 * The messages cover reading, writing, node value conversion, DOM building, XPath, schema parsing,
 * validation and XSLT. Numbered placeholders in a text match the method parameters by position.
 */
package com.e1c.g5rt.appliedobjects.xml.runtime;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
@SuppressWarnings("javadoc")
public interface IMessagesList
{
    /**
     * As an interface field, MESSAGES is implicitly public static final, so every caller shares
     * the one instance created when the interface is initialized.
     */
    IMessagesList MESSAGES = LocalizableFactory.create(IMessagesList.class);

    /**
     * The text says this method is allowed only while reading a node of the StartElement kind; the
     * message takes no arguments.
     */
    @RuString("Данный метод допустим только при чтении узла типа НачалоЭлемента")
    String xml_read_method_invocation_not_on_element_node_error();

    @RuString("Неожиданный символ \"{0}\" в позиции {1}:{2}")
    String xml_read_unexpected_char__0__at__1_2(char c, int line, int col);

    @RuString("Ошибка чтения XML в позиции {0}:{1}")
    String xml_read_error_at(int line, int col);

    /**
     * Argument-free variant; the overload further down adds a {0} detail message.
     */
    @RuString("Ошибка чтения XML")
    String xml_read_error();

    /**
     * index fills {0} and count fills {1}; for example, index 5 with count 3 states that attribute
     * 5 does not exist out of 3 attributes in total.
     */
    @RuString("Атрибут с индексом {0} не существует (всего {1} атрибутов)")
    String xml_read_attr_index_out_of_bounds(int index, int count);

    @RuString("Определение пространства имен с индексом {0} не существует (всего {1} определений)")
    String xml_read_ns_index_out_of_bounds(int index, int count);

    @RuString("Значение \"{0}\" не может быть преобразовано к требуемому типу")
    String xml_read_value__0__cannot_be_casted_to_required_type(String message);

    @RuString("Не найден атрибут с именем \"{0}\"")
    String xml_read_not_existing_attribute_name(String name);

    /**
     * Despite the method name, the text is about a missing attribute: name fills {0} and namespace
     * fills {1}.
     */
    @RuString("Не найден атрибут с именем \"{0}\" в пространстве имён \"{1}\"")
    String xml_read_not_existing_namespace_name(String name, String namespace);

    @RuString("Ошибка записи XML: {0}")
    String xml_write_error(String message);

    @RuString("Ошибка записи XML: ошибка ввода/вывода")
    String xml_write_io_error();

    @RuString("Ошибка записи объявления XML: запись может быть вызвана только перед другими операциями записи XML")
    String xml_write_xml_declaration_error();

    /**
     * The text covers two cases: a repeated document type write, or one made after the XML body
     * has started.
     */
    @RuString("Ошибка записи определения документа: запись вызвана повторно или после начала записи тела XML")
    String xml_write_dtd_error();

    @RuString("Ошибка записи конца элемента: не найден соответствующий узел начала элемента")
    String xml_write_end_element_error();

    @RuString("Ошибка записи XML: uri пространства имен \"{0}\" не сопоставлен префиксу")
    String xml_write_ns_uri__0__not_bound_error(String uri);

    @RuString("Ошибка записи атрибута: текущий узел не является началом элемента")
    String xml_write_attribute_write_error();

    @RuString("Ошибка записи соответствия пространства имен: текущий узел не является началом элемента")
    String xml_write_ns_mapping_write_error();

    @RuString("Пустой URI пространства имен не допустим в XML версии 1.0")
    String xml_write_empty_ns_uri_in_1_0_error();

    @RuString("Ошибка конвертации типа значения узла XML: {0}")
    String xml_node_value_type_cast_error(String message);

    @RuString("Недопустимый вид узла XML: {0}")
    String xml_node_illegal_kind_error(String message);

    @RuString("Ошибка сборки документа XML: {0}")
    String xml_dom_build_error(String message);

    @RuString("Ошибка поиска XPath: {0}")
    String xpath_search_error(String message);

    @RuString("Ошибка декларирования пространства имен в выражении XPath: {0}")
    String xpath_set_namespace_error(String message);

    @RuString("Ошибка инициализации потокового XPath: {0}")
    String stream_xpath_init_error(String message);

    @RuString("Для префикса в выражении XPath не передано соответствие пространства имен: {0}")
    String xpath_prefix_no_namespace_mapping_error(String message);

    @RuString("Ошибка установки параметра в выражении XPath: {0}")
    String xpath_set_parameter_error(String message);

    @RuString("Ошибка преобразования результата в соответствие: {0}")
    String xpath_result_map_error(String message);

    @RuString("Ошибка преобразования результата в массив: {0}")
    String xpath_result_array_error(String message);

    @RuString("Ошибка разбора схемы XML: {0}")
    String xml_schema_parsing_error(String message);

    /**
     * Overloads the argument-free xml_read_error; this one wraps a detail message and speaks of
     * reading a document rather than XML in general.
     */
    @RuString("Ошибка чтения документа XML: {0}")
    String xml_read_error(String message);

    @RuString("Ошибка поиска при чтении документа XML: выражение XPath уже определено")
    String xml_read_xpath_already_defined_error();

    @RuString("Ошибка проверки документа XML: {0}")
    String xml_validation_error(String message);

    @RuString("Ошибка чтения таблицы стилей XSLT: {0}")
    String xslt_stylesheet_read_error(String message);

    @RuString("Ошибка загрузки таблицы стилей XSLT: {0}")
    String xslt_stylesheet_compilation_error(String message);

    @RuString("Ошибка инициализации настроек преобразователя XML: {0}")
    String xslt_transformer_init_options_error(String message);

    @RuString("Ошибка преобразования документа XML: {0}")
    String xml_transformation_error(String message);
}
