package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.xbsl.api.IBslProcess;

/**
 * Интерфейс для хранилища PKCS12.
 *
 * @param <TKeyStore> BSL-тип {@code ХранилищеPkcs12}
 * @param <TWritableStream> BSL-тип {@code ЗаписываемыйПоток}
 */
public interface IPkcs12StoreBslInterface<TKeyStore, TWritableStream> {

    /**
     * Конструктор объекта
     * @return {@code ХранилищеPkcs12} созданное хранилище PKCS12
     */
    TKeyStore constructor();

    /**
     * Конструктор объекта из данных
     *
     * @param data {@code ПотокВПамяти|Поток|ДвоичныеДанные} данные
     * с контейнером хранилища секретных ключей, не может равняться код:Неопределено
     * @param password пароль, не может равняться код:Неопределено
     * @return {@code ХранилищеPkcs12} созданное хранилище PKCS12
     */
    TKeyStore constructorFromData(Object data, String password);

    /**
     * Конструктор объекта из данных
     *
     * @param file {@code Файл|ПотокВПамяти|Поток|ДвоичныеДанные} файл,
     * не может равняться код:Неопределено
     * @param password пароль, не может равняться код:Неопределено
     * @return {@code ХранилищеPkcs12} созданное хранилище PKCS12
     */
    TKeyStore constructorFromFile(Object file, String password, IBslProcess bslProcess);

    /**
     * Получает двоичные данные из хранилища PKCS12
     *
     * @param $this хранилище pkcs12
     * @param password пароль, не может равняться код:Неопределено
     * @return {@code ДвоичныеДанные} данные из хранилища PKCS12
     */
    ByteString toBytes(TKeyStore $this, String password);

    /**
     * Записывает в поток содержимое хранилища в формате PKCS12
     *
     * @param $this хранилище pkcs12
     * @param stream поток записи
     * @param password пароль, не может равняться код:Неопределено
     */
    void writeToStream(TKeyStore $this, TWritableStream stream, String password);

    /**
     * Записывает в файл содержимое хранилища в формате PKCS12
     *
     * @param $this хранилище pkcs12
     * @param destination {@code Строка|Файл|ПотокВПамяти|Поток} путь к файлу или поток записи,
     * не может равняться код:Неопределено
     * @param password пароль, не может равняться код:Неопределено
     */
    void writeToFile(TKeyStore $this, Object destination, String password, IBslProcess bslProcess);

}
