package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.xbsl.api.IBslProcess;

/**
 * Интерфейс BSL-реализации объекта "УникальныйИдентификатор".
 *
 * @param <UUID>    тип представления значения идентификатора на языке Java.
 */
public interface IUuidBslInterface<UUID>
{

    /**
     * Each method takes the process or a string it needs and returns the value in the Java form
     * chosen by the implementation.
     */
    UUID constructorFromTimeAndRandom(IBslProcess sys);
    UUID constructorFromString(String value2);
    String presentation(UUID value2);
    String toString(UUID value2);
    UUID version1();
    UUID version4(IBslProcess sys);
    UUID version5(String value);
    UUID version7(IBslProcess sys);
    UUID random(IBslProcess sys);
    UUID fromName(String value);
    UUID fromOrderedTime(IBslProcess sys);
}
