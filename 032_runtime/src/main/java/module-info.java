/**
 * Declares the SSH runtime module, which depends on JSch and the i18n library and exports its
 * runtime package.
 */
module com.e1c.g5rt.appliedobjects.ssh.runtime
{
	requires com.jcraft.jsch;
	requires com.e1c.g5i18n;

	// Transitive requires make these three modules readable by any module that requires this one.
	requires transitive com.e1c.g5rt.appliedobjects.stream.xbsl.runtime;
	requires transitive com.e1c.g5rt.appliedobjects.ssh.common;
	requires transitive com.e1c.g5rt.appliedobjects.common;
	
	exports com.e1c.g5rt.appliedobjects.ssh.runtime;
}
