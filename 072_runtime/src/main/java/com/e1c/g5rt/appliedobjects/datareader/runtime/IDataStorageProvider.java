package com.e1c.g5rt.appliedobjects.datareader.runtime;

/**
 * Интерфейс для реализации хранилища данных.
 */
public interface IDataStorageProvider {

    /**
     * Хранилища данных
     */
    IDataStorage getDataStorage();
}
