package com.e1c.g5rt.debugger.server.spi;

/**
 * Режим работы сервера
 */
public enum DebugServerMode {

    /**
     * Разработческий режим.
     */
    DEVELOPER,

    /**
     * Обычный режим: соединение можно установить с помощью одноразового токена.
     */
    REGULAR,

    /**
     * Если установлена, на сервере не доступна отладка.
     */
    DISABLED,
}
