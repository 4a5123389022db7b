module com.e1c.g5rt.debugger.agent {
    // Netty modules back the mailbox that carries messages to the debug server; the agent itself
    // only talks to the mailbox.
    requires io.netty.common;
    requires io.netty.transport;
    /* Зависимость для сериализации/десериализации сообщений агента и сервера. */
    requires com.google.protobuf;
    /* Зависимость для логирования. */
    requires transitive org.slf4j;
    requires org.json;
    /* Зависимость для работы nullability аннотаций. */
    requires transitive com.e1c.annotations;
    /* Зависимость для получения локализованных сообщений. */
    requires com.e1c.g5i18n;
    /* Транзитивная зависимость на core для работы процесса под отладкой. */
    requires transitive com.e1c.g5rt.core;
    /* Зависимость для проверки аргументов на корректность. */
    requires com.e1c.g5rt.utils.common;
    requires com.e1c.g5rt.types;
    /* Зависимость на протокол обмена сообщениями с сервером отладки. */
    requires transitive com.e1c.g5rt.debugger.protocol;

    // Only this package is exported; the internal mailbox and function breakpoint classes stay
    // hidden from other modules.
    exports com.e1c.g5rt.debugger.agent;
}
