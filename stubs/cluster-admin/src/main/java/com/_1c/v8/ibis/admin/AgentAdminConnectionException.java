/*
 * Stand-in for the client library of the cluster administration server (no registry serves it):
 * only the members that 038_runtime and 110_runtime call.
 */
package com._1c.v8.ibis.admin;

/**
 * The agent cannot be reached: the connector was shut down.
 */
public class AgentAdminConnectionException extends AgentAdminException {

    private static final long serialVersionUID = 1L;

    public AgentAdminConnectionException(final String message) {
        super(message);
    }
}
