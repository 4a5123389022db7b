package com.e1c.g5rt.core.debug;

import java.util.Collection;

/**
 * Stack frame as a process observer sees it
 */
public interface IObserverStackFrame extends IStackFrameInfo
{
	/**
	 * Get parameters of the frame's method
	 *
	 * @return non-null collection of method parameters
	 */
	Collection<IStackObjectInfo> getMethodParams();
}
