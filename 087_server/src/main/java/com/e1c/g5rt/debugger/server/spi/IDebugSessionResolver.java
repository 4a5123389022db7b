package com.e1c.g5rt.debugger.server.spi;

import com.e1c.annotations.Nullable;

/**
 * Сервис, возвращающий идентификатор сессии отладки.
 * Сессия отладки - то, что позднее мы хотим подключить к нашему приложению
 */
public interface IDebugSessionResolver {

    /**
     * По идентификатору приложения получает идентификатор процесса, который надо прикрепить для отладки
     *
     * @param applicationId - идентификатор приложения, которое присылает клиент. Предварительно, он прокидывается в {@link IDebugClientAuthenticator}
     * @return Идентификатор процесса, который надо прикрепить для отладки, если такой есть, иначе null
     */
    @Nullable
    String getSessionId(String applicationId);
}
