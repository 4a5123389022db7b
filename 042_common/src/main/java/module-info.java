/**
 * Exports the environment types package. Because those modules are required transitively,
 * dependents also read the types, annotations, utilities and API modules.
 */
module com.e1c.g5rt.appliedobjects.environment.common {
    requires fast.uuid;
    requires transitive com.e1c.annotations;
    requires transitive com.e1c.g5rt.types;
    requires transitive com.e1c.g5rt.utils.common;
    requires transitive com.e1c.g5rt.appliedobjects.api;
    requires com.e1c.g5i18n;

    exports com.e1c.g5rt.appliedobjects.environment.common;
}
