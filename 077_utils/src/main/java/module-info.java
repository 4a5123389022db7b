/**
 * Declares the utilities module, exporting its compile-time, helper and runtime packages and
 * opening the helpers package to the i18n module.
 */
module com.e1c.g5rt.xbsl.utils {
    requires com.e1c.g5i18n;
    requires com.e1c.g5rt.types;
    requires com.e1c.g5rt.xbsl.api;

    opens com.e1c.g5rt.xbsl.utils.helpers to com.e1c.g5i18n;
    
    exports com.e1c.g5rt.xbsl.utils.compiletime;
    exports com.e1c.g5rt.xbsl.utils.helpers;
    exports com.e1c.g5rt.xbsl.utils.runtime;
}
