package com.e1c.g5rt.core.debug;

/**
 * Observes a running process from another thread; the process is held while its state is read
 */
public interface IBslProcessObserver
{
	/**
	 * Take a snapshot of the process stack
	 *
	 * @param variables whether to include local variables of the frames
	 * @return process info
	 */
	IBslProcessInfo getProcessInfo(boolean variables);

	/**
	 * Wait until the current observation finishes
	 */
	void waitForUnfreeze();
}
