/**
 * Declares the module for the runtime side of the script-facing XML classes, reading java.xml plus
 * the stream, XML, file and script engine modules, most of them transitively so that readers of
 * this module also read their APIs.
 */
module com.e1c.g5rt.appliedobjects.xml.xbsl.runtime {
    requires java.xml;
    requires transitive com.e1c.annotations;
    // Static makes the auto-service annotations required at compile time but optional at run time.
    requires transitive static auto.service.annotations;
    requires transitive com.e1c.g5rt.types;
    requires transitive com.e1c.g5rt.utils.common;
    requires transitive com.e1c.g5rt.xbsl.utils;
    // The mogen utils module is read here without being re-exported to dependent modules.
    requires com.e1c.g5rt.xbsl.mogen.utils;
    requires transitive com.e1c.g5rt.xbsl.mogen.rtlib;
    requires transitive com.e1c.g5rt.xbsl.engine;
    requires transitive com.e1c.g5rt.appliedobjects.api;
    requires transitive com.e1c.g5rt.appliedobjects.stream.common;
    requires transitive com.e1c.g5rt.appliedobjects.xml.common;
    requires transitive com.e1c.g5rt.appliedobjects.stream.runtime;
    requires transitive com.e1c.g5rt.appliedobjects.xml.runtime;
    requires transitive com.e1c.g5rt.appliedobjects.file.runtime;
    requires transitive com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime;

    // Seven packages are exported, covering the reader bridge, its API, exceptions, DOM, XPath,
    // transform and validation.
    exports com.e1c.g5rt.appliedobjects.xml.xbsl.runtime;
    exports com.e1c.g5rt.appliedobjects.xml.xbsl.runtime.api;
    exports com.e1c.g5rt.appliedobjects.xml.xbsl.runtime.exceptions;
    exports com.e1c.g5rt.appliedobjects.xml.xbsl.runtime.dom;
    exports com.e1c.g5rt.appliedobjects.xml.xbsl.runtime.xpath;
    exports com.e1c.g5rt.appliedobjects.xml.xbsl.runtime.transform;
    exports com.e1c.g5rt.appliedobjects.xml.xbsl.runtime.validation;
}
