/**
 * Бэкэнд сообщений для исключений.
 */
module com.e1c.g5rt.exceptions {

    /** Аннотации */
    requires transitive com.e1c.annotations;

    /** SLF4J */
    requires transitive org.slf4j;

    /** Общие утилиты */
    requires transitive com.e1c.g5rt.utils.common;

    /** Локализация */
    requires com.e1c.g5i18n;

    // Only the model and common packages are exported; anything else in the module stays hidden
    // from callers.
    exports com.e1c.g5rt.exceptions.model;
    exports com.e1c.g5rt.exceptions.common;

}
