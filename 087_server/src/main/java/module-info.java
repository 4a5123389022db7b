/**
 * Main module for debugger server jar.
 *
 */
module com.e1c.g5rt.debugger.server {
    requires com.google.protobuf.util;
    requires com.google.protobuf;
    requires io.netty.transport;
    // Transitive, so modules that read this one also read netty's handler types without declaring
    // them.
    requires transitive io.netty.handler;
    requires io.netty.common;
    requires io.netty.codec.http;

    requires transitive org.slf4j;
    requires transitive com.e1c.annotations;
    requires transitive com.e1c.g5rt.debugger.protocol;
    requires transitive com.e1c.g5rt.core;

    requires org.json;
    requires com.e1c.g5i18n;
    requires com.e1c.g5rt.utils.common;

    requires transitive annotations;

    // Only these two packages are exported; the internal and connection packages stay hidden from
    // other modules.
    exports com.e1c.g5rt.debugger.server;
    exports com.e1c.g5rt.debugger.server.spi;
}
