package com.e1c.g5rt.debugger.protocol;

/**
 * The server's answer to a connection request of a debugger client (IDE) or a web debug agent.
 * Only {@link #ALLOWED} lets the connection go on; every other answer closes it.
 */
public enum RequestAnswer {

    /**
     * ErrorResponseUtils sends these names as the response body, so renaming a constant changes
     * what clients receive.
     */
    ALLOWED,
    BAD_REQUEST_PARAMS,
    WRONG_IDE_PROTOCOL_SERVER_VERSION_BIGGER,
    WRONG_IDE_PROTOCOL_SERVER_VERSION_SMALLER,
    WRONG_WEB_CLIENT_PROTOCOL_SERVER_VERSION_BIGGER,
    WRONG_WEB_CLIENT_PROTOCOL_SERVER_VERSION_SMALLER,
    FORBIDDEN_BY_AUTHORISATION_SERVICE,
    SESSION_DOES_NOT_EXIST,
    SESSION_WITH_THIS_KEY_ALREADY_EXISTS,
    DEBUG_IS_DISABLED_IN_APPLICATION,
    APPLICATION_DOES_NOT_EXIST,
    INTERNAL_SERVER_ERROR
}
