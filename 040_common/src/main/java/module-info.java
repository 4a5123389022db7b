/**
 * Exports the image-type package. The transitive requires let any module that reads this one also
 * see the types, utils, bytes, annotations and applied-objects API modules.
 */
module com.e1c.g5rt.appliedobjects.processingimage.common {
    requires fast.uuid;
    requires transitive com.e1c.annotations;

    requires transitive com.e1c.g5rt.types;
    requires transitive com.e1c.g5rt.utils.common;
    requires transitive com.e1c.g5rt.bytes;

    // Provides the Localizable infrastructure used by IEnumMessageList
    requires com.e1c.g5i18n;

    requires transitive com.e1c.g5rt.appliedobjects.api;

    exports com.e1c.g5rt.appliedobjects.processingimage.common;
}
