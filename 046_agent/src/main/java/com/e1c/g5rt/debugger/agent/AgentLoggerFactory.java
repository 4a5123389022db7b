package com.e1c.g5rt.debugger.agent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Класс-фабрика для получения общего логгера агентов отладки.
 *
 */
public final class AgentLoggerFactory {

    /**
     * Every debug agent logs under this one name, so logging for all agents is configured in one
     * place.
     */
    private static final String DEBUG_AGENT_LOGGER_NAME = "DebugAgent";

    /**
     * Created once when the class loads and shared by every caller of getLogger.
     */
    private static final Logger LOGGER =
        LoggerFactory.getLogger(DEBUG_AGENT_LOGGER_NAME);

    /**
     * Предоставляет логгер.
     *
     * @return логгер.
     */
    public static Logger getLogger() {
        return LOGGER;
    }

    private AgentLoggerFactory() {
        // не предполагается создание экземпляров класса
    }
}
