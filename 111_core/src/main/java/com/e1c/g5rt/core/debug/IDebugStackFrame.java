package com.e1c.g5rt.core.debug;

/**
 * Stack frame of a process under debug
 */
public interface IDebugStackFrame extends IStackFrameInfo
{
	/**
	 * Check whether the code of this frame can catch given exception
	 *
	 * @param info exception info
	 * @return true if the frame has a handler for the exception
	 */
	boolean exceptionCanBeCaught(ExceptionInfo info);
}
