/**
 * Module for the security compile-time meta objects. It exports the compiletime package and its
 * api subpackage.
 */
module com.e1c.g5rt.appliedobjects.security.xbsl.compiletime {

    // "static" makes the annotations required at compile time but optional at run time, and
    // "transitive" passes readability on to any module that reads this one.
    requires transitive static auto.service.annotations;

    requires com.e1c.g5rt.xbsl.utils;
    requires com.e1c.g5rt.xbsl.mogen.annotations;
    requires com.e1c.g5rt.xbsl.mogen.utils;

    // These are transitive because exported classes expose their types, such as
    // CompileMetaObjectBase from xbsl.api.
    requires transitive com.e1c.g5rt.xbsl.mogen.rtlib;
    requires transitive com.e1c.g5rt.xbsl.api;
    requires transitive com.e1c.g5rt.appliedobjects.api;
    requires transitive com.e1c.g5rt.appliedobjects.stdlib.common;
    requires transitive org.threeten.bp;

    requires com.e1c.g5rt.appliedobjects.file.common;
    requires com.e1c.g5rt.appliedobjects.stream.common;
    requires com.e1c.g5rt.appliedobjects.httpclient.common;
    requires com.e1c.g5rt.appliedobjects.security.common;

    exports com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;
    exports com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.api;
}
