package com.e1c.g5rt.xbsl.api;

/**
 * Метод глобального контекста, который можно вызвать во время выполнения.
 */
public interface IGcRtMetaMethod extends IGcCtMetaMethod, IMetaMethod<Object> {
}
