/*
 * Handles one Java debug agent's channel. A DebugAgentAttached message creates a
 * JavaChannelContext and attaches it to the session. Every message is then forwarded to the IDE,
 * and DebugAgentDetached detaches the context and clears it. The context field is the handler's
 * only mutable state and is null before attach and after detach. If the channel is unregistered
 * while the context is still set, the handler detaches the agent itself and tells the IDE with a
 * DebugAgentDetached message of its own.
 */
package com.e1c.g5rt.debugger.server.internal.channelReaders;

import com.e1c.g5rt.debugger.protocol.Protocol;
import com.e1c.g5rt.debugger.server.ISession;
import com.e1c.g5rt.debugger.server.ServerLoggerFactory;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import org.slf4j.Logger;

/**
 * Обработчик канала для java-агента.
 */
public final class JavaDebugAgentMessageHandler extends SimpleChannelInboundHandler<Protocol.Message> {

	private final static Logger LOGGER = ServerLoggerFactory.getLogger();

	private final ISession session;

	// Контекст канала дебаг-агента (создается по сообщению DebugAgentAttached)
	private JavaChannelContext channelContext;

	public JavaDebugAgentMessageHandler(ISession session) {
		this.session = session;
	}

	@Override
	public void channelRegistered(ChannelHandlerContext ctx) throws Exception {
		// No message has been read yet at registration, so this normally logs "unknown".
		LOGGER.debug("channelRegistered called, agentId={}", agentId());
		super.channelRegistered(ctx);
	}

	@Override
	public void channelUnregistered(ChannelHandlerContext context) {
		LOGGER.debug("channelUnregistered called, agentId={}", agentId());
		// A non-null context means the agent never sent DebugAgentDetached. After an explicit
		// detach the context is null, so the IDE is not told twice.
		if (channelContext != null) {
			LOGGER.debug("detaching debug agent because channel to debug agent was unregistered");
			session.detachDebugAgent(channelContext);

			// Если канал с агентом разорван - проталкиваем вперед отключение таргета
			session.sendToIDE(Protocol.Message.newBuilder()
					.setSenderId("debugServer")
					.setDebugAgentDetached(
							Protocol.DebugAgentDetached.newBuilder()
									.setAgentId(channelContext.getAgentId())
									.build())
					.build());
		}
		String agentId = agentId();
		LOGGER.debug("Debug agent id={} channel was unregistered. Session = {}",
				agentId, this.session.getSessionId());
	}

	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
		LOGGER.error("exception caught called", cause);
		super.exceptionCaught(ctx, cause);
	}

	@Override
	protected void channelRead0(ChannelHandlerContext context, Protocol.Message message) {
		LOGGER.trace("channelRead0 called: message={}, agentId={}", message, agentId());

		try {
			// Attach runs before the active check, so on an inactive session the context is
			// already set when the channel is disconnected, and a later channelUnregistered will
			// detach it.
			if (message.getPayloadCase() == Protocol.Message.PayloadCase.DEBUGAGENTATTACHED) {
				LOGGER.trace("Got DebugAgentAttached. Initializing context. agentId={}", agentId());
				initContext(context, message);
			}
			if (!this.session.isActive()) {
				context.channel().disconnect();
				return;
			}
			LOGGER.debug("Message from agent is forwarded to IDE. message={}", message);
			session.sendToIDE(message);
			// The detach message is forwarded first and the context removed afterwards, so the IDE
			// receives the agent's own detach notice and channelUnregistered later sends no second
			// one.
			if (message.getPayloadCase() == Protocol.Message.PayloadCase.DEBUGAGENTDETACHED) {
				removeContext();
			}
		} catch (Exception e) {
			LOGGER.error("Exception occurred during handling message via channelRead0", e);
			// Rethrown so that Netty passes it on to exceptionCaught. A second DebugAgentAttached
			// on the same channel ends up here through initContext.
			throw e;
		}
	}

	private void removeContext() {
		LOGGER.trace("Debug agent detaching agentId={}", agentId());
		if (channelContext == null) {
			throw new IllegalStateException();
		}
		session.detachDebugAgent(channelContext);
		channelContext.shutdown();
		LOGGER.trace("Debug agent detached, agentId={}", agentId());
		channelContext = null;
	}

	/**
	 * Создать контекст для java-агента и подключить агента к сессии.
	 *
	 * @param context контекст канала
	 * @param message сообщение о том, что дебаг-клиент (агент) подцепился к взаим-ю
	 */
	private void initContext(ChannelHandlerContext context, Protocol.Message message) {
		if (channelContext != null) {
			throw new IllegalStateException();
		}
		// The sender id of the attach message becomes both the agent id and the agent's only
		// destination id.
		channelContext = new JavaChannelContext(context.channel(), message.getSenderId(), session.getSessionId());
		session.attachDebugAgent(channelContext);
		LOGGER.debug("Java debug agent context initialization completed. agentId={}", agentId());
	}


	/**
	 * Получить ID текущего таргета (для логирования).
	 */
	private String agentId() {
		return (channelContext != null) ? channelContext.getAgentId() : "unknown";
	}

}
