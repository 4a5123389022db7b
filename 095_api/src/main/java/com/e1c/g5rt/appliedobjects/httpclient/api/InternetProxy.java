package com.e1c.g5rt.appliedobjects.httpclient.api;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.httpclient.common.types.InternetProxyG5Type;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.google.common.base.Preconditions;

/**
 * Proxy server connection parameters.
 */
public final class InternetProxy implements IG5TypeHolder {

    /**
     * Proxy server
     */
    private final String server;

    /**
     * Proxy server port
     */
    private final int port;

    /**
     * Authentication parameters for access to proxy server
     */
    private final HttpAuthentication authentication;

    /**
     * Constructor
     *
     * @param server         Proxy server
     * @param port           Proxy server port
     * @param authentication Authentication parameters for access to proxy server
     * @throws IllegalArgumentException if {@code port <= 0}
     */
    public InternetProxy(
        String server,
        int port,
        @Nullable HttpAuthentication authentication
    ) {
        // Only the port is validated; server and authentication may be null, and toString then
        // prints "null:port".
        Preconditions.checkArgument(port > 0);
        // The server string is stored as given, without parsing or trimming.
        this.server = server;
        this.port = port;
        this.authentication = authentication;
    }

    /**
     * Proxy server
     *
     * @param protocol requested protocol for the request
     * @return proxy server
     */
    public String getServer(String protocol) {
        // The protocol argument is ignored; every protocol gets the same server.
        return server;
    }

    /**
     * Proxy server port
     *
     * @param protocol requested protocol for the request
     * @return proxy server port
     */
    public int getPort(String protocol) {
        // The protocol is ignored here too, so the port is always the one given to the
        // constructor, which is at least 1.
        return port;
    }

    /**
     * Authentication parameters for access to proxy server
     *
     * @param protocol requested protocol for the request
     * @return Authentication parameters
     * @see HttpAuthentication
     */
    @Nullable
    public HttpAuthentication getAuthentication(String protocol) {
        // May be null when the proxy needs no authentication; the protocol does not change the
        // result.
        return authentication;
    }

    @Override
    public String toString() {
        // For example, server "proxy" and port 3128 give "proxy:3128".
        return server + ":" + port;
    }

    @Override
    public IG5Type getG5Type() {
        // Every proxy reports the same runtime type whatever its settings.
        return InternetProxyG5Type.INSTANCE;
    }

}
