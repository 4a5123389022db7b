/**
 * Declares the module holding the script bindings for SSH and SFTP, and exports this package and
 * its api subpackage.
 */
module com.e1c.g5rt.appliedobjects.ssh.xbsl.runtime {
    requires transitive com.e1c.g5rt.appliedobjects.api;
    requires transitive com.e1c.g5rt.appliedobjects.ssh.xbsl.compiletime;
    requires transitive com.e1c.g5rt.appliedobjects.ssh.runtime;
    // static makes the annotations module required at compile time only.
    requires transitive static auto.service.annotations;
    requires com.e1c.g5rt.appliedobjects.ssh.common;
    requires com.e1c.g5rt.appliedobjects.file.runtime;
    requires com.e1c.g5rt.appliedobjects.stream.xbsl.runtime;

    exports com.e1c.g5rt.appliedobjects.ssh.xbsl.runtime;
    exports com.e1c.g5rt.appliedobjects.ssh.xbsl.runtime.api;
}
