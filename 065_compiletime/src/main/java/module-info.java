/**
 * Exports the package holding these descriptions and passes the type, script API and runtime
 * library modules it uses on to its readers.
 */
module com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime {
    requires transitive com.e1c.g5rt.appliedobjects.api;
    requires com.e1c.g5rt.xbsl.utils;
    requires com.e1c.g5rt.xbsl.mogen.utils;
    requires com.e1c.g5rt.xbsl.mogen.annotations;
    // Needed at compile time only; static makes it optional at run time.
    requires static transitive auto.service.annotations;
    requires transitive com.e1c.g5rt.xbsl.api;
    requires transitive com.e1c.g5rt.xbsl.mogen.rtlib;
    requires com.e1c.g5rt.bytes;
    requires com.e1c.g5rt.appliedobjects.ecs.common;
    requires com.e1c.g5rt.appliedobjects.security.common;
    requires com.e1c.g5rt.appliedobjects.stream.common;
    requires com.e1c.g5rt.appliedobjects.file.common;
    requires com.e1c.g5rt.appliedobjects.httpclient.common;
    requires transitive com.e1c.g5rt.types;

    exports com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;
}
