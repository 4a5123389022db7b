/**
 * Declares the runtime module for the script-level data writer. It exports both the implementation
 * package and the environment-part package. Its transitive requires pass the stream, writer, type
 * and compile-time modules on to any module that reads this one.
 */
module com.e1c.g5rt.appliedobjects.datawriter.xbsl.runtime {

    // The static modifier makes the AutoService annotations needed at compile time only, so they
    // are optional at runtime.
    requires transitive static auto.service.annotations;
    requires com.e1c.g5i18n;

    requires transitive com.e1c.annotations;
    requires transitive com.e1c.g5rt.types;
    requires transitive com.e1c.g5rt.utils.common;
    requires com.e1c.g5rt.xbsl.utils;
    requires com.e1c.g5rt.xbsl.mogen.utils;
    requires transitive com.e1c.g5rt.xbsl.engine;
    requires transitive com.e1c.g5rt.appliedobjects.api;
    requires com.e1c.g5rt.appliedobjects.stdlib.common;
    requires com.e1c.g5rt.appliedobjects.datareader.common;
    requires transitive com.e1c.g5rt.appliedobjects.datawriter.common;
    requires transitive com.e1c.g5rt.appliedobjects.stream.runtime;
    requires transitive com.e1c.g5rt.appliedobjects.datawriter.runtime;
    requires com.e1c.g5rt.appliedobjects.datareader.runtime;

    requires transitive com.e1c.g5rt.appliedobjects.datawriter.xbsl.compiletime;

    //Дополнительные зависимости для реализации
    requires com.e1c.g5rt.appliedobjects.stream.xbsl.runtime;

    exports com.e1c.g5rt.appliedobjects.datawriter.xbsl.runtime;
    exports com.e1c.g5rt.appliedobjects.datawriter.xbsl.runtime.api;

    // Opening the package lets the i18n module reach it reflectively at runtime, which the message
    // lookups used by the writer errors may rely on.
    opens com.e1c.g5rt.appliedobjects.datawriter.xbsl.runtime to com.e1c.g5i18n;

}
