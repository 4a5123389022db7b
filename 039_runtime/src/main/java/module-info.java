/**
 * Declares the runtime module for the script-facing security objects and exports the
 * implementation package together with its api subpackage.
 */
module com.e1c.g5rt.appliedobjects.security.xbsl.runtime {
    exports com.e1c.g5rt.appliedobjects.security.xbsl.runtime;
    exports com.e1c.g5rt.appliedobjects.security.xbsl.runtime.api;

    // The transitive requirements make these modules readable by any module that requires this
    // one.
    requires transitive com.e1c.g5rt.appliedobjects.api;
    requires transitive com.e1c.g5rt.appliedobjects.file.runtime;
    requires transitive com.e1c.g5rt.appliedobjects.httpclient.api;
    requires transitive com.e1c.g5rt.appliedobjects.stdlib.runtime;
    requires transitive com.e1c.g5rt.appliedobjects.stream.runtime;
    requires transitive com.e1c.g5rt.appliedobjects.security.runtime;
    requires transitive com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;
    // The auto-service annotations are required only at compile time, because the requirement is
    // static.
    requires static transitive auto.service.annotations;
    // The common module is required without transitive, so modules that depend on this one must
    // require it themselves.
    requires com.e1c.g5rt.appliedobjects.security.common;

}
