/**
 * Declares the stream runtime module and exports its runtime and util packages. Modules that read
 * this one also read the annotations, exceptions, i18n and stream common modules, through the
 * transitive requires.
 */
module com.e1c.g5rt.appliedobjects.stream.runtime {
    requires transitive com.e1c.annotations;
    requires com.google.common;
    requires com.e1c.g5rt.bytes;
    requires com.e1c.g5rt.types;
    requires com.e1c.g5rt.utils.common;
    requires transitive com.e1c.g5rt.exceptions;
    requires transitive com.e1c.g5i18n;
    requires transitive com.e1c.g5rt.appliedobjects.stream.common;

    exports com.e1c.g5rt.appliedobjects.stream.runtime;
    exports com.e1c.g5rt.appliedobjects.stream.runtime.util;
}
