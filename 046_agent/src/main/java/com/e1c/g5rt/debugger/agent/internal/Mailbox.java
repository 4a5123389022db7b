package com.e1c.g5rt.debugger.agent.internal;

import com.e1c.g5rt.debugger.agent.AgentLoggerFactory;
import com.e1c.g5rt.debugger.protocol.Protocol;
import com.e1c.g5rt.utils.common.G5Preconditions;

import io.netty.channel.Channel;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.util.concurrent.DefaultThreadFactory;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;

/**
 * Класс, представляющий собой очередь сообщений.
 * Сетевые ресурсы создаются методом {@link #start() start} и освобождаются методом {@link #stop() stop}.
 * <p>
 * Очередь сообщений - это механизм, который позволяет пользователю получать сообщения посредством метода
 * {@link #take() take} или метода {@link #poll() poll}.
 * <p>
 * После метода {@link #stop() stop} новые сообщения в данном ящике не появляются,
 * а те которые уже есть можно получить посредством {@link #take() take} или {@link #poll() poll}.
 */
public abstract class Mailbox
{
	private static final Logger LOGGER = AgentLoggerFactory.getLogger();
	
	/**
	 * Очередь входящих сообщений.
	 */
	// Находится здесь, так как используется для взаимодействия с дочерними классами.
	protected final BlockingQueue<Protocol.Message> incomingMessages = new ArrayBlockingQueue<>(512);
	
	private Channel channel;
	private NioEventLoopGroup eventLoopGroup;
		
	/**
	 * Проверяет является ли очередь сообщений пустой.
	 * 
	 * @return {@code true}, в случае если очередь сообщений пустая.
	 */
	public boolean isEmpty()
	{
		return incomingMessages.isEmpty();
	}
		
	/**
	 * Метод для получения очередного входящего сообщения.
	 * <p>
	 * Если очередь сообщений является пустой, то данный метод вернет {@code null}.
	 * @return сообщение из очереди.
	 */
	public Protocol.Message poll()
	{
		return incomingMessages.poll();
	}
	
	/**
	 * Позволяет передать сообщения на сторону удаленного эндпоинта.
	 * 
	 * @param message сообщение, которое нужно передать.
	 */
	public void send(Protocol.Message message)
	{
		G5Preconditions.checkArgumentNotNull(message, "message should not be null.");
		// Valid only after start has set the channel; before that this throws a
		// NullPointerException. Messages on an inactive channel are dropped without any signal.
		if (channel.isActive())
		{
			channel.writeAndFlush(message);
		}
	}

	/**
	 * Начало работы очереди сообщений, запуск всех необходимых для этого ресурсов.
	 */
	public void start()
	{
		// Daemon threads keep the event loop from holding the JVM open when stop is never called.
		ThreadFactory threadFactory = new DefaultThreadFactory("DebugAgentMailbox", true);
		eventLoopGroup = new NioEventLoopGroup(2, threadFactory);
		// The group is assigned before createChannel because the subclass binds the channel to it.
		channel = createChannel(eventLoopGroup);
	}
	
	/**
	 * Остановка работы очереди сообщений, закрытие всех необходимых ресурсов.
	 */
	public void stop()
	{
		try
		{
			LOGGER.debug("Mailbox.stop started.");
			// The quiet period is 20 ms and the timeout 50 ms; sync waits for the shutdown, and
			// messages already queued can still be read afterwards.
			eventLoopGroup.shutdownGracefully(20, 50, TimeUnit.MILLISECONDS).sync();
			LOGGER.debug("Mailbox.stop ended.");
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
			throw new RuntimeException(e);
		}
	}
		
	/**
	 * Получение следующего входящего сообщения. Если входящих сообщений нет,
	 * метод ожидает поступления этих сообщений.
	 * 
	 * @return {@link Protocol.Message}, представляющий очередное сообщение.
	 * @throws RuntimeException в случае, если во время ожидания получения сообщения текужий поток был прерван (interrupted).
	 */
	public Protocol.Message take()
	{
		try
		{
			// Blocks with no time limit; after the session-closed message has been taken, no more
			// messages arrive once the channel is gone.
			return incomingMessages.take();
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Создает канал для обмена сообщениями, используя указанную группу потоков.
	 * 
	 * @return Channel, для работы с очередью сообщений.
	 */
	protected abstract Channel createChannel(NioEventLoopGroup eventLoopGroup);
}
