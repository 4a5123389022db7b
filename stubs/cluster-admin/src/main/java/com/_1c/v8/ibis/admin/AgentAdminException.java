/*
 * Stand-in for the client library of the cluster administration server (no registry serves it):
 * only the members that 038_runtime and 110_runtime call.
 */
package com._1c.v8.ibis.admin;

/**
 * A refusal of the agent: a wrong password, an unknown cluster or object, a closed connection.
 */
public class AgentAdminException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public AgentAdminException(final String message) {
        super(message);
    }
}
