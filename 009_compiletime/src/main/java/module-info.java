/**
 * Declares the module's dependencies and exports both the meta-object package and its
 * service-registration api package.
 */
module com.e1c.g5rt.appliedobjects.environment.xbsl.compiletime {
    // Static: the annotations are needed at compile time only, not at run time.
    requires transitive static auto.service.annotations;
    requires transitive com.e1c.annotations;
    requires com.e1c.g5i18n;
    requires transitive com.e1c.g5rt.types;
    requires transitive com.e1c.g5rt.utils.common;
    requires transitive com.e1c.g5rt.xbsl.engine;
    requires transitive com.e1c.g5rt.xbsl.mogen.annotations;
    requires transitive com.e1c.g5rt.xbsl.mogen.rtlib;
    requires com.e1c.g5rt.xbsl.mogen.utils;
    requires com.e1c.g5rt.xbsl.utils;
    requires transitive com.e1c.g5rt.appliedobjects.api;
    requires transitive com.e1c.g5rt.appliedobjects.environment.common;

    exports com.e1c.g5rt.appliedobjects.environment.xbsl.compiletime;
    exports com.e1c.g5rt.appliedobjects.environment.xbsl.compiletime.api;
    // Opens the package for reflective access by the i18n module only.
    opens com.e1c.g5rt.appliedobjects.environment.xbsl.compiletime to com.e1c.g5i18n;
}
