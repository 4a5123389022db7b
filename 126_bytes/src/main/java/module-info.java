/**
 * Exports only the byte string package to other modules.
 */
module com.e1c.g5rt.bytes {
    exports com.e1c.g5rt.bytes;
}
