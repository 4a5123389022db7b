/**
 * Declares the module for these types, re-exports its API dependencies transitively and exports
 * both the common and the hashing packages.
 */
module com.e1c.g5rt.appliedobjects.stdlib.common {
	requires transitive com.e1c.annotations;
	requires transitive com.e1c.g5rt.types;
	requires transitive com.e1c.g5rt.utils.common;
	requires transitive com.e1c.g5rt.appliedobjects.api;
	requires com.google.common;
	requires com.e1c.g5i18n;
	
	
	exports com.e1c.g5rt.appliedobjects.stdlib.common;
	exports com.e1c.g5rt.appliedobjects.stdlib.common.hashing;
	
}
