package com.e1c.g5rt.core.debug;

import java.util.List;

/**
 * Snapshot of a process taken by an observer
 */
public interface IBslProcessInfo
{
	/**
	 * Get name of the java thread the process runs in
	 */
	String getBoundJavaThreadName();

	/**
	 * Get stack frames of the process
	 */
	List<IObserverStackFrame> getFrames();
}
