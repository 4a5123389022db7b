/**
 * Exports the single eval package; its type, utility, annotation and API dependencies pass
 * transitively to readers, while Guava stays internal.
 */
@SuppressWarnings("module")
module com.e1c.g5rt.appliedobjects.eval.common {
	
	requires transitive com.e1c.annotations;
	requires transitive com.e1c.g5rt.types;
	requires transitive com.e1c.g5rt.utils.common;
	requires transitive com.e1c.g5rt.appliedobjects.api;
	requires com.google.common;
	
	exports com.e1c.g5rt.appliedobjects.eval.common;
	
}
