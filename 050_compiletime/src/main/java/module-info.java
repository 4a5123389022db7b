/**
 * Defines which modules this one reads and which of its packages other modules may use.
 */
module com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime {
    requires transitive com.e1c.annotations;
    // Without transitive, modules that read this one do not automatically read the i18n module.
    requires com.e1c.g5i18n;
    // Static makes this dependency required at compile time but optional at run time; transitive
    // passes readability on to modules that read this one.
    requires transitive static auto.service.annotations;
    requires transitive com.e1c.g5rt.types;
    requires transitive com.e1c.g5rt.utils.common;
    requires com.e1c.g5rt.xbsl.utils;
    requires transitive com.e1c.g5rt.xbsl.mogen.annotations;
    requires transitive com.e1c.g5rt.xbsl.mogen.utils;
    requires transitive com.e1c.g5rt.xbsl.mogen.rtlib;
    requires transitive com.e1c.g5rt.xbsl.engine;
    requires transitive com.e1c.g5rt.appliedobjects.api;
    requires transitive com.e1c.g5rt.appliedobjects.v8admin.common;
    // Only exported packages are accessible to other modules; the message list and the
    // administrator meta objects live in the first two.
    exports com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime;
    exports com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.administrator;
    exports com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.api;
    exports com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.cluster;
    exports com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.clustermanager;
    exports com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.connection;
    exports com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.infobase;
    exports com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.lock;
    exports com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.server;
    exports com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.session;
    exports com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.workprocess;
    exports com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.workserver;
}
