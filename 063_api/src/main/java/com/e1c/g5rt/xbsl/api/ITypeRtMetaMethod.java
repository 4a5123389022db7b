package com.e1c.g5rt.xbsl.api;

/**
 * Метод типа, который можно вызвать во время выполнения.
 *
 * @param <T> тип получателя вызова
 */
public interface ITypeRtMetaMethod<T> extends ITypeCtMetaMethod, IMetaMethod<T> {
}
