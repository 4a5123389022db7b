package com.e1c.g5rt.appliedobjects.ssh.runtime.internal;

import com.jcraft.jsch.Logger;

import org.slf4j.LoggerFactory;

/**
 * A <code>SshConnectionLogger</code> class.
 *
 * Use this logger if you are trying to debug the Jsch library itself.
 * Log details are set via the logger DEBUG level.
 */
public final class SshConnectionLogger implements Logger
{

	/**
	 * All JSch output goes to the single "SshClient" logger.
	 */
	private static final org.slf4j.Logger LOGGER = LoggerFactory.getLogger("SshClient"); //$NON-NLS-1$

	/**
	 * Guarded by the synchronized getInstance; created on first use.
	 */
	private static SshConnectionLogger INSTANCE;

	private SshConnectionLogger()
	{
	}

	public static synchronized SshConnectionLogger getInstance()
	{
		if (INSTANCE == null)
		{
			INSTANCE = new SshConnectionLogger();
		}
		return INSTANCE;
	}

	@Override
	public boolean isEnabled(int level)
	{
		// The JSch level is ignored: every level is enabled exactly when DEBUG is enabled, and
		// every message is logged at DEBUG.
		return LOGGER.isDebugEnabled();
	}

	@Override
	public void log(int level, String message)
	{
		LOGGER.debug(message);
	}

	@Override
	public void log(int level, String message, Throwable t)
	{
		LOGGER.debug(message, t);
	}

}
