package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

/**
 * Интерфейс для параметров соединения по защищенному протоколу в 1С:Предприятии.
 *
 * @param <TSecureConnParams> BSL-тип {@code ПараметрыЗащищеннойСоединения}
 * @param <TStore> BSL-тип {@code ХранилищеСертификатов}
 * @param <TKeyStore> BSL-тип {@code ХранилищеPkcs12}
 */
public interface ISecureConnectionParametersBslInterface<TSecureConnParams, TStore, TKeyStore> {

    /**
     * Хранилище сертификатов для проверки СА.
     */
    TStore getCertificateStore(TSecureConnParams $this);

    /**
     * Хранилище pkcs12
     */
    TKeyStore getKeyStore(TSecureConnParams $this);

    /**
     * Пароль от клиентского хранилища pkcs12
     */
    String getKeyStorePassword(TSecureConnParams $this);

    /**
     * Не проверять сертификаты сервера.
     */
    boolean getWithoutCertificateCheck(TSecureConnParams $this);

    /**
     * Не проверять сертификаты сервера.
     */
    void setWithoutCertificateCheck(TSecureConnParams $this, boolean value);

    /**
     * Конструктор без параметров
     * @return {@code ПараметрыЗащищеннойСоединения} параметры защищенного соединения
     */
    TSecureConnParams ctor();

    /**
     * Конструктор с хранилищем сертификатом
     *
     * @param certificateStore {@code ХранилищеСертификатов}
     * хранилище сертификатов для проверки СА, не может равняться код:Неопределено
     * @param keyStore {@code ХранилищеPkcs12}
     * @param keyStorePassword {@code Строка} пароль от клиентского хранилища pkcs12, не может равняться код:Неопределено
     * @return {@code ПараметрыЗащищеннойСоединения} параметры защищенного соединения
     * с указанным хранилищем сертификатом
     */
    TSecureConnParams ctorWithStore(TStore certificateStore, TKeyStore keyStore, String keyStorePassword);

}
