/**
 * Exports the single Multimedia common package. Its transitive requirements pass the type,
 * utility, annotation and API modules on to any module that reads this one.
 */
module com.e1c.g5rt.appliedobjects.multimedia.common {
	
	requires transitive com.e1c.g5rt.types;
	requires transitive com.e1c.g5rt.utils.common;
	requires transitive com.e1c.annotations;
	requires transitive com.e1c.g5rt.appliedobjects.api;
	requires com.e1c.g5i18n; 
		
	requires fast.uuid;

	exports com.e1c.g5rt.appliedobjects.multimedia.common;
}
