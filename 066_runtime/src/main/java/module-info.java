/**
 * Module for the HTTP script runtime. It exports the API and implementation packages and passes
 * most of its dependencies on transitively to modules that read it.
 */
module com.e1c.g5rt.appliedobjects.http.xbsl.runtime 
{
	requires transitive com.e1c.annotations;
	// Static: needed at compile time for @AutoService, optional at run time.
	requires transitive static auto.service.annotations;
	requires com.e1c.g5i18n;
	requires transitive com.e1c.g5rt.types;
	requires transitive com.e1c.g5rt.utils.common;
	requires transitive com.e1c.g5rt.xbsl.utils;
	requires com.e1c.g5rt.xbsl.mogen.utils;
	requires transitive com.e1c.g5rt.xbsl.mogen.rtlib;
	requires transitive com.e1c.g5rt.appliedobjects.api;
	requires transitive com.e1c.g5rt.appliedobjects.http.xbsl.compiletime;
	requires transitive com.e1c.g5rt.appliedobjects.http.common;
	requires transitive com.e1c.g5rt.appliedobjects.http.runtime;
	requires g5rt.http;

	exports com.e1c.g5rt.appliedobjects.http.xbsl.runtime.api;
	
	exports com.e1c.g5rt.appliedobjects.http.xbsl.runtime.metaobjects;
	// Deep reflective access to this package is granted to the i18n module only.
	opens com.e1c.g5rt.appliedobjects.http.xbsl.runtime.metaobjects to com.e1c.g5i18n;
}
