/*
 * Handles one web client's channel, where a single agent can serve several debug targets.
 * DebugAgentAttached creates a WebChannelContext and attaches it to the session. After that, the
 * sender of every message is added to the context's targets, and every message is forwarded to the
 * IDE while the session is active. DebugTargetExited removes its sender from the targets, and
 * DebugAgentDetached detaches the context and clears it. If the channel is unregistered while a
 * context is still set, the handler detaches the agent and sends the IDE a DebugAgentDetached on
 * the agent's behalf.
 */
package com.e1c.g5rt.debugger.server.internal.channelReaders;

import com.e1c.g5rt.debugger.protocol.Protocol;
import com.e1c.g5rt.debugger.server.ISession;
import com.e1c.g5rt.debugger.server.ServerLoggerFactory;
import com.e1c.g5rt.utils.common.G5Preconditions;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import org.slf4j.Logger;

/**
 * Обработчик канала для Web-клиента.
 */
public final class WebClientMessageHandler extends SimpleChannelInboundHandler<Protocol.Message> {

	private final static Logger LOGGER = ServerLoggerFactory.getLogger();

	private final ISession session;
	/**
	 * Null before DebugAgentAttached and after DebugAgentDetached; in those states agentId() logs
	 * "unknown".
	 */
	private WebChannelContext channelContext;


	public WebClientMessageHandler(ISession session) {
		// Checked here because sessionId() dereferences the session in the log call just below and
		// in every later log line.
		G5Preconditions.checkArgumentNotNull(session);
		this.session = session;
		LOGGER.debug("Initialized message handler for Web client for sessionId={}", sessionId());
	}

	@Override
	public void channelRegistered(ChannelHandlerContext ctx) throws Exception {
		super.channelRegistered(ctx);
		LOGGER.debug("Channel registered: agentId={}, sessionId={}", agentId(), sessionId());
		LOGGER.trace("channelContext={}", channelContext);
	}

	@Override
	public void channelUnregistered(ChannelHandlerContext context) {
		LOGGER.debug("channelUnregistered called, agentId={}, sessionId={}", agentId(), sessionId());
		// After an explicit DebugAgentDetached the context is already null, so the IDE gets no
		// second detach notice.
		if (channelContext != null) {
			LOGGER.debug("Detach Web client due to channel was unregistered: agentId={}, sessionId={}", agentId(), sessionId());
			LOGGER.trace("channelContext={}", channelContext);
			session.detachDebugAgent(channelContext);

			// The agent id is read while the context is still set; once the context is null,
			// agentId() would give "unknown".
			Protocol.DebugAgentDetached debugAgentDetached = Protocol.DebugAgentDetached.newBuilder().setAgentId(agentId()).build();
			Protocol.Message message = Protocol.Message.newBuilder()
					.setSenderId("debugServer")
					.setDebugAgentDetached(debugAgentDetached)
					.build();

			session.sendToIDE(message);
		}
	}

