/**
 * Declares the JSON common module. It passes the types, utilities, annotations and API modules on
 * to its readers transitively, and it exports three packages.
 */
module com.e1c.g5rt.appliedobjects.json.common {
	requires fast.uuid;
	requires transitive com.e1c.annotations;
	requires transitive com.e1c.g5rt.types;
	requires transitive com.e1c.g5rt.utils.common;
	requires transitive com.e1c.g5rt.appliedobjects.api;
	requires com.e1c.g5i18n;
	
	exports com.e1c.g5rt.appliedobjects.json.common;
	exports com.e1c.g5rt.appliedobjects.json.common.enums;
	exports com.e1c.g5rt.appliedobjects.json.common.annotations;
}
