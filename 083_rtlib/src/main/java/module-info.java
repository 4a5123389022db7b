/**
 * Exports its one package and requires three modules it builds on.
 */
module com.e1c.g5rt.xbsl.mogen.rtlib {
	requires com.e1c.g5rt.types;
	requires com.e1c.g5rt.xbsl.api;
	requires com.e1c.g5rt.xbsl.utils;

	exports com.e1c.g5rt.xbsl.mogen.rtlib;
}
