/**
 * Exposes the compile-time meta-object package and its api package. requires transitive passes the
 * listed modules on to readers of this module, and static makes the auto-service annotations
 * needed only at compile time.
 */
module com.e1c.g5rt.appliedobjects.decoration.xbsl.compiletime {

	exports com.e1c.g5rt.appliedobjects.decoration.xbsl.compiletime;
	exports com.e1c.g5rt.appliedobjects.decoration.xbsl.compiletime.api;

	requires transitive com.e1c.annotations;
	requires com.e1c.g5i18n;
	requires transitive static auto.service.annotations;
	requires transitive com.e1c.g5rt.utils.common;

	requires com.e1c.g5rt.xbsl.utils;
	requires com.e1c.g5rt.xbsl.mogen.annotations;
	requires com.e1c.g5rt.xbsl.mogen.utils;

	requires transitive com.e1c.g5rt.xbsl.mogen.rtlib;

	requires transitive com.e1c.g5rt.appliedobjects.api;
	requires transitive com.e1c.g5rt.appliedobjects.decoration.common;
}
