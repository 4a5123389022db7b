package com.e1c.g5rt.debugger.server;

/**
 * The class to maintain connections for debug server.
 *
 */
public interface IConnectionsService {

    /**
     * Stops all connections.
     */
    void stop();

    /**
     * Starts all connections.
     */
    void start();
}
