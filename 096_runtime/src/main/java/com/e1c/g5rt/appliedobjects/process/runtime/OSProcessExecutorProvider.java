/*
 * Creates a single scheduled pool of eight daemon threads named applied-process-os-N. Every
 * executorService() call on this instance returns the same pool.
 */
package com.e1c.g5rt.appliedobjects.process.runtime;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

/**
 * Default implementation of thread pool for asynchronous process handling.
 */
public final class OSProcessExecutorProvider implements IOSProcessExecutorProvider {

	private static final int THREAD_POOL_SIZE = 8;
	private static final String THREAD_NAME_FORMAT = "applied-process-os-%d";

	private final ScheduledExecutorService executorService;

	public OSProcessExecutorProvider() {
		// Daemon threads mean that a stream reader blocked on a live child does not keep the JVM
		// running at exit.
		var threadFactory = new ThreadFactoryBuilder()
				.setDaemon(true)
				.setNameFormat(THREAD_NAME_FORMAT)
				.build();

		// Built once, in the constructor; the pool belongs to this provider instance.
		executorService = Executors.newScheduledThreadPool(THREAD_POOL_SIZE, threadFactory);
	}

	@Override
	public ScheduledExecutorService executorService() {
		return executorService;
	}

}
