/**
 * Declares the module that holds these meta objects and interfaces, and exports its package and an
 * api subpackage. The transitive requirements make the listed modules readable to any module that
 * requires this one.
 */
module com.e1c.g5rt.appliedobjects.stream.xbsl.compiletime {
    requires transitive com.e1c.annotations;
    requires com.e1c.g5i18n;
    // The static modifier makes this dependency required at compile time but optional at run time.
    requires transitive static auto.service.annotations;
    requires transitive com.e1c.g5rt.types;
    requires transitive com.e1c.g5rt.utils.common;
    requires com.e1c.g5rt.xbsl.utils;
    requires com.e1c.g5rt.xbsl.mogen.annotations;
    requires transitive com.e1c.g5rt.xbsl.mogen.rtlib;
    requires com.e1c.g5rt.xbsl.mogen.utils;
    requires transitive com.e1c.g5rt.xbsl.engine;
    requires transitive com.e1c.g5rt.appliedobjects.api;
    requires transitive com.e1c.g5rt.appliedobjects.file.common;
    requires transitive com.e1c.g5rt.appliedobjects.stream.common;

    exports com.e1c.g5rt.appliedobjects.stream.xbsl.compiletime;
    exports com.e1c.g5rt.appliedobjects.stream.xbsl.compiletime.api;
}
