package com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.connection;

import java.util.UUID;

import org.threeten.bp.Instant;

/**
 * Соединение с информационной базой.
 */
public interface IV8ConnectionBslInterface<TAdministrationConnection> {

    /**
     * Время соединения.
     */
    Instant getConnectionTime(TAdministrationConnection admConnection);

    /**
     * Идентификатор информационной базы.
     */
    java.util.UUID getInfobaseId(TAdministrationConnection admConnection);

    /**
     * Идентификатор процесса.
     */
    java.util.UUID getProcessId(TAdministrationConnection admConnection);

    /**
     * Идентификатор соединения.
     */
    java.util.UUID getConnectionId(TAdministrationConnection admConnection);

    /**
     * Имя приложения.
     */
    String getApplicationName(TAdministrationConnection admConnection);

    /**
     * Имя компьютера.
     */
    String getComputerName(TAdministrationConnection admConnection);

    /**
     * Номер сеанса.
     */
    int getSessionNumber(TAdministrationConnection admConnection);

    /**
     * Номер сеанса, выполнившего управляемую блокировку.
     */
    int getManagedLockSessionNumber(TAdministrationConnection admConnection);

    /**
     * Номер соединения.
     */
    int getConnectionNumber(TAdministrationConnection admConnection);

    /**
     * Отключить соединение.
     */
    void disconnect(TAdministrationConnection admConnection);
}
