/*
 * Sets up each inner local agent channel with a JavaDebugAgentPipeline bound to the shared session
 * manager.
 */
package com.e1c.g5rt.debugger.server.connection.common;

import com.e1c.g5rt.debugger.server.ISessionManager;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.local.LocalChannel;

/**
 * Pipeline initializer class for inner debug agent channels.
 *
 */
public final class LocalDebugAgentChannelInitializer extends ChannelInitializer<LocalChannel> {

    private final ISessionManager sessionManager;

    public LocalDebugAgentChannelInitializer(final ISessionManager sessionManager) {

        this.sessionManager = sessionManager;
    }

    @Override
    protected void initChannel(final LocalChannel ch) {

        // A fresh pipeline handler is made for each channel, because that handler removes itself
        // from its own channel's pipeline.
        ch
            .pipeline()
            .addLast(new JavaDebugAgentPipeline(sessionManager));
    }
}
