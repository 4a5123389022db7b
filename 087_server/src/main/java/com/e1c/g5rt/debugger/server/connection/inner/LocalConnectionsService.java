/*
 * Runs two in-process netty servers on local addresses: one accepts client connections and sends
 * them through an HTTP and WebSocket pipeline, and the other accepts debug agent connections.
 * start() creates one master event loop group per server and one worker group that both servers
 * share. It then binds both addresses and waits for the binds to finish, and stop() shuts the
 * three groups down. The isRunning flag links the two calls: start() does nothing while the flag
 * is set, stop() does nothing while it is clear, and the flag is set only after both binds
 * succeed.
 */
package com.e1c.g5rt.debugger.server.connection.inner;

import com.e1c.g5rt.debugger.server.DebugServer;
import com.e1c.g5rt.debugger.server.IConnectionsService;
import com.e1c.g5rt.debugger.server.ServerLoggerFactory;
import com.e1c.g5rt.debugger.server.connection.common.LocalDebugAgentChannelInitializer;
import com.e1c.g5rt.debugger.server.connection.web.PipelineSelector;
import com.e1c.g5rt.debugger.server.spi.IDebugClientAuthenticator;
import com.e1c.g5rt.utils.common.G5Preconditions;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.local.LocalAddress;
import io.netty.channel.local.LocalServerChannel;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.handler.logging.LogLevel;
import io.netty.handler.logging.LoggingHandler;
import io.netty.util.concurrent.DefaultThreadFactory;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;

/**
 * Provides local connections to debug server using netty local channels.
 * 
 * Services connections from applications to debug server local address.
 * 
 * Also services connections for debug agents.
 */
public class LocalConnectionsService implements IConnectionsService {

	private static final Logger LOGGER = ServerLoggerFactory.getLogger();

	private final int nChildThreads;
	private final LocalAddress localAddressAgents;
	private final LocalAddress localAddressClient;
	private final DebugServer server;
	private final PipelineSelector pipelineSelector;
	/**
	 * These groups are created in start() and stay null until then; stop() checks isRunning so
	 * that it does not use them before that.
	 */
	private NioEventLoopGroup childGroup;
	private NioEventLoopGroup agentsMasterGroup;
	private NioEventLoopGroup clientMasterGroup;
	private boolean isRunning = false;

	/**
	 * Both address strings are checked before any field is set. The PipelineSelector is built once
	 * here, and every client channel set up by LocalWebInitializer shares it.
	 */
	public LocalConnectionsService(DebugServer server, IDebugClientAuthenticator resolver, String localAddressAgents,
			String localAddressClient, int workers) {

		G5Preconditions.checkIsNotNullOrEmpty(localAddressAgents, "localAddressAgents should not be null or empty.");
		G5Preconditions.checkIsNotNullOrEmpty(localAddressClient, "localAddressClient should not be null or empty.");

		this.server = server;
		this.localAddressAgents = new LocalAddress(localAddressAgents);
		this.localAddressClient = new LocalAddress(localAddressClient);
		this.nChildThreads = workers;
		this.pipelineSelector = new PipelineSelector(server.getSessionManager(), resolver,
				server.getWaitingForSessionManager());
	}

	@Override
	public void start() {
		if (isRunning) {
			LOGGER.warn("Connection already running.");
			return;
		}

		try {
			LOGGER.info("Starting connections for debug server on {}.", localAddressClient);

			// Threads from these factories are not daemon threads, so the JVM cannot exit until
			// the groups are shut down.
			clientMasterGroup = new NioEventLoopGroup(1,
					new DefaultThreadFactory("Debugger-local-client-boss", false));
			agentsMasterGroup = new NioEventLoopGroup(1,
					new DefaultThreadFactory("Debugger-local-agent-boss", false));
			childGroup = new NioEventLoopGroup(nChildThreads, new DefaultThreadFactory("Debugger-worker", false));

			ServerBootstrap clientBootstrap = new ServerBootstrap();

			clientBootstrap.group(clientMasterGroup, childGroup).channel(LocalServerChannel.class)
					.handler(new LoggingHandler(DebugServer.class, LogLevel.TRACE))
					.childHandler(new LocalWebInitializer(pipelineSelector));

			ServerBootstrap agentBootstrap = new ServerBootstrap();
			agentBootstrap.group(agentsMasterGroup, childGroup).channel(LocalServerChannel.class)
					.handler(new LoggingHandler(DebugServer.class, LogLevel.TRACE))
					.childHandler(new LocalDebugAgentChannelInitializer(server.getSessionManager()));

			// Both binds start before either one is awaited, so they run together; the agent bind
			// is awaited first.
			ChannelFuture localAgentChannelBindFuture = agentBootstrap.bind(localAddressAgents);
			ChannelFuture localClientChannelBindFuture = clientBootstrap.bind(localAddressClient);

			// If a bind fails, sync() throws and isRunning stays false, so the groups created
			// above are shut down here, since stop() will not shut them down.
			try {
				localAgentChannelBindFuture.sync();
				localClientChannelBindFuture.sync();
				isRunning = true;
			} finally {
				if (!isRunning) {
					clientMasterGroup.shutdownGracefully();
					agentsMasterGroup.shutdownGracefully();
					childGroup.shutdownGracefully();
				}
			}
			LOGGER.info("Connections to debug server started and listening on {}.", localAddressClient);
		} catch (InterruptedException e) {
			// The interrupt flag is restored before the unchecked wrapper is thrown, so callers
			// further up can still see it.
			Thread.currentThread().interrupt();
			throw new RuntimeException(e);
		}
	}

	@Override
	public void stop() {
		if (!isRunning) {
			LOGGER.warn("Connection already stopped.");
			return;
		}

		// The flag is cleared before shutdown begins, so the service counts as stopped even if
		// shutdown fails, and a later stop() only logs a warning.
		isRunning = false;

		try {
			LOGGER.info("Stopping debug server.");

			// The master groups are shut down before the shared worker group. Each shutdown is
			// awaited with sync() and then given at most 10 ms more to terminate.
			clientMasterGroup.shutdownGracefully(50L, 100L, TimeUnit.MICROSECONDS).sync();
			clientMasterGroup.awaitTermination(10L, TimeUnit.MILLISECONDS);

			agentsMasterGroup.shutdownGracefully(50L, 100L, TimeUnit.MICROSECONDS).sync();
			agentsMasterGroup.awaitTermination(10L, TimeUnit.MILLISECONDS);

			childGroup.shutdownGracefully(50L, 100L, TimeUnit.MICROSECONDS).sync();
			childGroup.awaitTermination(10L, TimeUnit.MILLISECONDS);
			LOGGER.info("Debug server was stopped.");

		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new RuntimeException(e);
		} catch (Exception e) {
			// Any other failure during shutdown is logged and swallowed, so stop() returns
			// normally.
			LOGGER.error("Failed to stop debug server.", e);
		}
	}
}
