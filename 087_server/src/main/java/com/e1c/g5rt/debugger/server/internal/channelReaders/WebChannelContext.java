package com.e1c.g5rt.debugger.server.internal.channelReaders;

import com.e1c.g5rt.debugger.protocol.Protocol;
import com.e1c.g5rt.debugger.server.IDebugAgentChannel;
import com.e1c.g5rt.debugger.server.ServerLoggerFactory;

import io.netty.channel.Channel;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;

/**
 * Обертка канала соединения с дебаг-агентом Web.
 */
public final class WebChannelContext implements IDebugAgentChannel {

	private final static Logger LOGGER = ServerLoggerFactory.getLogger();
	private static final String LOGGER_PREFIX = "WebDebugAgentOutput: {}";

	private final Channel channel;

	private final String agentId;
	private final String sessionId;

	/**
	 * Таргеты, доступные этому агенту
	 * ПРИМЕЧАНИЕ: Web-клиент может относиться к множеству таргетов.
	 */
	private final HashSet<String> targets;

	public WebChannelContext(Channel channel, String agentId, String sessionId) {
		// Empty ids or a null channel are rejected here. A null id fails with NullPointerException
		// when isEmpty is called.
		if (agentId.isEmpty() || sessionId.isEmpty() || (channel == null)) {
			throw new IllegalArgumentException();
		}
		
		this.channel = channel;

		this.agentId = agentId;
		this.sessionId = sessionId;

		this.targets = new HashSet<>();
		// The agent's own id is reachable as a destination from the start, alongside targets added
		// later.
		this.targets.add(agentId);
	}

	/**
	 * Получить множество ID-идентификаторов сущностей, адресуясь к которым
	 * можно получить доступ с агенту (ID самого агента и добавленные к нему таргеты).
	 */
	public Set<String> getDestinationIds() {
		// Returns the internal set rather than a copy, so later addTarget and removeTarget calls
		// are visible to whoever holds it.
		return targets;
	}

	/**
	 * Получить ID агента (web-клиента)
	 */
	public String getAgentId() {
		return agentId;
	}

	@Override
	public void send(Protocol.Message msg) {
		if (channel.isActive()) {
			LOGGER.trace(LOGGER_PREFIX, msg);
			channel.writeAndFlush(msg);
		}
	}

	/**
	 * Проверка, активен ли канал дебаг-агента.
	 */
	public boolean isActive() {
		return channel.isActive();
	}

	/**
	 * Получить ID сессии, к которой относится агент.
	 */
	public String getSessionId() {
		return sessionId;
	}

	/**
	 * Добавить доступный агенту таргет.
	 */
	public void addTarget(String targetId) {
		// Adding an id that is already present leaves the set unchanged.
		targets.add(targetId);
	}

	/**
	 * Удалить доступный агенту таргет.
	 */
	public void removeTarget(String targetId) {
		targets.remove(targetId);
	}


	@Override
	public String toString() {
		return "WebChannelContext{" +
				"channel=" + channel +
				", agentId='" + agentId + '\'' +
				", sessionId='" + sessionId + '\'' +
				", targetsSize=" + targets.size() +
				'}';
	}

}
