/**
 * Module with java annotations for library code gen
 */
module com.e1c.g5rt.xbsl.mogen.annotations {
	// Both exported packages expose annotation types that reference types from these required
	// modules, so removing either requires breaks them.
	requires com.e1c.g5rt.xbsl.api;
	requires com.e1c.g5rt.types;
	exports com.e1c.g5rt.xbsl.mogen.annotations;
	exports com.e1c.g5rt.xbsl.mogen.annotations.overrides;
}
