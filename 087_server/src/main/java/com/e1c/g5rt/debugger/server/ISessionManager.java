package com.e1c.g5rt.debugger.server;

import com.e1c.g5rt.debugger.protocol.DebuggerException;
import com.e1c.g5rt.debugger.server.spi.IDebugSessionResolver;
import com.e1c.g5rt.debugger.server.spi.ISessionEndListener;

public interface ISessionManager extends ISessionEndListener, IDebugSessionResolver {

    /**
     * JavaDebugAgentPipeline relies on an unknown id giving a session whose id is empty or which
     * is inactive, never null.
     */
    ISession getSession(String sessionId);

    /**
     * Registers a session for the given debug client channel.
     *
     * @param debugClientChannel the debug client channel
     */
    ISession registerSession(IIdeChannel debugClientChannel) throws DebuggerException;

    /**
     * Dispose session manager and all unallocated resources.
     */
    void shutdown();
}
