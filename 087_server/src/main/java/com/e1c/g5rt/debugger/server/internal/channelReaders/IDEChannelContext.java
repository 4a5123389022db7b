/*
 * Wraps the Netty channel of an IDE debug client, together with the session, application and token
 * values it was created with, and sends protocol messages down that channel only while the channel
 * is active.
 */
package com.e1c.g5rt.debugger.server.internal.channelReaders;

import com.e1c.g5rt.debugger.protocol.Protocol;
import com.e1c.g5rt.debugger.server.IIdeChannel;

import io.netty.channel.Channel;

/**
 * Обертка канала соединения с дебаг-клиентом IDE.
 */
public final class IDEChannelContext implements IIdeChannel {

	private final Channel channel;
	private final String sessionId;
	private final String applicationId;
	private final String token;

	public IDEChannelContext(Channel channel, String sessionId, String applicationId, String token) {
		this.channel = channel;
		this.sessionId = sessionId;
		this.applicationId = applicationId;
		this.token = token;
	}

	@Override
	public void send(Protocol.Message msg) {
		// An inactive channel drops the message without any error. Senders going through this
		// wrapper take the channel's monitor, so their writes run one at a time.
		if (channel.isActive()) {
			synchronized (channel) {
				channel.writeAndFlush(msg);
			}
		}
	}

	@Override
	public boolean isActive() {
		return channel.isActive();
	}

	@Override
	public String getSessionId() {
		return sessionId;
	}

	@Override
	public String getApplicationId() {
		return applicationId;
	}

	@Override
	public String getToken() {
		return token;
	}

}
