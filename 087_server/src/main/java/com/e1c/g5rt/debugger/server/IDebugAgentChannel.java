package com.e1c.g5rt.debugger.server;

import java.util.Set;

/**
 * Represents the debug agent from the side of DebugServer protocol.
 *
 */
public interface IDebugAgentChannel extends IParticipantChannel {

    /**
     * Returns ids of destination modules.
     *
     * @return destination ids
     */
    Set<String> getDestinationIds();

    /**
     * Adds destination module to the working set of current agent processing.
     *
     * @param targetId destination id.
     */
    void addTarget(final String targetId);

    /**
     * Removes destination module from the working set of current agent processing.
     *
     * @param targetId destination id.
     */
    void removeTarget(final String targetId);

    /**
     * Returns the agent id of current debug agent.
     *
     * @return agent id
     */
    String getAgentId();
}
