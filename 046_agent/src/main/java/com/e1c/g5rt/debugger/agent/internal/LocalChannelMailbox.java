/*
 * Mailbox that reaches its peer through a Netty in-process local channel at the given address. The
 * base start() calls createChannel. Each connected channel gets a MailboxHandler that feeds the
 * inherited incomingMessages queue and tags its log lines with the agent id.
 */
package com.e1c.g5rt.debugger.agent.internal;

import com.e1c.g5rt.debugger.agent.AgentLoggerFactory;
import com.e1c.g5rt.utils.common.G5Preconditions;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.local.LocalAddress;
import io.netty.channel.local.LocalChannel;
import io.netty.channel.nio.NioEventLoopGroup;

import org.slf4j.Logger;

public final class LocalChannelMailbox extends Mailbox
{
	private static final Logger LOGGER = AgentLoggerFactory.getLogger();
	
	private final String localAddress;
	private final String id;

	/**
	 * Создает почтовый ящик для обмена сообщениями с отладчиком.
	 * 
	 * @param localAddress адрес для локального сокета, не может быть {@code null} или пустым.
	 * @param id идентификатор агента, которому принадлежит данный экземпляр,
	 * не может быть <code>null</code> или пустым.
	 */
	public LocalChannelMailbox(String localAddress, String id)
	{
		G5Preconditions.checkIsNotNullOrEmpty(localAddress, "localAddress should not be null or empty.");
		G5Preconditions.checkIsNotNullOrEmpty(id, "id should not be null or empty.");
		this.localAddress = localAddress;
		this.id = id;
	}
	
	@Override
	protected Channel createChannel(NioEventLoopGroup eventLoopGroup)
	{
		LOGGER.debug("Creating channel for dispatching events for agentId={}", id);

		try
		{
			// sync() blocks until the connect attempt finishes, and it rethrows the failure cause
			// if the connection could not be made.
			return new Bootstrap()
				.group(eventLoopGroup)
				.channel(LocalChannel.class)
				.handler(new LocalChannelInitializer())
				.connect(new LocalAddress(localAddress))
				.sync()
				.channel();
		}
		catch (InterruptedException e)
		{
			LOGGER.error("Error creating channel for agentId={}", id);
			LOGGER.error("Exception occurred", e);
			// The interrupt flag is restored before the exception is wrapped, so callers further
			// up can still see the interruption.
			Thread.currentThread().interrupt();
			throw new RuntimeException(e);
		}
	}
	
	class LocalChannelInitializer extends ChannelInitializer<LocalChannel>
	{
		@Override
		protected void initChannel(LocalChannel ch)
		{
			// The handler writes into the same queue that take() and poll() read, which is how
			// received messages reach the mailbox's consumers.
			ch.pipeline().addLast(new MailboxHandler(LocalChannelMailbox.this.incomingMessages
					, LocalChannelMailbox.this.id));
		}
	}
}
