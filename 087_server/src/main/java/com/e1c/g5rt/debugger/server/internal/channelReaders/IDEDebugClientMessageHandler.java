/*
 * Handles messages from the IDE debug client for one session and routes each one by its
 * destination id: to every agent when the id is empty, otherwise to a single target. A read on an
 * inactive session disconnects the channel, and losing the channel shuts the whole session down.
 */
package com.e1c.g5rt.debugger.server.internal.channelReaders;

import com.e1c.g5rt.debugger.protocol.Protocol;
import com.e1c.g5rt.debugger.server.ISession;
import com.e1c.g5rt.debugger.server.ServerLoggerFactory;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import org.slf4j.Logger;

/**
 * Обработчик сообщений от клиента IDE
 */
public final class IDEDebugClientMessageHandler extends SimpleChannelInboundHandler<Protocol.Message> {

	private final static Logger LOGGER = ServerLoggerFactory.getLogger();

	private final ISession session;

	public IDEDebugClientMessageHandler(ISession session) {
		this.session = session;
	}

	/**
	 * Runs on every unregistration, including the one after the disconnect below, so shutdown is
	 * requested even when the session is already inactive.
	 */
	@Override
	public void channelUnregistered(ChannelHandlerContext context) {
		// Если соединение разорвано - отключаем сессию.
		session.shutdown(false);
		LOGGER.info("Channel to Debug Client (IDE) is unregistered: sessionId={}", session.getSessionId());
	}

	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
		LOGGER.error("Exception caught on channel to Debug Client (IDE), sessionId={}", session.getSessionId());
		LOGGER.error("Exception occurred", cause);
		super.exceptionCaught(ctx, cause);
	}

	@Override
	protected void channelRead0(ChannelHandlerContext context, Protocol.Message message) {
		LOGGER.trace("Channel read from Debug Client (IDE): message={}", message);
		// Checked before routing, so nothing is forwarded once the session has stopped, and the
		// message is dropped.
		if (!session.isActive()) {
			LOGGER.debug("Session is not active, disconnecting: sessionId={}", session.getSessionId());
			context.channel().disconnect();
			return;
		}
		// A protobuf string field that was never set reads as empty, so a message with no
		// destination is broadcast.
		if (message.getDestinationId().isEmpty()) {
			// Сообщение широковещательное - отсылаем всем.
			LOGGER.debug("Destination is empty. Sending message to all agents: message={}", message);
			session.sendToAllAgents(message);
		} else {
			// Сообщение для определенной цели. Отправляем конкретному адресату.
			LOGGER.debug("Sending message to destination target: destinationId={}", message.getDestinationId());
			session.sendToTarget(message);
		}
	}

}
