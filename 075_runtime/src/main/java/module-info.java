/**
 * Declares the script runtime module for streams: it exports the Bsl implementations and the
 * environment part, and passes on through requires transitive the type, stream, file and
 * compile-time modules that the exported classes build on.
 */
module com.e1c.g5rt.appliedobjects.stream.xbsl.runtime {
    // Static makes the annotation module needed at compile time only, for @AutoService.
    requires transitive static auto.service.annotations;
    requires com.e1c.g5i18n;

    requires transitive com.e1c.annotations;

    requires transitive com.e1c.g5rt.types;
    requires transitive com.e1c.g5rt.utils.common;

    requires transitive com.e1c.g5rt.xbsl.utils;
    requires com.e1c.g5rt.xbsl.mogen.utils;
    requires transitive com.e1c.g5rt.xbsl.mogen.rtlib;
    requires transitive com.e1c.g5rt.xbsl.engine;

    requires transitive com.e1c.g5rt.appliedobjects.api;
    requires transitive com.e1c.g5rt.appliedobjects.stream.common;
    requires transitive com.e1c.g5rt.appliedobjects.stream.runtime;
    requires transitive com.e1c.g5rt.appliedobjects.file.runtime;

    requires transitive com.e1c.g5rt.appliedobjects.stream.xbsl.compiletime;

    exports com.e1c.g5rt.appliedobjects.stream.xbsl.runtime;
    exports com.e1c.g5rt.appliedobjects.stream.xbsl.runtime.api;
}
