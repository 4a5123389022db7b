package com.e1c.g5rt.debugger.server;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ServerLoggerFactory {


    /**
     * Every server class logs under this single name, so one logging setting covers all of them.
     */
    private static final String DEBUG_SERVER_LOGGER_NAME = "DebugServer";

    private static final Logger LOGGER = LoggerFactory.getLogger(DEBUG_SERVER_LOGGER_NAME);


    /**
     * Returns logger for debug server.
     *
     * @return the debug server logger.
     */
    public static Logger getLogger() {

        return LOGGER;
    }

    private ServerLoggerFactory() {

        // Nothing.
    }
}
