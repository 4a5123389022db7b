package com.e1c.g5rt.appliedobjects.json.runtime.wholeobjects;

import com.e1c.g5rt.appliedobjects.json.runtime.G5JsonReaderException;
import com.e1c.g5rt.types.IG5Type;

/**
 * Парсер для конкретного, фиксированного
 * {@link com.e1c.g5rt.types.G5TypeSpec типа}
 */
interface IConcreteG5TypeParser {
    /**
     * Запустить парсер
     *
     * @param type
     *            тип, хранящийся в структуре. В общем случае - не совпадает с
     *            типом парсера
     * @param isMapKey
     *            признак того, что парсится ключ {@code Map}
     */
    Object parse(IG5Type type, boolean isMapKey) throws G5JsonReaderException;
}
