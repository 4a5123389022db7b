package com.e1c.g5rt.xbsl.engine.corelib;

import com.e1c.g5rt.xbsl.api.IBslProcess;

/**
 * Интерфейс для стандартных системных методов перечислений, которые есть у
 * каждого перечисления в типовом проекте.
 *
 * @param <TEnum>
 *            Тип перечисления, для которого реализуется интерфейс.
 */
public interface IEnumBslInterface<TEnum> {

    /** Получить индекс значения. */
    public int getIndex(TEnum value);

    /** Получить представление для пользователя. */
    public String presentation(TEnum value, IBslProcess bslProcess);

    /** Получение строкового представления для отладки. */
    public String toString(TEnum value);

}
