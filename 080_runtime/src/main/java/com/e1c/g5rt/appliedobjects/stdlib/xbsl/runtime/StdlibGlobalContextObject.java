package com.e1c.g5rt.appliedobjects.stdlib.xbsl.runtime;

/**
 * Объект контекста глобального модуля, для которого можно вызывать его методы.
 */
final public class StdlibGlobalContextObject {
    /**
     * This is a stateless marker instance that is passed as the receiver of global context
     * methods.
     */
    public static final StdlibGlobalContextObject INSTANCE = new StdlibGlobalContextObject();
}
