package com.e1c.g5rt.debugger.server.spi;

import com.e1c.annotations.Nullable;

/**
 * Maps raw credentials to an application id; a null result means the client is rejected.
 */
public interface IDebugClientAuthenticator {

    /**
     * Определяет идентификатор клиента по полученной авторизационной информации.
     * <p/>
     * Это могут быть пара [логин, пароль], либо одноразовый токен, либо что-то еще
     *
     * @param credentials - Авторизационная информация в виде строки, чтобы не задавать требования к виду этой информации.
     * @return Идентификатор приложения, если такое есть, иначе null
     */
    @Nullable
    String authenticateAndGetApplicationId(String credentials);

    /**
     * Возвращает идентификатор приложения, который выдает этот сервис.
     *
     * @return Идентификатор приложения, если такой есть, иначе null
     */
    @Nullable
    String getApplicationId();
}
