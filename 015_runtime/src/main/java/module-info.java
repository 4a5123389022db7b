/**
 * Данный модуль позволяет выполнять варианты запросов к БД sql
 */
module com.e1c.g5rt.appliedobjects.sql.runtime {
    // static makes the AutoService annotations a compile-time-only dependency.
    requires transitive static auto.service.annotations;
    requires fast.uuid;
    requires com.e1c.g5i18n;
    // transitive lets readers of this module use java.sql types such as Connection that its public
    // API exposes.
    requires transitive java.sql;
    requires transitive com.e1c.g5rt.types;
    requires transitive com.e1c.g5rt.appliedobjects.api;
    requires transitive com.e1c.g5rt.appliedobjects.sql.api;
    requires transitive com.e1c.g5rt.appliedobjects.sql.common;
    requires transitive com.e1c.g5rt.appliedobjects.stream.common;
    requires transitive com.e1c.g5rt.appliedobjects.stream.runtime;

    exports com.e1c.g5rt.appliedobjects.sql.runtime;
    // Opened only to the i18n module, so that module can reflect over this package's types, such
    // as IMessageList.
    opens com.e1c.g5rt.appliedobjects.sql.runtime to com.e1c.g5i18n;
}
