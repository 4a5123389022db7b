/**
 * Exports the compile-time descriptor package and its api subpackage. Modules required
 * transitively become readable by any module that reads this one, while the others stay internal
 * to it.
 */
module com.e1c.g5rt.appliedobjects.datawriter.xbsl.compiletime {
	exports com.e1c.g5rt.appliedobjects.datawriter.xbsl.compiletime;
	exports com.e1c.g5rt.appliedobjects.datawriter.xbsl.compiletime.api;

	requires transitive com.e1c.annotations;
	requires com.e1c.g5i18n;
	// The static modifier makes this annotation module required at compile time but optional at
	// run time.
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
	requires transitive com.e1c.g5rt.appliedobjects.datawriter.common;
}
