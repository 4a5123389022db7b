/*
 * Serves debug connections on two listeners that share one worker group. The first is a TCP port
 * whose channels get a TLS WebSocket setup when the secure context says so and a plain one
 * otherwise, both routed through a shared PipelineSelector. The second is a local address whose
 * channels carry the Java debug agent pipeline. start() creates the groups, binds both listeners
 * and waits, turning a port clash into AddressAlreadyInUseException; stop() shuts down the groups
 * that start() created.
 */
package com.e1c.g5rt.debugger.server.connection.web;

import com.e1c.g5rt.debugger.server.AddressAlreadyInUseException;
import com.e1c.g5rt.debugger.server.DebugServer;
import com.e1c.g5rt.debugger.server.IConnectionsService;
import com.e1c.g5rt.debugger.server.ServerLoggerFactory;
import com.e1c.g5rt.debugger.server.connection.common.JavaDebugAgentPipeline;
import com.e1c.g5rt.debugger.server.spi.IDebugClientAuthenticator;
import com.e1c.g5rt.debugger.server.spi.IDebugSecureContext;
import com.e1c.g5rt.utils.common.G5Preconditions;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.local.LocalAddress;
import io.netty.channel.local.LocalChannel;
import io.netty.channel.local.LocalServerChannel;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.logging.LogLevel;
import io.netty.handler.logging.LoggingHandler;
import io.netty.util.concurrent.DefaultThreadFactory;

import java.net.BindException;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;

/**
 * Responsible for services connections from applications to debug server.
 * 
 * Services connections from web clients across network and from applications on same host.
 */
public class DebugServerConnectionsService implements IConnectionsService {

	private static final Logger LOGGER = ServerLoggerFactory.getLogger();

	private final int port;
	private final int nChildThreads;
	private final LocalAddress localAddress;
	private final DebugServer server;
	private final PipelineSelector pipelineSelector;
	private final IDebugSecureContext secureContext;
	/**
	 * Replaced on each start(), so every call configures a fresh bootstrap.
	 */
	private ServerBootstrap webSocketBootstrap = new ServerBootstrap();
	private NioEventLoopGroup childGroup;
	private NioEventLoopGroup localChannelMasterGroup;
	private NioEventLoopGroup webSocketMasterGroup;

	/**
	 * Only the local address string is validated. The PipelineSelector is built once from the
	 * server's session managers and shared by every network channel.
	 */
	public DebugServerConnectionsService(IDebugClientAuthenticator tokenResolver,
			DebugServer server, int port, String localAddress, int workers,
			IDebugSecureContext secureContext) {
		G5Preconditions.checkIsNotNullOrEmpty(localAddress, "localAddress should not be null or empty.");

		this.server = server;
		this.port = port;
		this.localAddress = new LocalAddress(localAddress);
		this.nChildThreads = workers;
		this.secureContext = secureContext;
		this.pipelineSelector = new PipelineSelector(server.getSessionManager(), tokenResolver,
				server.getWaitingForSessionManager());
	}

	@Override
	public void start() {
		try {
			LOGGER.info("Starting debug server on port {} with {} threads.", port, nChildThreads);

			// Threads from these factories are daemon threads, so they do not keep the JVM alive
			// on their own.
			webSocketMasterGroup = new NioEventLoopGroup(1, new DefaultThreadFactory("Debugger-web-boss", true));
			localChannelMasterGroup = new NioEventLoopGroup(1, new DefaultThreadFactory("Debugger-local-boss", true));
			childGroup = new NioEventLoopGroup(nChildThreads, new DefaultThreadFactory("Debugger-worker", true));

			webSocketBootstrap = new ServerBootstrap();
			// SO_REUSEADDR applies to accepted child channels. WssInitializer or WebInitializer is
			// chosen once per start(), based on secureContext.isSecure().
			webSocketBootstrap.group(webSocketMasterGroup, childGroup).channel(NioServerSocketChannel.class)
					.childOption(ChannelOption.SO_REUSEADDR, Boolean.TRUE)
					.handler(new LoggingHandler(DebugServer.class, LogLevel.TRACE))
					.childHandler(secureContext.isSecure()
							? new WssInitializer(pipelineSelector, secureContext.getContext())
							: new WebInitializer(pipelineSelector));

			ServerBootstrap localChannelBootstrap = new ServerBootstrap();
			localChannelBootstrap.group(localChannelMasterGroup, childGroup).channel(LocalServerChannel.class)
					.handler(new LoggingHandler(DebugServer.class, LogLevel.TRACE))
					.childHandler(new LocalChannelInitializer());

			// Both binds start before either is awaited; the TCP bind is awaited first, so a port
			// clash is reported before the local bind result is checked.
			ChannelFuture webSocketBindFuture = webSocketBootstrap.bind(port);
			ChannelFuture localChannelBindFuture = localChannelBootstrap.bind(localAddress);

			// A failed bind shuts the groups created above down, as no stop() follows a failed start.
			try {
				webSocketBindFuture.sync();
				localChannelBindFuture.sync();
			} catch (Exception e) {
				webSocketMasterGroup.shutdownGracefully();
				localChannelMasterGroup.shutdownGracefully();
				childGroup.shutdownGracefully();
				throw e;
			}

			LOGGER.info("Debug server was started and listening on port {}.", port);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new RuntimeException(e);
		} catch (Exception e) {
			// sync() rethrows the bind failure itself; for example, a clash on port 8080 becomes
			// AddressAlreadyInUseException with the message "Debugger port 8080 already in use".
			// Any other exception is rethrown unchanged.
			if (e instanceof BindException) {
				String message = String.format("Debugger port %d already in use", port);
				LOGGER.error(message);
				throw new AddressAlreadyInUseException(message, (BindException) e);
			} else {
				throw e;
			}
		}
	}

	@Override
	public void stop() {
		try {
			LOGGER.info("Shutting down connections.");

			// The master groups get a 5 ms quiet period and a 10 ms timeout, and the shared worker
			// group gets 50 ms and 100 ms. Each group is awaited before the next one is shut down.
			webSocketMasterGroup.shutdownGracefully(5L, 10L, TimeUnit.MILLISECONDS).sync();
			webSocketMasterGroup.awaitTermination(10L, TimeUnit.MILLISECONDS);
			localChannelMasterGroup.shutdownGracefully(5L, 10L, TimeUnit.MILLISECONDS).sync();
			localChannelMasterGroup.awaitTermination(10L, TimeUnit.MILLISECONDS);
			childGroup.shutdownGracefully(50L, 100L, TimeUnit.MILLISECONDS).sync();
			childGroup.awaitTermination(100L, TimeUnit.MILLISECONDS);
			LOGGER.info("Connections shutdown ok.");
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new RuntimeException(e);
		} catch (Exception e) {
			LOGGER.error("Failed to stop debug server.", e);
		}
	}

	/**
	 * Gives each local-address channel a JavaDebugAgentPipeline bound to the server's session
	 * manager. As an inner class, it reads the enclosing class's server field.
	 */
	private final class LocalChannelInitializer extends ChannelInitializer<LocalChannel> {
		@Override
		protected void initChannel(LocalChannel ch) {
			ch.pipeline().addLast(new ChannelHandler[] { new JavaDebugAgentPipeline(server.getSessionManager()) });
		}
	}
}
