/**
 * Module for the SSH compile-time metadata. It reads the mogen, file, stream and SSH common
 * modules, passes rtlib and SSH common on to its readers, and exports the compiletime package and
 * its api subpackage.
 */
module com.e1c.g5rt.appliedobjects.ssh.xbsl.compiletime {
	// Static limits the annotations to compile time; transitive passes them on to readers.
	requires transitive static auto.service.annotations;

	requires com.e1c.g5rt.xbsl.utils;
	requires com.e1c.g5rt.xbsl.mogen.annotations;
	requires com.e1c.g5rt.xbsl.mogen.utils;
	requires transitive com.e1c.g5rt.xbsl.mogen.rtlib;
	requires com.e1c.g5rt.appliedobjects.file.common;
	requires com.e1c.g5rt.appliedobjects.stream.common;
	requires transitive com.e1c.g5rt.appliedobjects.ssh.common;

	exports com.e1c.g5rt.appliedobjects.ssh.xbsl.compiletime;
	exports com.e1c.g5rt.appliedobjects.ssh.xbsl.compiletime.api;
}
