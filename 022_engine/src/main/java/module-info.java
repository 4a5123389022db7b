/**
 * Declares the engine module: the modules it reads, the packages other modules may use, and two
 * packages opened for reflection to the i18n module.
 */
module com.e1c.g5rt.xbsl.engine {
    requires com.e1c.g5i18n;
    requires com.e1c.g5rt.types;
    requires com.e1c.g5rt.core;
    requires com.e1c.g5rt.exceptions;
    requires com.e1c.g5rt.xbsl.api;
    requires com.e1c.g5rt.xbsl.mogen.annotations;
    requires com.e1c.g5rt.xbsl.mogen.utils;
    requires com.e1c.g5rt.xbsl.mogen.rtlib;
    requires com.e1c.g5rt.xbsl.utils;
    requires fast.uuid;
    exports com.e1c.g5rt.xbsl.engine.util;
    exports com.e1c.g5rt.xbsl.engine.runtime;
    exports com.e1c.g5rt.xbsl.engine.runtime.func;
    exports com.e1c.g5rt.xbsl.engine.runtime.exceptions;
    exports com.e1c.g5rt.xbsl.engine.runtime.resmanager;
    exports com.e1c.g5rt.xbsl.engine.image;
    exports com.e1c.g5rt.xbsl.engine.image.constant;
    // Exporting corelib makes the meta-object classes, such as BooleanCtMetaObject, accessible to
    // other modules.
    exports com.e1c.g5rt.xbsl.engine.corelib;
    exports com.e1c.g5rt.xbsl.engine.corelib.impl;
    exports com.e1c.g5rt.xbsl.engine.corelib.collections;
    exports com.e1c.g5rt.xbsl.engine.corelib.collections.impl;
    exports com.e1c.g5rt.xbsl.engine.corelib.reflection;
    exports com.e1c.g5rt.xbsl.engine.corelib.reflection.impl;
    // opens grants runtime reflective access, including access to private members, to
    // com.e1c.g5i18n only. Other modules see just the exported public types.
    opens com.e1c.g5rt.xbsl.engine.runtime to com.e1c.g5i18n;
    opens com.e1c.g5rt.xbsl.engine.corelib.impl to com.e1c.g5i18n;
}
