/*
 * Stand-in for the client library of the cluster administration server (no registry serves it):
 * only the members that 038_runtime and 110_runtime call.
 */
package com._1c.v8.ibis.admin.client;

import com._1c.v8.ibis.admin.IAgentAdminConnection;

/**
 * Opens connections to cluster agents.
 */
public interface IAgentAdminConnector {

    /**
     * @throws com._1c.v8.ibis.admin.AgentAdminConnectionException
     *             after {@link #shutdown()}
     */
    IAgentAdminConnection connect(String address, int port);

    /**
     * Closes every connection opened by this connector.
     */
    void shutdown();
}
