package com.e1c.g5rt.appliedobjects.process.runtime;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Executor manager for created processes.
 */
public interface IOSProcessExecutorProvider {
	/**
	 * Returns scheduled executor service for processing {@link OSProcess}.
	 *
	 * @return scheduled executor service
	 */
	ScheduledExecutorService executorService();
}
