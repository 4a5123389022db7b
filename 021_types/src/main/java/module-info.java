/**
 * Declares the types module. Modules that read this one also read the modules marked transitive,
 * while the remaining requirements stay internal to it. The listed packages are exported for
 * compile-time and run-time access.
 */
module com.e1c.g5rt.types {
    requires transitive com.e1c.g5rt.bytes;
    requires transitive com.e1c.g5rt.exceptions;
    requires transitive com.e1c.g5rt.utils.common;
    requires transitive com.e1c.jcip.annotations;
    requires transitive com.google.common;
    requires transitive org.threeten.bp;
    requires transitive streamsupport_all;
    requires com.e1c.g5i18n;
    requires com.e1c.g5rt.utils.crypto;
    requires fast.uuid;

    exports com.e1c.g5rt.types;
    exports com.e1c.g5rt.types.base;
    exports com.e1c.g5rt.types.vals;
    exports com.e1c.g5rt.types.vals.func;
    exports com.e1c.g5rt.types.vals.exceptions;
    exports com.e1c.g5rt.types.serv;
    exports com.e1c.g5rt.types.collections;
    exports com.e1c.g5rt.types.collections.iface;
    exports com.e1c.g5rt.types.collections.impl;
    exports com.e1c.g5rt.types.annotations;
    exports com.e1c.g5rt.types.enums;
    exports com.e1c.g5rt.types.enums.exceptions;
    exports com.e1c.g5rt.types.exception;
    exports com.e1c.g5rt.types.utils;
    exports com.e1c.g5rt.types.pattern;
    exports com.e1c.g5rt.types.pattern.exceptions;
    exports com.e1c.g5rt.types.struct;
    exports com.e1c.g5rt.types.struct.layout;
    exports com.e1c.g5rt.types.struct.exceptions;
    exports com.e1c.g5rt.types.facets;
    exports com.e1c.g5rt.types.reflection;

    // These three packages are opened for deep reflection at run time, and only to the i18n
    // module; other modules get only the exported public access.
    opens com.e1c.g5rt.types.utils to com.e1c.g5i18n;
    opens com.e1c.g5rt.types.exception to com.e1c.g5i18n;
    opens com.e1c.g5rt.types.vals.exceptions to com.e1c.g5i18n;
}
