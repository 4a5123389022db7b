/**
 * Declares the compile-time SQL module: which modules it reads, which of them it passes on to its
 * readers through requires transitive, and the two packages it exports.
 */
module com.e1c.g5rt.appliedobjects.sql.xbsl.compiletime {
    requires transitive com.e1c.annotations;
    requires com.e1c.g5i18n;
    // Static means this module is needed at compile time and optional at run time.
    requires static transitive auto.service.annotations;
    requires transitive com.e1c.g5rt.types;
    requires transitive com.e1c.g5rt.utils.common;

    requires com.e1c.g5rt.xbsl.mogen.annotations;
    requires transitive com.e1c.g5rt.xbsl.mogen.rtlib;

    requires com.e1c.g5rt.xbsl.mogen.utils;

    requires transitive com.e1c.g5rt.xbsl.engine;
    requires transitive com.e1c.g5rt.xbsl.utils;
    requires transitive com.e1c.g5rt.appliedobjects.api;
    requires transitive com.e1c.g5rt.appliedobjects.sql.common;

    exports com.e1c.g5rt.appliedobjects.sql.xbsl.compiletime;
    exports com.e1c.g5rt.appliedobjects.sql.xbsl.compiletime.api;
}
