/**
 * Declares this runtime module. Every requirement is transitive, so modules reading this one also
 * read those. The auto-service annotations are static, needed only at compile time. Exports the
 * runtime package and its api subpackage.
 */
module com.e1c.g5rt.appliedobjects.json.xbsl.runtime {

	requires transitive static auto.service.annotations;
	requires transitive com.e1c.g5rt.appliedobjects.api;
	requires transitive com.e1c.g5rt.appliedobjects.json.common;
	requires transitive com.e1c.g5rt.appliedobjects.json.xbsl.compiletime;
	requires transitive com.e1c.g5rt.appliedobjects.json.runtime;
	requires transitive com.e1c.g5rt.appliedobjects.stdlib.xbsl.runtime;
	requires transitive com.e1c.g5rt.xbsl.api;
	requires transitive com.e1c.g5rt.xbsl.engine;

	exports com.e1c.g5rt.appliedobjects.json.xbsl.runtime;
      exports com.e1c.g5rt.appliedobjects.json.xbsl.runtime.api;
}
