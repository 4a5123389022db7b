/**
 * Exports the Zip G5 types and enumerations.
 */
module com.e1c.g5rt.appliedobjects.zip.common {
    exports com.e1c.g5rt.appliedobjects.zip.common;
    // Transitive requires let readers use the base types these classes expose.
    requires transitive com.e1c.annotations;
    requires transitive com.e1c.g5rt.types;
    requires transitive com.e1c.g5rt.utils.common;
    requires transitive com.e1c.g5rt.appliedobjects.api;
    requires com.e1c.g5i18n;
    requires fast.uuid;
}
