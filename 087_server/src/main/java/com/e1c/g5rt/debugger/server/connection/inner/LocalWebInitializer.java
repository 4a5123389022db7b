/*
 * Sets up each accepted local client channel as an HTTP server that aggregates requests, passes
 * them to the shared PipelineSelector, and then handles the WebSocket protocol.
 */
package com.e1c.g5rt.debugger.server.connection.inner;

import com.e1c.g5rt.debugger.server.connection.web.PipelineSelector;

import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.local.LocalChannel;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.HttpServerCodec;
import io.netty.handler.codec.http.websocketx.WebSocketServerProtocolHandler;

/**
 * Constructs netty channels to client using local channels.
 */
public class LocalWebInitializer extends ChannelInitializer<LocalChannel> {

	private static final String WEB_SOCKET_PATH = "";

	private final PipelineSelector selector;

	public LocalWebInitializer(PipelineSelector selector) {
		this.selector = selector;
	}

	@Override
	public void initChannel(LocalChannel ch) {
		ChannelPipeline pipeline = ch.pipeline();
		pipeline.addLast(new ChannelHandler[] { new HttpServerCodec() });
		// Merges HTTP parts into one full request with at most 2 * 1024 * 1024 = 2,097,152 bytes
		// of content, so the selector behind it receives a FullHttpRequest.
		pipeline.addLast(new ChannelHandler[] { new HttpObjectAggregator(2 * 1024 * 1024) });
		pipeline.addLast(new ChannelHandler[] { selector });
		// No subprotocols are given and extensions are allowed; because this handler sits after
		// the selector, it only sees what the selector passes on.
		pipeline.addLast(new ChannelHandler[] { new WebSocketServerProtocolHandler(WEB_SOCKET_PATH, null, true) });
	}
}
