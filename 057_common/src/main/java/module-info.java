/**
 * Exports the HTTP type package, and its transitive requires let readers see those modules too.
 */
module com.e1c.g5rt.appliedobjects.http.common {

    requires transitive com.e1c.annotations;
    requires com.e1c.g5i18n;
    requires transitive com.e1c.g5rt.types;
    requires transitive g5rt.http;
    requires transitive com.e1c.g5rt.appliedobjects.api;
    requires transitive com.e1c.g5rt.utils.common;

    exports com.e1c.g5rt.appliedobjects.http.common;
}
