/*
 * Declares read access to an infobase description object: its ID, name and description. Its
 * authenticate method takes the description plus a database user and password, and returns an
 * infobase object of the second type parameter.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.infobase;

import java.util.UUID;

/**
 * Параметры информационной базы.
 */
public interface IV8InfobaseDescriptionBslInterface<TAdministrationInfoBaseDescription, TAdministrationInfoBase> {
    /**
     * Идентификатор информационной базы.
     */
    java.util.UUID getInfobaseId(TAdministrationInfoBaseDescription adminInfoBaseDescription);

    String getName(TAdministrationInfoBaseDescription adminInfoBaseDescription);

    String getDescription(TAdministrationInfoBaseDescription adminInfoBaseDescription);

    /**
     * Получить информационную базу с параметрами аутентификации.
     */
    TAdministrationInfoBase authenticate(
        TAdministrationInfoBaseDescription adminInfoBaseDescription,
        String dbUser,
        String password);
}
