/*
 * Stand-in for the client library of the cluster administration server (no registry serves it):
 * only the members that 038_runtime and 110_runtime call.
 */
package com._1c.v8.ibis.admin.client;

import com._1c.v8.ibis.admin.InMemoryAgentConnector;

/**
 * Creates connectors. The stand-in's connectors reach the in-memory agents of
 * {@link InMemoryAgentConnector}.
 */
public final class AgentAdminConnectorFactory {

    /**
     * @param timeout
     *            the connection timeout in milliseconds; an in-memory agent answers at once, so there
     *            is nothing for it to bound
     */
    public IAgentAdminConnector createConnector(final long timeout) {
        return new InMemoryAgentConnector();
    }
}
