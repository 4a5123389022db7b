/**
 * Declares the SQL script runtime module. Only the runtime and api packages are exported, so the
 * internal BslImpl and meta-object classes stay reachable only through the objects the api package
 * builds.
 */
module com.e1c.g5rt.appliedobjects.sql.xbsl.runtime {
	// A static requirement is needed at compile time for @AutoService and is optional at run time.
	requires transitive static auto.service.annotations;
	requires com.e1c.g5i18n;

	requires transitive com.e1c.annotations;

	// Transitive requirements make these modules readable by any module that reads this one, since
	// their types appear in this module's exported signatures.
	requires transitive com.e1c.g5rt.types;
	requires transitive com.e1c.g5rt.utils.common;

	requires transitive com.e1c.g5rt.xbsl.utils;
	requires com.e1c.g5rt.xbsl.mogen.utils;
	requires transitive com.e1c.g5rt.xbsl.mogen.rtlib;
	requires transitive com.e1c.g5rt.xbsl.engine;

	requires transitive com.e1c.g5rt.appliedobjects.api;
	requires transitive com.e1c.g5rt.appliedobjects.sql.common;
	requires transitive com.e1c.g5rt.appliedobjects.sql.runtime;
	requires transitive com.e1c.g5rt.appliedobjects.sql.xbsl.compiletime;

	exports com.e1c.g5rt.appliedobjects.sql.xbsl.runtime;
	exports com.e1c.g5rt.appliedobjects.sql.xbsl.runtime.api;

}
