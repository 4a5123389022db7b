/**
 * Module descriptor that exports the root, api, encoding and hashing packages. The transitive
 * requires make the runtime, type and applied-object modules readable to any module that reads
 * this one. This matters because exported signatures use their types, such as ByteString and
 * G5TypeSpec.
 */
module com.e1c.g5rt.appliedobjects.stdlib.xbsl.compiletime {
    requires transitive com.e1c.annotations;
    requires com.e1c.g5i18n;

    // The static modifier makes the AutoService annotations required at compile time but optional
    // at run time.
    requires transitive static auto.service.annotations;

    requires transitive com.e1c.g5rt.bytes;
    requires transitive com.e1c.g5rt.types;
    requires transitive com.e1c.g5rt.utils.common;
    requires com.e1c.g5rt.xbsl.utils;

    requires com.e1c.g5rt.xbsl.mogen.annotations;
    requires com.e1c.g5rt.xbsl.mogen.utils;
    requires transitive com.e1c.g5rt.xbsl.mogen.rtlib;
    requires transitive com.e1c.g5rt.appliedobjects.api;
    requires transitive com.e1c.g5rt.appliedobjects.stdlib.common;
    requires transitive com.e1c.g5rt.appliedobjects.stream.common;
    requires com.e1c.g5rt.appliedobjects.security.common;

    exports com.e1c.g5rt.appliedobjects.stdlib.xbsl.compiletime;
    exports com.e1c.g5rt.appliedobjects.stdlib.xbsl.compiletime.api;
    exports com.e1c.g5rt.appliedobjects.stdlib.xbsl.compiletime.encoding;
    exports com.e1c.g5rt.appliedobjects.stdlib.xbsl.compiletime.hashing;
}
