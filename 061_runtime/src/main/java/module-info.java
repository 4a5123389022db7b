/**
 * Declares this module's dependencies and exported packages; transitive requires make those
 * modules readable to any module that reads this one.
 */
module com.e1c.g5rt.appliedobjects.file.runtime {
    requires transitive org.slf4j;
    requires transitive com.e1c.g5rt.appliedobjects.file.common;
    requires transitive com.e1c.g5rt.appliedobjects.stream.runtime;
    requires transitive com.e1c.g5rt.appliedobjects.environment.runtime;
    requires com.e1c.g5i18n;
    requires transitive auto.service.annotations;
    requires org.apache.commons.io;


    exports com.e1c.g5rt.appliedobjects.file.runtime;
    exports com.e1c.g5rt.appliedobjects.file.runtime.visitors;
    // Opens the package at run time to the i18n module only, so that module can reach its members
    // by reflection.
    opens com.e1c.g5rt.appliedobjects.file.runtime to com.e1c.g5i18n;
}
