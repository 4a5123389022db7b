package com.e1c.g5rt.debugger.server;

import com.e1c.g5rt.debugger.server.connection.inner.LocalConnectionsService;
import com.e1c.g5rt.debugger.server.connection.web.DebugServerConnectionsService;
import com.e1c.g5rt.debugger.server.spi.DebugSecureBuilder;
import com.e1c.g5rt.debugger.server.spi.IDebugClientAuthenticator;

/**
 * The class that allows to create {@link IConnectionsService} objects based on various types of factory
 *parameters.
 *
 */
public final class ConnectionBuilder {

    /**
     * Creates connection service using ip address and port for client/agents endpoints for insecure
     * connections (debugger-to-debugserver traffic is not encrypted).
     *
     * @param server debug server
     * @param resolver the client authenticator
     * @param port the port
     * @param localAddress the local address
     * @param workers the workers setting
     * @return - instance of {@link IConnectionsService} for debug server.
     */
    public static IConnectionsService buildOnConfig(
            final DebugServer server,
            final IDebugClientAuthenticator resolver,
            final int port,
            final String localAddress,
            final int workers
    ) {

        // Same wiring as the secure variant; the only difference is the security setting passed
        // last.
        return new DebugServerConnectionsService(
                resolver,
                server,
                port, localAddress,
                workers,
                DebugSecureBuilder.build(false));
    }

    /**
     * Creates connection service using ip address and port for client/agents endpoints for secure connections
     *(debugger-to-debugserver traffic is encrypted using ssl).
     *
     * @param server debug server
     * @param resolver the client authenticator
     * @param port the port
     * @param localAddress the local address
     * @param workers the workers setting
     * @return - instance of {@link IConnectionsService} for debug server.
     */
    public static IConnectionsService buildOnConfigWithSsl(
            final DebugServer server,
            final IDebugClientAuthenticator resolver,
            final int port,
            final String localAddress,
            final int workers
    ) {

        // Passing true here is what turns on SSL for debugger-to-server traffic.
        return new DebugServerConnectionsService(
                resolver,
                server,
                port,
                localAddress,
                workers,
                DebugSecureBuilder.build(true));
    }

    /**
     * Builds in-process connections that bind to the given agent and client endpoint names instead
     * of a network port.
     */
    public static IConnectionsService buildInbound(
            final DebugServer server,
            final IDebugClientAuthenticator resolver,
            final String agentEndpoint,
            final String clientEndpoint,
            final int workers) {

        // Argument order differs from the network service: server comes before resolver here.
        return new LocalConnectionsService(
                server,
                resolver,
                agentEndpoint,
                clientEndpoint,
                workers
        );
    }

    private ConnectionBuilder() {

        // Nothing.
    }
}
