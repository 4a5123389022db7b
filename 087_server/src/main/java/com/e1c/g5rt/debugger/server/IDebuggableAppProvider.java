package com.e1c.g5rt.debugger.server;

import com.e1c.g5rt.debugger.server.spi.IApplicationDebugProxy;

/**
 * Gives the server two answers per application id: whether debugging is allowed, and the proxy
 * used to reach it.
 */
public interface IDebuggableAppProvider {

    /**
     * Checking that given application is allowed to be debugged.
     *
     * @param appId application id
     * @return false if debugger is not allowed for app
     * @throws ApplicationDoesNotExistException
     */
    boolean isDebugEnabled(String appId) throws ApplicationDoesNotExistException;

    /**
     * Allows to get an instance of {@link IApplicationDebugProxy} for the given {@code appId}.
     *
     * @param appId the application id
     * @return - instance of {@link IApplicationDebugProxy}
     */
    IApplicationDebugProxy getApplicationDebugProxy(String appId);
}
