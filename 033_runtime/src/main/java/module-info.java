/**
 * Declares the module that exports the email BSL runtime packages and depends on the type system,
 * the BSL engine, the email runtime, and the stream, file and HTTP modules.
 */
module com.e1c.g5rt.appliedobjects.email.xbsl.runtime {
    exports com.e1c.g5rt.appliedobjects.email.xbsl.runtime.api;
    exports com.e1c.g5rt.appliedobjects.email.xbsl.runtime.common;
    exports com.e1c.g5rt.appliedobjects.email.xbsl.runtime.sender;
    exports com.e1c.g5rt.appliedobjects.email.xbsl.runtime.receiver;

    // With transitive, modules that read this one also read the annotations module.
    requires transitive com.e1c.annotations;
    // With static, this module is needed at compile time only and may be absent at run time.
    requires transitive static auto.service.annotations; // NOPMD
    requires com.e1c.g5i18n;

    requires transitive com.e1c.g5rt.types;
    requires transitive com.e1c.g5rt.utils.common;
    requires transitive com.e1c.g5rt.exceptions;

    requires transitive com.e1c.g5rt.xbsl.utils;
    requires com.e1c.g5rt.xbsl.mogen.utils;
    requires transitive com.e1c.g5rt.xbsl.mogen.rtlib;
    requires transitive com.e1c.g5rt.xbsl.engine;

    requires transitive com.e1c.g5rt.appliedobjects.api;
    requires transitive com.e1c.g5rt.appliedobjects.email.common;
    requires transitive com.e1c.g5rt.appliedobjects.email.xbsl.compiletime;
    requires transitive com.e1c.g5rt.appliedobjects.email.runtime;
    requires com.e1c.g5rt.appliedobjects.stream.runtime;
    requires com.e1c.g5rt.appliedobjects.file.runtime;
    requires g5rt.http;
    requires com.e1c.g5rt.appliedobjects.stream.xbsl.runtime;

    // Opening these packages lets the i18n module reach their members reflectively at run time.
    // The api and receiver packages are not opened.
    opens com.e1c.g5rt.appliedobjects.email.xbsl.runtime.common to com.e1c.g5i18n;
    opens com.e1c.g5rt.appliedobjects.email.xbsl.runtime.sender to com.e1c.g5i18n;
}
