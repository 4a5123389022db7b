/**
 * Declares the compile-time module for the HTTP client applied objects. It exports the
 * compile-time package and its api subpackage, and it re-exports most of its dependencies
 * transitively, so modules that read this one can also read those types.
 */
module com.e1c.g5rt.appliedobjects.httpclient.xbsl.compiletime {
    requires transitive com.e1c.annotations;
    // The static modifier makes this annotation module required at compile time only and optional
    // at run time.
    requires transitive static auto.service.annotations;
    requires transitive com.e1c.g5rt.types;
    requires transitive com.e1c.g5rt.utils.common;
    // Modules required without transitive are readable here but are not passed on to consumers.
    requires com.e1c.g5rt.xbsl.utils;
    requires com.e1c.g5rt.xbsl.mogen.annotations;
    requires com.e1c.g5rt.xbsl.mogen.utils;
    requires transitive com.e1c.g5rt.xbsl.mogen.rtlib;
    requires transitive com.e1c.g5rt.xbsl.engine;

    requires transitive com.e1c.g5rt.appliedobjects.api;
    requires transitive com.e1c.g5rt.appliedobjects.stream.common;
    requires transitive com.e1c.g5rt.appliedobjects.httpclient.common;
    requires transitive com.e1c.g5rt.appliedobjects.http.common;
    requires com.e1c.g5rt.appliedobjects.file.common;
    requires com.e1c.g5rt.appliedobjects.security.common;

    exports com.e1c.g5rt.appliedobjects.httpclient.xbsl.compiletime;
    exports com.e1c.g5rt.appliedobjects.httpclient.xbsl.compiletime.api;
}
