package com.e1c.g5rt.appliedobjects.ssh.runtime.internal;

import com.e1c.g5rt.appliedobjects.ssh.runtime.IMessageList;
import com.e1c.g5rt.appliedobjects.ssh.runtime.SshConnection;
import com.e1c.g5rt.appliedobjects.ssh.runtime.SshException;
import com.e1c.g5rt.exceptions.common.G5InterruptedException;
import com.jcraft.jsch.Channel;
import com.jcraft.jsch.JSchException;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.threeten.bp.Duration;

/**
 * A <code>JschChannelConnector</code> class.
 *
 */
public final class JschChannelConnector
{

	private JschChannelConnector()
	{
	}

	/**
	 * Supports connection opening within a java.util.concurrent.Future task<br/>
	 *
	 * @param connection {@link SshConnection}, parameter is used in messages
	 * @param channel {@link Channel} to open
	 * @param connectionTimeout poll timeout of connection; zero or negative means waiting without limit
	 * @throws SshException if channel is not open
	 */
	public static void connect(SshConnection connection, Channel channel, Duration connectionTimeout) throws SshException
	{
		// The channel connects on the connection's executor so the caller can stop waiting after
		// the timeout; JSch errors come back as the task result, not thrown.
		Future<JSchException> connectorFuture = connection.getConnectionExecutor().submit(() -> connect(channel));
		try
		{
			final JSchException connectError;
			// A zero or negative timeout blocks until the connect task finishes; e.g. 5 seconds
			// waits at most 5000 ms.
			if (connectionTimeout.isNegative() || connectionTimeout.isZero())
			{
				connectError = connectorFuture.get();
			}
			else
			{
				connectError = connectorFuture.get(connectionTimeout.toMillis(), TimeUnit.MILLISECONDS);
			}

			// A null result means the channel connected.
			if (connectError != null)
			{
				throw new SshException(
						IMessageList.Messages.error_opening_channel(connection.toString()),
						connectError);
			}
		}
		catch (InterruptedException e)
		{
			// Cancel the connect task before handing the interrupt on, so it does not keep
			// connecting after this method has stopped waiting.
			connectorFuture.cancel(true);
			G5InterruptedException.throwOnInterrupted(e);
		}
		catch (ExecutionException e)
		{
			// Only non-JSch failures reach here, since the task returns JSch errors instead of
			// throwing them.
			throw new SshException(IMessageList.Messages.error_opening_channel(connection.toString()), e.getCause());
		}
		catch (TimeoutException e)
		{
			// On timeout the task is cancelled and the error carries no cause.
			connectorFuture.cancel(true);
			throw new SshException(IMessageList.Messages.error_opening_channel(connection.toString()));
		}
	}

	/**
	 * Connector
	 *
	 * @param channel {@link Channel} Channel to connect to
	 * @return a <code>JSchException</code> error, or <code>null</code>
	 */
	public static JSchException connect(Channel channel)
	{
		// Returns the JSchException instead of throwing it, so it can serve as a Future task
		// result.
		try
		{
			channel.connect();
			return null;
		}
		catch (JSchException e)
		{
			return e;
		}
	}


}
