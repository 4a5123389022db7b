/**
 * Exports both SQL packages; java.sql supplies the Types codes, and fast.uuid parses the enum item
 * ids.
 */
module com.e1c.g5rt.appliedobjects.sql.common {
    requires java.sql;
    requires fast.uuid;
    requires transitive com.e1c.g5rt.types;
    requires transitive com.e1c.g5rt.appliedobjects.api;
    requires com.e1c.g5i18n;
    exports com.e1c.g5rt.appliedobjects.sql.common;
    exports com.e1c.g5rt.appliedobjects.sql.common.types;
}
