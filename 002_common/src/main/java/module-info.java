/**
 * Exports the Ssh type package, and modules reading it also read both required modules.
 */
module com.e1c.g5rt.appliedobjects.ssh.common {
	requires transitive com.e1c.g5rt.types;
	requires transitive com.e1c.g5rt.appliedobjects.api;

	exports com.e1c.g5rt.appliedobjects.ssh.common;
}
