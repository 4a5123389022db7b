package com.e1c.g5rt.xbsl.api;

/**
 * Свойство глобального контекста, доступное во время выполнения.
 */
public interface IGcRtMetaProperty extends IGcCtMetaProperty, IMetaProperty<Object> {
}
