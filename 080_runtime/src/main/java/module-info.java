/**
 * JPMS module descriptor
 */
module com.e1c.g5rt.appliedobjects.stdlib.xbsl.runtime {
    requires transitive com.e1c.annotations;
    // static makes the AutoService annotations required only at compile time, where they drive
    // generation of the service registrations; they need not be present at run time.
    requires transitive static auto.service.annotations;
    // Not transitive, because only IMessagesList uses the i18n annotations and factory.
    requires com.e1c.g5i18n;
    requires transitive com.e1c.g5rt.types;
    requires transitive com.e1c.g5rt.utils.common;
    requires transitive com.e1c.g5rt.xbsl.utils;
    requires com.e1c.g5rt.xbsl.mogen.utils;
    requires transitive com.e1c.g5rt.xbsl.mogen.rtlib;
    requires transitive com.e1c.g5rt.appliedobjects.api;
    requires transitive com.e1c.g5rt.appliedobjects.stdlib.runtime;
    requires transitive com.e1c.g5rt.appliedobjects.stdlib.xbsl.compiletime;
    requires transitive com.e1c.g5rt.appliedobjects.stream.runtime;
    requires transitive com.e1c.g5rt.appliedobjects.stream.xbsl.runtime;
    requires com.e1c.g5rt.xbsl.api;

    // All four packages are exported because the runtime adapters and environment parts are
    // looked up by other modules.
    exports com.e1c.g5rt.appliedobjects.stdlib.xbsl.runtime;
    exports com.e1c.g5rt.appliedobjects.stdlib.xbsl.runtime.api;
    exports com.e1c.g5rt.appliedobjects.stdlib.xbsl.runtime.encoding;
    exports com.e1c.g5rt.appliedobjects.stdlib.xbsl.runtime.hashing;

    // Grants the i18n module reflective access to this package, which holds the IMessagesList
    // interface passed to LocalizableFactory.create.
    opens com.e1c.g5rt.appliedobjects.stdlib.xbsl.runtime to com.e1c.g5i18n;
}
