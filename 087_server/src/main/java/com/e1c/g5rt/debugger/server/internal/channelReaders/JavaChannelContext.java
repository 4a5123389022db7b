package com.e1c.g5rt.debugger.server.internal.channelReaders;

import com.e1c.g5rt.debugger.protocol.Protocol;
import com.e1c.g5rt.debugger.server.IDebugAgentChannel;
import com.e1c.g5rt.debugger.server.ServerLoggerFactory;

import io.netty.channel.Channel;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;

/**
 * Обертка канала соединения с дебаг-агентом Java.
 */
public class JavaChannelContext implements IDebugAgentChannel {

	private final static Logger LOGGER = ServerLoggerFactory.getLogger();

	private final Channel channel;
	private final String agentId;
	private final String sessionId;

	/**
	 * Таргеты, доступные этому агенту.
	 * Java-агент может относиться только к одному таргету/отладке,
	 * нужно для общего интерфейса с Web-агентом, который может относиться к разным таргетам.
	 */
	private final HashSet<String> targets;

	/**
	 * ID идентификаторы агента и таргета (в данном случае это одно и то же) - задаются при конструировании.
	 */
	JavaChannelContext(Channel channel, String agentId, String sessionId) {
		// The agent id doubles as the only target id, so the destination set always holds exactly
		// that one id.
		this.channel = channel;

		this.agentId = agentId;
		this.sessionId = sessionId;

		this.targets = new HashSet<>();
		this.targets.add(agentId);
	}

	/**
	 * Получить множество ID-идентификаторов сущностей, адресуясь к которым
	 * можно получить доступ с агенту (в данном случае это только один единственный таргет).
	 */
	@Override
	public Set<String> getDestinationIds() {
		// Returns the internal set itself rather than a copy. For this agent it only ever contains
		// the agent id.
		return targets;
	}

	/**
	 * У java-агента жестко задано только один параметр - ID таргета, другие таргеты с ним связаны быть не могут.
	 * Таким образом этот метод требуется лишь для общности интерфейса с Web-агентом, и ничего не делает.
	 */
	@Override
	public void addTarget(String targetId) {
		// Не делаем ничего - этот агент относится только к одному таргету
	}

	/**
	 * У java-агента жестко задано только один параметр - ID таргета, другие таргеты с ним связаны быть не могут.
	 * Таким образом этот метод требуется лишь для общности интерфейса с Web-агентом, и ничего не делает.
	 */
	@Override
	public void removeTarget(String targetId) {
		// Не делаем ничего - этот агент относится только к одному таргету
	}

	/**
	 * Получить ID агента.
	 */
	@Override
	public String getAgentId() {
		return agentId;
	}

	@Override
	public void send(Protocol.Message msg) {
		// Messages written after the channel has closed are dropped silently.
		if (channel.isActive()) {
			LOGGER.debug("Message from java debug agent to debug server: message={}", msg);
			channel.writeAndFlush(msg);
		}
	}

	/**
	 * Проверка, активен ли канал дебаг-агента.
	 */
	@Override
	public boolean isActive() {
		return channel.isActive();
	}

	/**
	 * Получить ID сессии, к которой относится агент.
	 */
	@Override
	public String getSessionId() {
		return sessionId;
	}

}
