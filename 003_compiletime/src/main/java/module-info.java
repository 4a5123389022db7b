/**
 * Exports the descriptor package and its api subpackage. Each requires transitive module is also
 * readable by any module that reads this one.
 */
module com.e1c.g5rt.appliedobjects.file.xbsl.compiletime {
    exports com.e1c.g5rt.appliedobjects.file.xbsl.compiletime.api;
    exports com.e1c.g5rt.appliedobjects.file.xbsl.compiletime;

    requires transitive com.e1c.g5rt.types;
    requires transitive com.e1c.g5rt.xbsl.mogen.rtlib;
    requires transitive com.e1c.g5rt.appliedobjects.api;
    requires transitive com.e1c.g5rt.xbsl.mogen.annotations;
    requires transitive com.e1c.g5rt.utils.common;
    requires transitive com.e1c.annotations;
    // With requires static, the auto.service annotations are needed at compile time but optional
    // at run time.
    requires transitive static auto.service.annotations;
    requires transitive com.e1c.g5rt.xbsl.engine;
    requires transitive com.e1c.g5rt.appliedobjects.stream.common;
    requires transitive com.e1c.g5rt.appliedobjects.file.common;
    // Not transitive, so these two modules are readable here but are not passed on to dependent
    // modules.
    requires com.e1c.g5rt.xbsl.mogen.utils;
    requires com.e1c.g5rt.xbsl.utils;
}
