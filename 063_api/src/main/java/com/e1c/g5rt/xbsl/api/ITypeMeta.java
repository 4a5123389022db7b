package com.e1c.g5rt.xbsl.api;

/**
 * Базовый интерфейс для методов и свойств, которые параметризуются типами.
 */
public interface ITypeMeta extends IMeta {

    /**
     * Признак переопределения, по умолчанию false.
     */
    default boolean isOverride() {
        // False unless an implementation says it overrides.
        return false;
    }
}
