package com.e1c.g5rt.utils.common;

/**
 * Перечисление, у каждого элемента которого есть имя для сериализации.
 */
public interface ISerializableEnum {

    /**
     * @return имя элемента при сериализации
     */
    String getSerializationName();
}
