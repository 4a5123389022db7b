/*
 * Stub session that ignores every command. Its id, application id and token are empty strings, and
 * isActive returns false, so JavaDebugAgentPipeline's check treats it as obsolete and disconnects.
 */
package com.e1c.g5rt.debugger.server;

import com.e1c.g5rt.debugger.protocol.Protocol;
import com.e1c.g5rt.debugger.server.internal.DefaultAppDebugProxy;
import com.e1c.g5rt.debugger.server.spi.IApplicationDebugProxy;

final class NoOpSession implements ISession {

    @Override
    public void detachDebugAgent(final IDebugAgentChannel agentChannel) {

        // Nothing.
    }

    @Override
    public void attachDebugAgent(final IDebugAgentChannel agentChannel) {

        // Nothing.
    }

    @Override
    public void start() {

        // Nothing.
    }

    @Override
    public void shutdown(final boolean isCalm) {

        // Nothing.
    }

    @Override
    public String getSessionId() {

        // An empty id is the marker that JavaDebugAgentPipeline tests with isEmpty() to reject a
        // session.
        return "";
    }

    @Override
    public String getApplicationId() {

        return "";
    }

    @Override
    public void sendToAllAgents(final Protocol.Message message) {

        // Nothing.
    }

    @Override
    public void sendToTarget(final Protocol.Message message) {

        // Nothing.
    }

    @Override
    public void sendToIDE(final Protocol.Message message) {

        // Nothing.
    }

    @Override
    public String getToken() {

        return "";
    }

    @Override
    public boolean isActive() {

        return false;
    }

    @Override
    public IApplicationDebugProxy getApplicationProxy() {

        // Returns the shared default proxy instead of null, so callers can use the result without
        // a null check.
        return DefaultAppDebugProxy.INSTANCE;
    }
}
