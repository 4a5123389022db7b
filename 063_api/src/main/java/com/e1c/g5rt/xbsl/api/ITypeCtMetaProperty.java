package com.e1c.g5rt.xbsl.api;

/**
 * Базовый интерфейс свойств, зависящих от типов объектов.
 */
public interface ITypeCtMetaProperty extends ICompileTimeMetaProperty, ITypeMeta {
}
