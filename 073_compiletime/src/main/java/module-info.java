/**
 * Declares the module that exports the compile-time image processing meta objects and its api
 * subpackage. Most dependencies are transitive, so their types stay visible to modules that read
 * this one. The auto-service annotations are static: required at compile time, optional at run
 * time.
 */
module com.e1c.g5rt.appliedobjects.processingimage.xbsl.compiletime {
	requires transitive com.e1c.annotations;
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
	requires transitive com.e1c.g5rt.appliedobjects.processingimage.common;

	exports com.e1c.g5rt.appliedobjects.processingimage.xbsl.compiletime;
	exports com.e1c.g5rt.appliedobjects.processingimage.xbsl.compiletime.api;
}
