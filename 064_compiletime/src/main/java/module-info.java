/**
 * Exported packages expose types from required modules, so the exports warning is suppressed here
 * rather than per package.
 */
@SuppressWarnings("exports")
module com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime
{
    // Общее
    requires transitive com.e1c.annotations;
    requires com.e1c.g5i18n;
    // Static: the annotation processor types are needed at compile time only and may be absent at
    // run time.
    requires transitive static auto.service.annotations;
    requires transitive com.e1c.g5rt.types;
    requires transitive com.e1c.g5rt.utils.common;
    requires com.e1c.g5rt.xbsl.utils;

    // Генератор времени выполнения и аннотации метаданных
    requires com.e1c.g5rt.xbsl.mogen.utils;
    requires com.e1c.g5rt.xbsl.mogen.annotations;
    requires transitive com.e1c.g5rt.xbsl.mogen.rtlib;

    // Движок
    requires transitive com.e1c.g5rt.xbsl.engine;

    // Платформа
    requires transitive com.e1c.g5rt.appliedobjects.api;

    // Компоненты для работы с потоками при сериализации
    requires transitive com.e1c.g5rt.appliedobjects.stream.common;

    // Компоненты для работы с сериализацией XML
    requires transitive com.e1c.g5rt.appliedobjects.xml.common;

    // Компоненты для работы с файловой системой
    requires transitive com.e1c.g5rt.appliedobjects.file.common;

    // Публичный интерфейс
    exports com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime;
    // Every package listed here is public API; removing one breaks callers in other modules.
    exports com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.api;
    exports com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.dom;
    exports com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.xpath;
    exports com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.validation;
    exports com.e1c.g5rt.appliedobjects.xml.xbsl.compiletime.transform;
}
