package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.xbsl.api.IBslProcess;

/**
 * Интерфейс для секрета в 1С:Предприятии.
 *
 * @param <TSecret> BSL-тип {@code Секрет} какой тип БСЛ возвращается
 */
public interface ISecretBslInterface<TSecret> {

    /**
     * Получает значение секрета.
     *
     * @return {@code Неопределено|Число|Дата|Строка|Булево|Массив|Соответствие} значение в виде
     * дополнительного типа данных
     */
    Object reveal(TSecret $this, IBslProcess bslProcess);

}
