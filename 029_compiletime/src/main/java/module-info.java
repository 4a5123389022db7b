/**
 * Declares the Java module that exports the data reader compile-time package and its api
 * subpackage. Transitive requires make the type system, rtlib, engine, stream and data reader
 * common modules readable to every module that reads this one.
 */
@SuppressWarnings("java:S1192")
module com.e1c.g5rt.appliedobjects.datareader.xbsl.compiletime {
    requires transitive com.e1c.annotations;
    // static makes the auto-service annotations required at compile time but optional at run time.
    requires transitive static auto.service.annotations;

    requires transitive com.e1c.g5rt.types;
    requires transitive com.e1c.g5rt.utils.common;
    requires com.e1c.g5rt.xbsl.utils;
    requires transitive com.e1c.g5rt.xbsl.mogen.annotations;
    requires com.e1c.g5rt.xbsl.mogen.utils;
    requires transitive com.e1c.g5rt.xbsl.mogen.rtlib;

    requires transitive com.e1c.g5rt.xbsl.engine;

    requires transitive com.e1c.g5rt.appliedobjects.api;
    requires transitive com.e1c.g5rt.appliedobjects.stream.common;
    requires transitive com.e1c.g5rt.appliedobjects.stdlib.common;
    requires transitive com.e1c.g5rt.appliedobjects.datareader.common;

    exports com.e1c.g5rt.appliedobjects.datareader.xbsl.compiletime;
    exports com.e1c.g5rt.appliedobjects.datareader.xbsl.compiletime.api;
}
