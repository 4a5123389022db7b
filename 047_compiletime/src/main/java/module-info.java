/**
 * Declares the module that exports the ZIP compile-time interfaces and meta objects plus its api
 * subpackage. Transitive requirements let readers of this module use types such as G5TypeSpec and
 * ZipCompressionLevelG5Enum that appear in the exported signatures.
 */
module com.e1c.g5rt.appliedobjects.zip.xbsl.compiletime {
	requires transitive com.e1c.annotations;
	// static makes this annotation module required at compile time but optional at run time.
	requires transitive static auto.service.annotations;

	requires com.e1c.g5i18n;
	requires transitive com.e1c.g5rt.types;
	requires transitive com.e1c.g5rt.utils.common;
	requires com.e1c.g5rt.xbsl.utils;

	requires com.e1c.g5rt.xbsl.mogen.utils;
	requires com.e1c.g5rt.xbsl.mogen.annotations;
	requires transitive com.e1c.g5rt.xbsl.mogen.rtlib;

	requires transitive com.e1c.g5rt.xbsl.engine;

	requires transitive com.e1c.g5rt.appliedobjects.api;
	requires transitive com.e1c.g5rt.appliedobjects.stream.common;
	requires com.e1c.g5rt.appliedobjects.file.common;
	requires transitive com.e1c.g5rt.appliedobjects.zip.common;

	exports com.e1c.g5rt.appliedobjects.zip.xbsl.compiletime;
	exports com.e1c.g5rt.appliedobjects.zip.xbsl.compiletime.api;
}
