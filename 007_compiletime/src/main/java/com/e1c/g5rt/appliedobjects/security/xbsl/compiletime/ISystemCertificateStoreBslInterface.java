package com.e1c.g5rt.appliedobjects.security.xbsl.compiletime;

/**
 * Интерфейс для системного хранилища сертификатов.
 *
 * @param <TStore> BSL-тип {@code ХранилищеСертификатов}
 */
public interface ISystemCertificateStoreBslInterface<TStore> {

    /**
     * Конструктор без параметров.
     *
     * @return {@code СистемноеХранилищеСертификатов} экземпляр системного хранилища сертификатов
     */
    TStore getInstance();
}
