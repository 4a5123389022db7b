/**
 * Declares the runtime standard-library module; its transitive requirements are readable by
 * dependents too, and only the encoding and hashing packages are exported, so the root package
 * with the message list stays internal.
 */
module com.e1c.g5rt.appliedobjects.stdlib.runtime {

    requires transitive com.e1c.annotations;
    requires com.google.common;
    requires com.e1c.g5rt.bytes;
    requires com.e1c.g5rt.types;
    requires com.e1c.g5rt.utils.common;
    requires transitive com.e1c.g5rt.appliedobjects.stdlib.common;
    requires transitive com.e1c.g5rt.appliedobjects.stream.runtime;
    requires transitive com.e1c.g5rt.appliedobjects.security.runtime;

    exports com.e1c.g5rt.appliedobjects.stdlib.runtime.encoding;
    exports com.e1c.g5rt.appliedobjects.stdlib.runtime.hashing;
}