	@Override
	public void channelInactive(ChannelHandlerContext ctx) throws Exception {
		LOGGER.debug("Channel to web agent became inactive: agentId={}, sessionId={}.", agentId(), sessionId());
		LOGGER.trace("channelContext={}", channelContext);
		super.channelInactive(ctx);
	}

	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
		LOGGER.error("Exception occurred on web client channel, agentId={}, sessionId={}", agentId(), sessionId());
		LOGGER.error("Exception caught.", cause);
		super.exceptionCaught(ctx, cause);
	}

	@Override
	protected void channelRead0(ChannelHandlerContext context, Protocol.Message message) {
		LOGGER.trace("channelRead from web client called: message={}, agentId={}, sessionId={}", message, agentId(), sessionId());
		LOGGER.trace("channelContext={}", channelContext);
		
		// A second DebugAgentAttached on this channel makes initContext throw
		// IllegalStateException.
		if (message.getPayloadCase() == Protocol.Message.PayloadCase.DEBUGAGENTATTACHED) {
			// Агент подключился - создаем контекст канала
			LOGGER.trace("Got debugAgentAttached event. Initializing context.");
			initContext(context, message);
		}

		// Клиент-агент относится к множеству таргетов - добавляем в список доступных отправителя сообщения
		if (channelContext != null) {
			// Targets is a set, so repeated senders cost nothing. The attach message's sender is
			// the agent id, which is already present from construction. Messages read before any
			// attach only log a warning and add nothing.
			channelContext.addTarget(message.getSenderId());
		} else {
			LOGGER.warn("channelContext==null means than it was not initialized "
					+ "(debugAgentAttached message was not previously received by this handler={}", this);
		}

		// Context creation and target tracking happen before this check, so they still run on an
		// inactive session. The message itself is dropped and the channel disconnected.
		if (!session.isActive()) {
			LOGGER.trace("Web client session is disabled, disconnecting: agentId={}, sessionId={}", agentId(), sessionId());
			context.channel().disconnect();
			return;
		}
		
		// Все сообщения транслируем дальше - на IDE
		LOGGER.trace("Forwarding message from web client to IDE: message={}, agentId={}, sessionId={}", message, agentId(), sessionId());
		session.sendToIDE(message);

		// Both checks run after forwarding, so the IDE sees the exit or detach message before the
		// handler updates its own state.
		if (message.getPayloadCase() == Protocol.Message.PayloadCase.DEBUGTARGETEXITED) {
			LOGGER.trace("Got DebugTargetExited event. Removing target: senderId={}", message.getSenderId());
			// При получении события завершения работы с таргетом - просто удаляем его из списка доступных таргетов
			channelContext.removeTarget(message.getSenderId());
		} else if (message.getPayloadCase() == Protocol.Message.PayloadCase.DEBUGAGENTDETACHED) {
			LOGGER.trace("Got DebugAgentDetached event. Removing context: sessionId={}", sessionId());
			// При получении события завершения работы клиента вообще - удаляем обертку канала
			removeContext();
			LOGGER.trace("Context removed: sessionId={}", sessionId());
		}
	}

	/**
	 * Отсоединить агента от сессии и закрыть контекст-обертку канала.
	 * Вызывается, когда клиент явно сообщает, что он закончил.
	 */
	private void removeContext() {
		LOGGER.trace("Detaching web client: agentId={}, sessionId={}", agentId(), sessionId());
		// Guards against a detach message arriving with no earlier attach on this channel.
		if (channelContext == null) {
			throw new IllegalStateException();
		}
		session.detachDebugAgent(channelContext);
		channelContext.shutdown();
		LOGGER.trace("Web client detached: agentId={}, sessionId={}", agentId(), sessionId());
		// Cleared last so that the log line above can still name the agent.
		channelContext = null;
	}

	/**
	 * Создать контекст для web-клиента и подключить агента к сессии.
	 *
	 * @param context контекст канала
	 * @param message сообщение о том, что дебаг - клиент (агент) подцепился к взаим-ю
	 */
	private void initContext(ChannelHandlerContext context, Protocol.Message message) {
		if (channelContext != null) {
			throw new IllegalStateException();
		}
		// The attach message's sender id becomes the agent id. An empty sender id or session id
		// makes the WebChannelContext constructor throw IllegalArgumentException.
		channelContext = new WebChannelContext(context.channel(), message.getSenderId(), sessionId());
		session.attachDebugAgent(channelContext);
		LOGGER.trace("Web client context initialization complete: agentId={}, sessionId={}", agentId(), sessionId());
		LOGGER.trace("channelContext={}", channelContext);
	}

	private String sessionId() {
		return session.getSessionId();
	}

	/**
	 * Получить ID текущего клиентского таргета (для логирования).
	 */
	private String agentId() {
		return (channelContext != null) ? channelContext.getAgentId() : "unknown";
	}

}
