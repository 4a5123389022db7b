/**
 * Exports the image processing runtime package and opens it for reflection only to the i18n
 * module; java.desktop supplies AWT and ImageIO.
 */
module com.e1c.g5rt.appliedobjects.processingimage.runtime {
    requires transitive com.e1c.g5rt.appliedobjects.processingimage.common;
    requires transitive com.e1c.g5rt.appliedobjects.stream.runtime;
    requires com.e1c.g5i18n;
    requires thumbnailator;
    requires transitive java.desktop;
    requires transitive auto.service.annotations;

    exports com.e1c.g5rt.appliedobjects.processingimage.runtime;
    opens com.e1c.g5rt.appliedobjects.processingimage.runtime to com.e1c.g5i18n;
}
