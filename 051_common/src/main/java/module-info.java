/**
 * Declares the module for the email runtime types; it passes its annotation, type, utility and API
 * dependencies on to dependents and exports four packages.
 */
module com.e1c.g5rt.appliedobjects.email.common
    {
    requires transitive com.e1c.annotations;
    requires transitive com.e1c.g5rt.types;
    requires transitive com.e1c.g5rt.utils.common;
    requires transitive com.e1c.g5rt.appliedobjects.api;
    // Needed for ContentType parsing in EmailTextKindG5Enum.from.
    requires g5rt.http;
    requires fast.uuid;
    requires com.e1c.g5i18n;

    exports com.e1c.g5rt.appliedobjects.email.common;
    exports com.e1c.g5rt.appliedobjects.email.common.api;
    exports com.e1c.g5rt.appliedobjects.email.common.receiver;
    exports com.e1c.g5rt.appliedobjects.email.common.sender;
    }
