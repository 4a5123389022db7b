package com.e1c.g5rt.xbsl.api;

/**
 * Свойство типа, доступное во время выполнения.
 *
 * @param <T> тип получателя свойства
 */
public interface ITypeRtMetaProperty<T> extends ITypeCtMetaProperty, IMetaProperty<T> {
}
