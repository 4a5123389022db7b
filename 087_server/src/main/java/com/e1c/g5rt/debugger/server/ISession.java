package com.e1c.g5rt.debugger.server;

import com.e1c.g5rt.debugger.protocol.Protocol;
import com.e1c.g5rt.debugger.server.spi.IApplicationDebugProxy;

/**
 * The representation of debug session for debug server.
 *
 */
public interface ISession {

    /**
     * Dummy session that serves as stub.
     */
    ISession NO_SESSION = new NoOpSession();

    void detachDebugAgent(IDebugAgentChannel agentChannel);

    void attachDebugAgent(IDebugAgentChannel agentChannel);

    void start();

    /**
     * Allows to shutdown the session.
     *
     * @param isCalm
     */
    void shutdown(boolean isCalm);

    String getSessionId();

    /**
     * Returns the related application id.
     *
     * @return application id
     */
    String getApplicationId();

    /**
     * Sends message to all debug agents subscribed.
     *
     * @param toIDE the message to all debug agents
     */
    void sendToAllAgents(Protocol.Message toIDE);

    /**
     * Unlike sendToAllAgents, this delivers only to the message's target.
     */
    void sendToTarget(Protocol.Message toAgent);

    void sendToIDE(Protocol.Message toIDE);

    /**
     * Returns the random identification token of the session.
     *
     * @return the token
     */
    String getToken();

    boolean isActive();

    IApplicationDebugProxy getApplicationProxy();
}
