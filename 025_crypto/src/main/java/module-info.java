/**
 * Exports the crypto package. Transitive requirements become readable to any module that requires
 * this one.
 */
module com.e1c.g5rt.utils.crypto {
    exports com.e1c.g5rt.utils.crypto;

    requires transitive com.e1c.annotations;
    requires transitive com.e1c.g5rt.bytes;
    requires com.e1c.g5rt.utils.common;

    requires org.slf4j;
    requires transitive streamsupport_all;
    requires org.threeten.bp;
    requires com.google.common;
    requires tink;
}
