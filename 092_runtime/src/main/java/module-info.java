/**
 * Declares the runtime module for the collaboration system: the Apache HttpClient 5 modules it
 * reads, the internal modules it passes on to its readers, and the two packages it exports.
 */
module com.e1c.g5rt.appliedobjects.ecs.runtime {
	requires org.apache.httpcomponents.client5.httpclient5;
	requires org.apache.httpcomponents.core5.httpcore5;
	requires org.apache.httpcomponents.client5.httpclient5.win;

	// Modules marked transitive are readable by any module that reads this one, because their
	// types appear in this module's public API.
	requires transitive com.e1c.annotations;
	requires transitive com.e1c.g5rt.types;
	
	requires transitive com.e1c.g5rt.appliedobjects.ecs.client;
	requires transitive com.e1c.g5rt.appliedobjects.ecs.common;
	requires transitive com.e1c.g5rt.appliedobjects.security.runtime;
	requires transitive com.e1c.g5rt.appliedobjects.file.runtime;
	requires transitive com.e1c.g5rt.appliedobjects.httpclient.api;
	requires transitive com.e1c.g5rt.appliedobjects.processingimage.runtime;
	// The HTTP client runtime is read without transitive, so it stays an internal dependency that
	// readers of this module do not see.
	requires com.e1c.g5rt.appliedobjects.httpclient.runtime;

	// Only the runtime package and its exceptions package are exported; all other packages stay
	// inaccessible to other modules.
	exports com.e1c.g5rt.appliedobjects.ecs.runtime;
	exports com.e1c.g5rt.appliedobjects.ecs.runtime.exceptions;
}
