package com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.common;

import org.threeten.bp.Duration;

/**
 * Интерфейс ООП Параметры соединения.
 *
 * @param <TParameters> Тип Структура, представляющий Параметры соединения.
 */
public interface IEmailConnectionParametersBslInterface<TParameters> {

    // --------------------- Чтение полей ---------------------------------------------------------
    /**
     * Сервер.
     *
     * @param selfIn {@link TParameters Параметры соединения}.
     * @return PlatformImplNullable(string).
     */
    String getServer(TParameters selfIn);

    /**
     * Сервер.
     *
     * @param selfIn {@link TParameters Параметры соединения}.
     * @param value PlatformImplNullable(string).
     */
    void setServer(TParameters selfIn, String value);

    /**
     * Порт.
     *
     * @param selfIn {@link TParameters Параметры соединения}.
     * @return номер порта.
     */
    int getPort(TParameters selfIn);

    /**
     * Порт.
     *
     * @param selfIn {@link TParameters Параметры соединения}.
     * @param value номер порта.
     */
    void setPort(TParameters selfIn, int value);

    /**
     * Аутентификация.
     *
     * @param selfIn {@link TParameters Параметры соединения}.
     * @return аутентификация.
     */
    Object getAuthentication(TParameters selfIn);

    /**
     * Аутентификация.
     *
     * @param selfIn {@link TParameters Параметры соединения}.
     * @param value аутентификация.
     */
    void setAuthentication(TParameters selfIn, Object value);

    /**
     * ИспользоватьЗащищенноеСоединение.
     *
     * @param selfIn {@link TParameters Параметры соединения}.
     * @return признак использования защищенного соединения.
     */
    boolean getUseSsl(TParameters selfIn);

    /**
     * ИспользоватьЗащищенноеСоединение.
     *
     * @param selfIn {@link TParameters Параметры соединения}.
     * @param value признак использования защищенного соединения.
     */
    void setUseSsl(TParameters selfIn, boolean value);

    /**
     * РазрешитьЗащищенноеСоединениеПриНеобходимости.
     *
     * @param selfIn {@link TParameters Параметры соединения}.
     * @return признак разрешения STARTTLS.
     */
    boolean getAllowStartTls(TParameters selfIn);

    /**
     * РазрешитьЗащищенноеСоединениеПриНеобходимости.
     *
     * @param selfIn {@link TParameters Параметры соединения}.
     * @param value признак разрешения STARTTLS.
     */
    void setAllowStartTls(TParameters selfIn, boolean value);

    /**
     * ТаймаутСоединения.
     *
     * @param selfIn {@link TParameters Параметры соединения}.
     * @return {@link Duration длительность}.
     */
    Duration getConnectionTimeout(TParameters selfIn);

    /**
     * ТаймаутСоединения.
     *
     * @param selfIn {@link TParameters Параметры соединения}.
     * @param value {@link Duration длительность}.
     */
    void setConnectionTimeout(TParameters selfIn, Duration value);

    /**
     * ТаймаутОбменаДанными.
     *
     * @param selfIn {@link TParameters Параметры соединения}.
     * @return {@link Duration длительность}.
     */
    Duration getDataTransferTimeout(TParameters selfIn);

    /**
     * ТаймаутОбменаДанными.
     *
     * @param selfIn {@link TParameters Параметры соединения}.
     * @param value {@link Duration длительность}.
     */
    void setDataTransferTimeout(TParameters selfIn, Duration value);
}
