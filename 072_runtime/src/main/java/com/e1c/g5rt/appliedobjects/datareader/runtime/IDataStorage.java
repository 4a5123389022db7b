package com.e1c.g5rt.appliedobjects.datareader.runtime;

import java.io.InputStream;

/**
 * Интерфейс для работы с хранилищем данных, при перегрузки метода {@link #close()} можно переопределить
 * поведение хранилища, например при закрытии сделать очистку кеша и т.п. По-умолчанию метод ничего не делает.
 */
public interface IDataStorage extends AutoCloseable {

    /**
     * Сохранить данные
     */
    void put(byte b);

    /**
     * Получить сохраненные данные
     */
    InputStream get();

    /**
     * Размер сохраненных данных
     */
    long size();

    /**
     * Закрыть, например при закрытии сделать очистку кеша и т.п. По-умолчанию метод ничего не делает.
     */
    @Override
    default void close() {
        // do nothing by default
    }

    /**
     * Сброс состояния хранилища
     */
    void reset();
}
