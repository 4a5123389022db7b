/*
 * Netty inbound handler that copies each received protocol message into a shared queue. Only
 * messages addressed to this agent or to no one are copied. When the channel is unregistered, it
 * queues a synthetic SessionClosed message so readers of the queue learn that the session ended.
 */
package com.e1c.g5rt.debugger.agent.internal;

import com.e1c.g5rt.debugger.agent.AgentLoggerFactory;
import com.e1c.g5rt.debugger.protocol.Protocol;
import com.e1c.g5rt.utils.common.G5Preconditions;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.util.concurrent.BlockingQueue;

import org.slf4j.Logger;

final class MailboxHandler extends SimpleChannelInboundHandler<Protocol.Message>
{
	private static final Logger LOGGER = AgentLoggerFactory.getLogger();
	
	private final BlockingQueue<Protocol.Message> queue;
	private final String agentId;

	MailboxHandler(BlockingQueue<Protocol.Message> queue, String agentId)
	{
		LOGGER.debug("Initializing MailboxHandler with agentId={}", agentId);
		G5Preconditions.checkArgumentNotNull(queue, "queue should not be null.");
		G5Preconditions.checkIsNotNullOrEmpty(agentId, "agentId should not be null or empty.");
		this.queue = queue;
		this.agentId = agentId;
	}
	
	@Override
	public void channelUnregistered(ChannelHandlerContext ctx)
	{
		try
		{
			LOGGER.debug("channelUnregistered called, agentId={}", agentId);
			Protocol.SessionClosed sessionClosed = Protocol.SessionClosed.newBuilder().build();
			Protocol.Message sessionClosedMessage = Protocol.Message.newBuilder().setSessionClosed(sessionClosed).build();
			// put blocks while the queue is full, which holds the event-loop thread until a
			// consumer takes a message.
			queue.put(sessionClosedMessage);
		}
		catch (InterruptedException e)
		{
			LOGGER.error("Interrupted while unregistering channel agentId={}", agentId);
			LOGGER.error("Exception thrown", e);
			Thread.currentThread().interrupt();
			throw new RuntimeException(e);
		}
	}
	
	@Override
	protected void channelRead0(ChannelHandlerContext ctx, Protocol.Message msg)
	{
		// Messages for another destination are logged and dropped, and the channel stays open.
		if (!this.isMessageValid(msg))
		{
			LOGGER.error("Wrong incoming message={}, agentId={}", msg, agentId);
			return;
		}

		try
		{
			LOGGER.debug("Incoming message={}, agentId={}", msg, agentId);
			// Because put blocks on a full queue, reading from this channel stalls until space
			// frees up.
			queue.put(msg);
		}
		catch (InterruptedException e)
		{
			LOGGER.info("Mailbox handler was interrupted, agentId={}", agentId);
			LOGGER.info("Exception thrown", e);
			Thread.currentThread().interrupt();
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Проверяет, подходит ли данное сообщение для пересылки в ящик.
	 * @param msg проверяемое сообщение.
	 * @return {@code true}, если поле destinationId сообщения пустое или
	 *  совпадает с agentId этого ящика, иначе {@code false}.
	 */
	private boolean isMessageValid(Protocol.Message msg)
	{
		// This local variable shadows the field. An empty destination is accepted by any agent.
		// For example, with agentId "a1", the destinations "" and "a1" pass and "a2" is rejected.
		String agentId = msg.getDestinationId();
		return agentId.isEmpty() || agentId.equals(this.agentId);
	}
}
