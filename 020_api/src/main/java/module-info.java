/**
 * Transitive requires let consumers use the annotation, type and xbsl API types without their own
 * requires.
 */
module com.e1c.g5rt.appliedobjects.api {

	requires transitive com.e1c.annotations;

	requires transitive com.e1c.g5rt.types;

	requires transitive com.e1c.g5rt.xbsl.api;

	exports com.e1c.g5rt.appliedobjects.api;
	
}
