/**
 * Реализация типов файлового ввода-вывода уровня выполнения xbsl
 */
module com.e1c.g5rt.appliedobjects.file.xbsl.runtime {
    // The api and exceptions subpackages are exported together with the main package, so other
    // modules can use their types.
    exports com.e1c.g5rt.appliedobjects.file.xbsl.runtime;
    exports com.e1c.g5rt.appliedobjects.file.xbsl.runtime.api;
    exports com.e1c.g5rt.appliedobjects.file.xbsl.runtime.exceptions;
    
    // Transitive requirements are passed on to any module that reads this one, while mogen.utils
    // is required for this module alone.
    requires transitive com.e1c.g5rt.xbsl.utils;
    requires com.e1c.g5rt.xbsl.mogen.utils;
    requires transitive com.e1c.g5rt.xbsl.mogen.rtlib;
    requires transitive com.e1c.g5rt.xbsl.engine;

    requires transitive com.e1c.g5rt.appliedobjects.api;
    requires transitive com.e1c.g5rt.appliedobjects.file.runtime;
    requires transitive com.e1c.g5rt.appliedobjects.file.xbsl.compiletime;
    requires transitive com.e1c.g5rt.appliedobjects.stream.xbsl.runtime;
}
