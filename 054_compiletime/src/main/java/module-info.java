/**
 * Module for the compile-time and runtime descriptors of the OS process type. It re-exports the
 * type, stream and process modules that its public signatures use.
 */
module com.e1c.g5rt.appliedobjects.process.xbsl.compiletime {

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
    requires transitive com.e1c.g5rt.appliedobjects.stream.common;
    requires transitive com.e1c.g5rt.appliedobjects.process.common;

	exports com.e1c.g5rt.appliedobjects.process.xbsl.compiletime;
	exports com.e1c.g5rt.appliedobjects.process.xbsl.compiletime.api;

	// Opens the main package for reflective access by the g5i18n module only; the api package is
	// exported but not opened.
	opens com.e1c.g5rt.appliedobjects.process.xbsl.compiletime to com.e1c.g5i18n;
}
