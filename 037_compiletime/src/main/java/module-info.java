/**
 * Declares the module that holds the JSON compile-time interfaces and meta objects. It exports its
 * main and api packages and passes its dependencies on to the modules that read it.
 */
module com.e1c.g5rt.appliedobjects.json.xbsl.compiletime {
	requires transitive com.e1c.annotations;
	requires transitive com.e1c.g5rt.appliedobjects.api;
	requires transitive com.e1c.g5rt.appliedobjects.json.common;
	requires transitive com.e1c.g5rt.xbsl.mogen.annotations;
	requires transitive com.e1c.g5rt.appliedobjects.stream.common;
	requires transitive com.e1c.g5rt.xbsl.utils;
	requires transitive com.e1c.g5rt.xbsl.mogen.rtlib;
	// Required at compile time only and optional at run time.
	requires static transitive auto.service.annotations;
	requires transitive com.e1c.g5rt.xbsl.mogen.utils;
	
	exports com.e1c.g5rt.appliedobjects.json.xbsl.compiletime;
	exports com.e1c.g5rt.appliedobjects.json.xbsl.compiletime.api;
}
