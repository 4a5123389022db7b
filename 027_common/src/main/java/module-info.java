/**
 * Exports the single file-common package. It requires the types, utils, API and stream modules
 * transitively, plus UUID parsing and i18n.
 */
module com.e1c.g5rt.appliedobjects.file.common
{
    requires transitive com.e1c.annotations;
    requires transitive com.e1c.g5rt.types;
    requires transitive com.e1c.g5rt.utils.common;
    requires transitive com.e1c.g5rt.appliedobjects.api;
    requires transitive com.e1c.g5rt.appliedobjects.stream.common;
    requires fast.uuid;
    requires com.e1c.g5i18n;

    exports com.e1c.g5rt.appliedobjects.file.common;
}
