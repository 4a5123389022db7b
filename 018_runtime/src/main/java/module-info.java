/**
 * Модуль com.e1c.g5rt.appliedobjects.httpclient.xbsl.runtime
 *
 */
module com.e1c.g5rt.appliedobjects.httpclient.xbsl.runtime {
    // requires transitive makes each such module readable to every module that reads this one as
    // well.
    requires transitive com.e1c.annotations;
    // static limits this annotations dependency to compile time, so it need not be present when
    // the module runs.
    requires transitive static auto.service.annotations;

    // Common modules
    requires transitive com.e1c.g5rt.types;
    requires transitive com.e1c.g5rt.utils.common;
    // Plain requires: these modules are read here, but their readability is not passed on.
    requires com.e1c.g5rt.xbsl.utils;
    requires com.e1c.g5rt.xbsl.mogen.utils;
    // G5
    requires transitive com.e1c.g5rt.xbsl.mogen.rtlib;
    requires transitive com.e1c.g5rt.xbsl.engine;
    requires transitive com.e1c.g5rt.appliedobjects.api;
    requires transitive com.e1c.g5rt.appliedobjects.stream.xbsl.runtime;
    // Http-client
    requires transitive com.e1c.g5rt.appliedobjects.httpclient.api;
    requires transitive com.e1c.g5rt.appliedobjects.http.common;
    requires com.e1c.g5rt.appliedobjects.file.runtime;
    // dependent modules
    requires com.e1c.g5rt.appliedobjects.httpclient.xbsl.compiletime;
    requires com.e1c.g5rt.appliedobjects.httpclient.runtime;
    requires com.e1c.g5rt.appliedobjects.http.xbsl.runtime;
    requires com.e1c.g5rt.xbsl.api;

    // Only the api subpackage is exported; the adapter classes in
    // com.e1c.g5rt.appliedobjects.httpclient.xbsl.runtime itself are not.
    exports com.e1c.g5rt.appliedobjects.httpclient.xbsl.runtime.api;
}
